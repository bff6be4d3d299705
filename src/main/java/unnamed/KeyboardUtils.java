/*
 * Shows and hides the soft keyboard through the InputMethodManager taken from the given Context or
 * Activity. Hiding uses the window token of the focused view, an EditText or a given View;
 * hideKeyboard(Context, View) and hideSoftInput both forward to hide. The class also holds several
 * public static string fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <pre>
 * <b>描述：</b>输入键盘的帮助类
 * <b>详情：</b>输入键盘的帮助类
 * 
 */
public class KeyboardUtils {

	/**
	 * <pre>
	 * <b>详情：</b>隐藏当前焦点所在的键盘
	 * @param activity
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Does nothing unless the input method is active and some view in the activity has focus
		// with a window token.
		if (manager.isActive() && activity.getCurrentFocus() != null) {
			if (activity.getCurrentFocus().getWindowToken() != null) {
				// HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
				manager.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * <pre>
	 * <b>详情：</b>隐藏键盘
	 * @param editText
	 * @param ctx
	 */
	public static void hideKeyboardForView(EditText editText, Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides regardless of how the keyboard was shown.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * <pre>
	 * <b>详情：</b>显示键盘
	 * @param editText
	 * @param ctx
	 */
	public static void showKeyboard(EditText editText, Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		// toggleSoftInput flips the current keyboard state, with these flags for the show and hide
		// cases, after the showSoftInput request.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);

	}

	/**
	 * Hides the keyboard of the view's window.
	 */
	public static void hide(Context ctx, View view) {
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Context ctx, View view) {
		hide(ctx, view);
	}

	public static void hideSoftInput(Context ctx, View view) {
		hide(ctx, view);
	}

	public static void showKeyboard(Context ctx, View view) {
		// The view takes focus first, since the input method shows only for the view it is
		// serving.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public static String accountId = "YOUR_APP_ID";

	public static String defaultValue = "0";

	public static String labelText = "电话";

	public static String encodedLabelText = "%E7%94%B5%E8%AF%9D";

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();

}
