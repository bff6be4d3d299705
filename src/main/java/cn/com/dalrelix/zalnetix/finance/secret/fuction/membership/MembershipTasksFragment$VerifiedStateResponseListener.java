/*
 * Completes the advisor-authentication flow: it caches the fetched verification state on the
 * fragment, then calls hideEmptyView to start the authentication activity with it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class MembershipTasksFragment$VerifiedStateResponseListener extends NetResopnseImplListener { final MembershipTasksFragment fragment;
	
	 MembershipTasksFragment$VerifiedStateResponseListener(final MembershipTasksFragment fragment) {	super(); this.fragment = fragment; }
	
	 @Override
	public <T> void onResponse(int what, String msg, T recevier) {
		
		super.onResponse(what, msg, recevier);
		
		// Caching first lets later clicks skip the request, since onItemClick fetches only while
		// this field is null.
		fragment.mUserVerfiedStateEntity = ((GetUserVerfiedStateNetRecevier) recevier).datas;
		
		fragment.hideEmptyView();
		
	}
	
}
