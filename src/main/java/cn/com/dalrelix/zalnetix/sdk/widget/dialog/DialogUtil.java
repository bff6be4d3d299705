package cn.com.dalrelix.zalnetix.sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以一个内容 View 创建对话框，显示由调用者 show()：底部弹出、居中（可带输入）和等待框
 */
public class DialogUtil {

	/**
	 * 底部弹出、宽度铺满的对话框，背景变暗
	 */
	public static Dialog showDialog(Context context, View view) {
		return create(context, view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, true, false);
	}

	/**
	 * 底部弹出、宽度铺满的对话框，背景不变暗
	 */
	public static Dialog showDialogNoTranslucent(Context context, View view) {
		return create(context, view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, false, false);
	}

	/**
	 * 居中的对话框，内容中有输入框，弹出时显示键盘
	 */
	public static Dialog showMiddleDialog(Context context, View view) {
		return create(context, view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, true, true);
	}

	/**
	 * 居中的对话框，没有输入
	 */
	public static Dialog showMiddleDialogWithouInput(Context context, View view) {
		return create(context, view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
	}

	/**
	 * 居中、宽度铺满的对话框
	 */
	public static Dialog showMiddleIndrectDialog(Context context, View view) {
		return create(context, view, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, true, false);
	}

	/**
	 * 居中的等待框
	 */
	public static Dialog showWaitDialog(Context context, View view) {
		return create(context, view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, false, false);
	}

	private static Dialog create(Context context, View view, int gravity, int width, boolean dim, boolean input) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(0x00000000));
			window.setGravity(gravity);
			window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (!dim) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
			window.setSoftInputMode(input ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
					: WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		return dialog;
	}
}
