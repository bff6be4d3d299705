package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu.ChatMenuType;

/**
 * 
 * 聊天栏事件
 *
 */
public interface ChatInputListener {

	/**
	 * 发送文本信息
	 */
	void onSendText(final String content);
	
	/**
	 * 选择菜单栏事件
	 */
	void onMenuItemSelected(ChatMenuType type);
	
	/**
	 * 聊天栏触摸事件
	 */
	boolean onTouch(View v, MotionEvent event);
	
	
}
