/*
 * Runs as a post to tvIntroduction so that the text layout exists. It checks the last line's
 * ellipsis count, and a nonzero count means the text was cut, so the show_less drawable is
 * attached to mark it as expandable.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.ViewUtils;

class AdvisorDetailInFragment$IntroductionEllipsisRunnable implements Runnable {
	final AdvisorDetailInFragment fragment;

	AdvisorDetailInFragment$IntroductionEllipsisRunnable(final AdvisorDetailInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		final int ellipsisCount = fragment.tvIntroduction.getLayout().getEllipsisCount(fragment.tvIntroduction.getLineCount() - 1);
		if (ellipsisCount != 0) {
			ViewUtils.setCompoundDrawables(fragment.tvIntroduction, null, null, null, fragment.getResources().getDrawable(R.drawable.icon_show_less));
		}
	}
}
