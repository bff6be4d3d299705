/*
 * Long-press handler for alert rows. It shows the delete dialog with the warning string and a
 * result listener bound to the pressed position. Returning true marks the long press as consumed,
 * so no item click follows it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import unnamed.DialogHelper;

class ProductAlertListFragment$AlertLongClickListener implements AdapterView.OnItemLongClickListener {
	final ProductAlertListFragment fragment;

	ProductAlertListFragment$AlertLongClickListener(ProductAlertListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		DialogHelper.showDeleteDialog(fragment.rootActivity, R.style.dialog_theme, new ProductAlertListFragment$AlertLongClickListener$DeleteDialogListener(this, position),
				RootApplication.getRootApplication().getResources().getString(R.string.fragment_delect_warning));
		return true;
	}
}
