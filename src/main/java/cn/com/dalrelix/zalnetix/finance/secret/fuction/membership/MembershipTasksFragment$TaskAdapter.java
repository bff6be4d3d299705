/*
 * Caps the task grid at the fragment's showCount: getItemCount returns the smaller of the list
 * size and showCount, so four tasks with showCount 3 show three cells.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import android.content.Context;

import java.util.List;

import unnamed.SimpleTaskAdapter;

class MembershipTasksFragment$TaskAdapter extends SimpleTaskAdapter { final MembershipTasksFragment fragment;
	
	 MembershipTasksFragment$TaskAdapter(final MembershipTasksFragment fragment, Context context, List list,
			 int layoutId) { super(context, list, layoutId);	this.fragment = fragment; }
	
	 @Override
	public int getItemCount() {
		return super.getItemCount()<fragment.showCount?super.getItemCount():fragment.showCount;
	}
	
}
