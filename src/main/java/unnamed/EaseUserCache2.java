package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;

/**
 * Cache of EaseUser objects keyed by username, with per-user or full eviction.
 */
public interface EaseUserCache2 {
	public EaseUser getUser(String username);

	public void clearAll();

	public void removeUser(String username);

	/** Forgets every cached user, as at logout. */
	public void reset();
}
