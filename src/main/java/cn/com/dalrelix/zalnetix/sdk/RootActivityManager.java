package cn.com.dalrelix.zalnetix.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已启动、尚未销毁的 Activity（按启动顺序），clearAll 时全部结束
 */
public class RootActivityManager {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized void onActivityStarted(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static synchronized void onActivityResumed(Activity activity) {
		onActivityStarted(activity);
	}

	public static void onActivityPaused(Activity activity) {
	}

	public static void onActivityStopped(Activity activity) {
	}

	public static synchronized void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	public static synchronized List<Activity> getActivities() {
		return new ArrayList<Activity>(activities);
	}

	public static void clearAll() {
		for (Activity activity : getActivities()) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		synchronized (RootActivityManager.class) {
			activities.clear();
		}
	}
}
