/*
 * Orders system messages by createTime, oldest first, returning only -1, 0 or 1. For example, 5000
 * against 3000 gives 1.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;

import java.util.Comparator;

public class MessageTimeComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		return compareByTime((NotReadSystemMsgEntity) o1,
				(NotReadSystemMsgEntity) o2);
	}

	public int compareByTime(NotReadSystemMsgEntity que1,
			NotReadSystemMsgEntity que2) {
		// A null time counts as 0, so such messages sort before all dated ones.
		long t1 = que1.createTime == null ? 0 : que1.createTime.getTime();
		long t2 = que2.createTime == null ? 0 : que2.createTime.getTime();
		long subtract = t1 - t2;
		if (subtract > 0) {
			return 1;
		} else if (subtract < 0) {
			return -1;
		} else {
			return 0;
		}
	}
}
