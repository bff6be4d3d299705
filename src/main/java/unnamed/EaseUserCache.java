/*
 * Caches user objects by chat id in memory, keeping only those whose user info was found.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;

import java.util.HashMap;

public class EaseUserCache implements EaseUserCache2{
	HashMap<String, EaseUser> users = new HashMap<String, EaseUser>();

	@Override
	public EaseUser getUser(String chatId) {
		if (users.containsKey(chatId)) {
			return users.get(chatId);
		} else {
			EaseUser user = new EaseUser(chatId);
			// 仅在取到用户信息时才放入缓存
			if (user.getUserInfo() != null){
				users.put(chatId, user);
			}
			return user;
		}
	}

	@Override
	public void removeUser(String chatId) {
		users.remove(chatId);
	}

	@Override
	public void clearAll() {
		users.clear();
	}

	@Override
	public void reset() {
		clearAll();
	}

}
