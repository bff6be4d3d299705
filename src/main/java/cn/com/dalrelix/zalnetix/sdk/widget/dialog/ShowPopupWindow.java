package cn.com.dalrelix.zalnetix.sdk.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 包住一个内容 View 的弹出窗口：自适应大小，点击外部关闭
 */
public class ShowPopupWindow extends PopupWindow {

	public ShowPopupWindow(Context context, View contentView) {
		super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(true);
	}
}
