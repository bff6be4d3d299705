/*
 * Receives the risk-question reply requested by the risk-assessment task and hands its data to the
 * fragment's openReviews through the static bridge.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class MembershipTasksFragment$ReviewsResponseListener extends NetResopnseImplListener { final MembershipTasksFragment fragment;
	
	 MembershipTasksFragment$ReviewsResponseListener(final MembershipTasksFragment fragment) {	super();	this.fragment = fragment;	}
	
	 @Override
	public <T> void onResponse(int what, String msg, T recevier) {
		super.onResponse(what, msg, recevier);
		
		// The reply is cast to ClientReviewsRecevier, matching the receiver that sent the request
		// in requestRiskQuestions.
		ClientReviewsRecevier clientReviewsRecevier = (ClientReviewsRecevier) recevier;
		if (clientReviewsRecevier.datas != null) {
			MembershipTasksFragment.callOpenReviews(fragment, clientReviewsRecevier.datas);
		}
	}
	
	
}
