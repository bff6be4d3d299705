/*
 * Watches a title TextView for CreateFinancialProductFragment: attachTo stores the view and
 * registers this watcher, and each edit sets the text size to 12 when empty or 15 otherwise, then
 * refreshes the fragment's confirm button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.CreateFinancialProductFragment;
import cn.com.dalrelix.zalnetix.sdk.widget.TextWatcherImpl;

public class TitleTextWatcher extends TextWatcherImpl {

	private TextView textView;

	final CreateFinancialProductFragment fragment;

	public TitleTextWatcher(CreateFinancialProductFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Must be called before any edit, since afterTextChanged uses the stored textView.
	 */
	public void attachTo(TextView textView) {
		this.textView = textView;
		this.textView.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);

		if (TextUtils.isEmpty(mAfterText)) {
			textView.setTextSize(12);
		} else {
			textView.setTextSize(15);
		}

		CreateFinancialProductFragment.refreshConfirmButton(fragment);
	}
}
