package cn.com.dalrelix.zalnetix.sdk.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示一条短提示
 */
public class ToastView {

	private final Toast toast;

	public ToastView(Context context, String message) {
		toast = Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(), message, Toast.LENGTH_SHORT);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void show() {
		toast.show();
	}
}
