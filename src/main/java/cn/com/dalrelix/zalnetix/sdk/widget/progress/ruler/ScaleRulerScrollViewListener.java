package cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler;

/**
 * Values are in ruler units (tick index times intervalValueSize), not pixels.
 */
public interface ScaleRulerScrollViewListener {

	/**
	 * 滑动结束回调当前值
	 * @param progress
	 */
	public void onResultFinishListener(float progress);
	
	/**
	 * 滑动中，回调当前值
	 * @param progress
	 */
	public void onResultProgressListener(float progress);
}
