/*
 * Caches one SessionRequestServiceImpl per id string, creating it under the class lock so that
 * concurrent callers for the same id share one instance.
 */
package com.android.volley.client;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 进行请求类
 */
public class SessionRequestServiceUtil {
	
	public static final String main = "main";
	
	private static Map<String, SessionRequestService> service = Collections.synchronizedMap(new HashMap<String, SessionRequestService>());
	
	private SessionRequestServiceUtil() {
	}

   
	public static SessionRequestService getRequestService(Context context) {
		return getRequestService(context, main);
	}

	public static SessionRequestService getRequestService(Context context, String dbids) {
		synchronized (SessionRequestServiceUtil.class) {
			SessionRequestService requestService = service.get(dbids);
			if (requestService == null){
				// Construction parses all properties and loads the factories while holding the
				// lock.
				requestService = new SessionRequestServiceImpl(context, dbids);
				service.put(dbids, requestService);
			}
			return requestService;
		}
	}
	
	/**
	 * Cached services are dropped without calling closeConnect, and the next lookup builds a new
	 * service with fresh factories.
	 */
	public static void clearService(){
		synchronized (SessionRequestServiceUtil.class) {
			service.clear();
		}
	}

}
