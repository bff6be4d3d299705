package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu.ChatMenuType;

/**
 * 聊天菜单栏的事件
 *
 */
public interface ChatMenuListener {

	/**
	 * 点击菜单
	 */
	void onMenuItemClick(ChatMenuType type);
	
}
