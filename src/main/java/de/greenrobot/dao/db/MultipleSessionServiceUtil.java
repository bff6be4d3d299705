/*
 * Registry of named SQLConnectService objects: getSessionService returns the service stored under
 * a name, creating an SQLConnectServiceImpl for it on first request, and records it in instance as
 * the most recent one. The no-argument form uses "main". clearService empties the registry, so
 * later requests build new services.
 */
package de.greenrobot.dao.db;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MultipleSessionServiceUtil {
	private static Map<String, SQLConnectService> service = Collections
			.synchronizedMap(new HashMap());

	private static SQLConnectService instance = null;
	public static final String main = "main";

	private MultipleSessionServiceUtil() {
	}

	public static SQLConnectService getSessionService() {
		return getSessionService("main");
	}

	public static SQLConnectService getSessionService(String name) {
		// The class lock makes lookup and insert one step, so two threads asking for the same new
		// name get the same service.
		synchronized (MultipleSessionServiceUtil.class) {
			SQLConnectService current = service.get(name);
			if (current == null) {
				current = new SQLConnectServiceImpl(name);
				service.put(name, current);
			}
			instance = current;
			return instance;
		}
	}

	public static void clearService() {
		synchronized (MultipleSessionServiceUtil.class) {
			service.clear();
			instance = null;
		}
	}
}
