package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

/**
 * Runs when the delete dialog is answered. It records the row index so the delete response knows
 * which row to remove.
 */
class ProductAlertListFragment$2$1 extends DialogResultListener {
	final ProductAlertListFragment$2 listener;
	final int position;

	ProductAlertListFragment$2$1(ProductAlertListFragment$2 listener, int position) {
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
		listener.fragment.itempos = position;
		// The row's product id is sent as the warning id.
		listener.fragment.deleteAlert(listener.fragment.info.get(position).getProductId());
	}
}
