package unnamed;

import android.widget.PopupWindow;

import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersOperationFragment;

/**
 * Undims the customer page when its menu closes.
 */
public class MenuDismissListener implements PopupWindow.OnDismissListener {

	final CustomersOperationFragment fragment;

	public MenuDismissListener(CustomersOperationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.setWindowAlpha(1f);
	}
}
