package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;

/**
 * Small helpers of the custom views.
 */
public class Util {

	public static class DensityUtil {
		/** dp to pixels, rounded. */
		public static int dip2px(Context context, float dpValue) {
			return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
		}
	}
}
