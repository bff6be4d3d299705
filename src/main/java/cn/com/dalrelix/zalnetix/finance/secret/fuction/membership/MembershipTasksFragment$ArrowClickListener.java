/*
 * Handles clicks on the grid's column divider: a click on the right arrow opens
 * MembershipTaskListActivity with the fragment's full task list, not just the part the grid shows.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ColumnDivider;
import cn.com.dalrelix.zalnetix.sdk.R;

class MembershipTasksFragment$ArrowClickListener implements ColumnDivider.OnViewClickListener { final MembershipTasksFragment fragment;
	
	 MembershipTasksFragment$ArrowClickListener(final MembershipTasksFragment fragment) {	super(); this.fragment = fragment; }
	
	 @Override
	public void onClicked(int resId) {
		if (resId == R.id.vArrowRight) {
			// With no tasks the click is ignored, so the list screen never opens empty.
			if (fragment.userTasks == null || fragment.userTasks.isEmpty()) {
				return;
			}
			Intent intent = new Intent(fragment.rootActivity, MembershipTaskListActivity.class);
			intent.putExtra("EXTRA_KEY_SERIALIZABLE", fragment.userTasks);
			fragment.startActivity(intent);
		}
	}
	
}
