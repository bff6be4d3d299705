/*
 * Receives the ruler value computed from the scroll view's position.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

public interface ScaleRulerScrollViewListener {
	void onResultListener(float selectedValue);
}
