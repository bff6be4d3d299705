/*
 * Resets the introduction toggle when its popup closes by sending the popup's dismissal through
 * the fragment's click handler for tvIntroduction, which flips the tag and icon back.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.widget.PopupWindow;

class AdvisorDetailInFragment$IntroductionDismissListener implements PopupWindow.OnDismissListener {
	final AdvisorDetailInFragment fragment;

    AdvisorDetailInFragment$IntroductionDismissListener(final AdvisorDetailInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.onClick(fragment.tvIntroduction);
	}
}
