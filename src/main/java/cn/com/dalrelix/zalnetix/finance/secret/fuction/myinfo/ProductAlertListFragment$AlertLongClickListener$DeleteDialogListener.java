/*
 * Result callback for the delete dialog. Whatever flag it receives, it stores the row position as
 * the fragment's itempos and asks the fragment to delete that row's alert by product id.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class ProductAlertListFragment$AlertLongClickListener$DeleteDialogListener extends DialogResultListener {
	final ProductAlertListFragment$AlertLongClickListener listener;
	final int position;

	ProductAlertListFragment$AlertLongClickListener$DeleteDialogListener(ProductAlertListFragment$AlertLongClickListener listener, int position) {
		super();
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onResultSelect(boolean flag) {
		super.onResultSelect(flag);
		if (position < 0 && position > listener.fragment.info.size()) {
			return;
		}
		// itempos must be set before deleteAlert, because the delete reply in onResponse removes
		// info at that index.
		listener.fragment.itempos = position;
		listener.fragment.deleteAlert(listener.fragment.info.get(position).getProductId());
	}
}
