/*
 * Declares two result callbacks. A call with a view and exactly one String resolves to the
 * non-varargs overload.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.view.View;

public interface DialogResultInterface
{
	public void onResultSelect(View view,String... values);
	public void onResultSelect(View view,String value);
}
