/*
 * Caches a RequestQueue per id on top of RequestQueueImpl's own per-id cache, so both layers
 * return the same queue for an id.
 */
package com.android.volley.client;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 建立RequestQueue工厂
 */
public class RequestServiceUtil {
	
	public static final String main = "main";
	
	private static RequestQueue instance;
	
	private static Map<String, RequestQueue> service = Collections.synchronizedMap(new HashMap<String, RequestQueue>());
	
	private RequestServiceUtil() {
	}

   
	public static RequestQueue getRequestService(Context context) {
		return getRequestService(context, main);
	}

	public static RequestQueue getRequestService(Context context, String dbids) {
		synchronized (RequestServiceUtil.class) {
			RequestQueue requestService = service.get(dbids);
			if (requestService == null){
				requestService = RequestQueueImpl.getInstance(context, dbids);
				service.put(dbids, requestService);
			}
			// instance is overwritten on every lookup with the queue just returned.
			instance = requestService;
			return instance;
		}
	}
	
	/**
	 * RequestQueueImpl's map is left intact, so the next lookup for an id returns the same started
	 * queue, not a new one.
	 */
	public static void clearService(){
		synchronized (RequestServiceUtil.class) {
			service.clear();
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

}
