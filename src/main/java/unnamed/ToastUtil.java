package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class ToastUtil {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String message) {
		show(context, message);
	}

	public static void showToastString(String message) {
		show(RootApplication.getRootApplication(), message);
	}
}
