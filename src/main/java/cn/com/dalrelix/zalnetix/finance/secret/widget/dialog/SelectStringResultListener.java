/*
 * Callback that receives one selected item as a String.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

public interface SelectStringResultListener {
	public void onResultSelect(String item);
}
