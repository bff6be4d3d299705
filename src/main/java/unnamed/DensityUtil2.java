package unnamed;

import android.content.Context;

/**
 * Converts between dp, sp and pixels with the screen's density.
 */
public class DensityUtil2 {

	public static int dipToPx(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		return dipToPx(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dipToPx(context, dpValue);
	}

	public static int toPx(Context context, float dpValue) {
		return dipToPx(context, dpValue);
	}

	public static float px2dp(Context context, float pxValue) {
		return pxValue / context.getResources().getDisplayMetrics().density;
	}

	public static float px2dip(Context context, float pxValue) {
		return px2dp(context, pxValue);
	}

	public static int spToPx(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** The size in sp that shows as large as dpValue dp. */
	public static float toTextSize(Context context, float dpValue) {
		return dpValue * context.getResources().getDisplayMetrics().density
				/ context.getResources().getDisplayMetrics().scaledDensity;
	}
}
