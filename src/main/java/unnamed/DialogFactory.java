/*
 * Builds the app's dialogs: a wait dialog with the standard please-wait text, a dialog filling the
 * screen from a caller's view and style, and a centred hint dialog sized to 80% of the display
 * width. Each method is static and returns its dialog; none keeps state between calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.ShowHintInfoDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

public class DialogFactory
{
	public static Dialog createWaitDialog(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.main_common_wait_toast, null);
		TextView tv = (TextView) v.findViewById(R.id.toast_text);
		tv.setText(context.getResources().getString(R.string.please_waiting));
		// The inflated view, with its text already set, is handed to DialogUtil, and the dialog it
		// returns is passed back unchanged.
		Dialog dialog = DialogUtil.showWaitDialog(context, v);
		return dialog;
	}

	public static Dialog createFullScreenDialog(Context context, View view, int style)
	{
		final Dialog dialog = new Dialog(context, style);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		// The offset, width and height changes take effect only once the dialog is told its window
		// attributes changed.
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	public static Dialog showHintDialog(Activity activity, int hintIcon, String message, DialogResultListener listener,String positive,String negative)
	{
		ShowHintInfoDialog dialog = new ShowHintInfoDialog(activity, hintIcon, message, listener, positive, negative);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		Display d = activity.getWindowManager().getDefaultDisplay();;
		WindowManager.LayoutParams p = window.getAttributes();
		window.setAttributes(p);
		// The width is set after show() and written back to the window; on a display 1080 pixels
		// wide it becomes 864.
		dialog.show();
		p .width = (int) (d.getWidth() * 0.8); // 设置dialog的宽度为屏幕宽度的80%
		dialog.getWindow().setAttributes(p);
		return dialog;
	}
}
