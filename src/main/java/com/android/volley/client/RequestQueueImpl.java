/*
 * Builds and caches one started Volley RequestQueue per channel id. getInstance keeps one
 * RequestQueueImpl per id in a static map. The first getCurrentRequestQueue call reads the cache
 * directory name from system properties and builds a queue over a disk cache and a BasicNetwork.
 * Later calls return that same queue.
 */
package com.android.volley.client;

import android.content.Context;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.net.BasicNetwork;
import com.android.volley.net.DiskBasedCache;
import com.android.volley.net.HttpClientStack;
import com.android.volley.net.HttpStack;
import com.android.volley.net.HurlStack;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class RequestQueueImpl {
	String dbids = "main";
	Context context;
	RequestConfig dbconfig;
	RequestQueue currentQueue;
	private static Map<String, RequestQueueImpl> queue = Collections.synchronizedMap(new HashMap<String, RequestQueueImpl>());
	
	private RequestQueueImpl(Context context, String dbids){
		this.dbids = dbids;
		this.context = context;
	}
	
	/**
	 * The first call for an id fixes its context; later calls with another context still get the
	 * queue built from the first one.
	 */
	public static synchronized RequestQueue getInstance(Context context, String dbids){
		RequestQueueImpl requestImpl = queue.get(dbids);
		if(requestImpl == null){
			requestImpl = new RequestQueueImpl(context, dbids);
			queue.put(dbids, requestImpl);
		}
		return requestImpl.getCurrentRequestQueue();
	}
	
	private RequestQueue getCurrentRequestQueue(){
		if(currentQueue == null){
			currentQueue = initCurrentQueue();
		}
		return currentQueue;
	}
	
	private RequestQueue initCurrentQueue(){
		// A null id stays the map key in getInstance, but the queue is then configured under
		// "main".
		if(dbids == null){
			dbids = SessionRequestServiceUtil.main;
		}
		extractProperties();
		return openRequestQueue();
	}
	
	/**
	 * 提取配置信息
	 */
	private void extractProperties(){
		Properties props = System.getProperties();
		dbconfig = new RequestConfig();
		// Key example for id "main": com.zalnetix.sdk.request.main.file.savepath.
		String fileCachePath = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbids + "." + SessionRequestConstant.FILE_SAVEPATH);
		if(fileCachePath == null){
			fileCachePath = RequestConfig.DEFAULT_CACHE_DIR;
		}
		dbconfig.setFileCachePath(fileCachePath);
	}

	/**
	 * 创建一个RequestQueue
	 */
	public RequestQueue openRequestQueue(){
		if(dbconfig == null)
			extractProperties();
		return newRequestQueue(context, null, dbids, dbconfig.getFileCachePath());
	}
	
	public static RequestQueue newRequestQueue(Context context, HttpStack stack, String dbids, String fileCachePath){
		if(fileCachePath == null)
			fileCachePath = RequestConfig.DEFAULT_CACHE_DIR;
        // The name is resolved under the app cache directory, e.g. cacheDir/zalnetix_volley when
        // no property is set.
        File cacheDir = new File(context.getCacheDir(), fileCachePath);
        if(stack == null){
        	// From API level 9 on, HurlStack is used. Below that, the HttpClient comes from the
        	// SessionRequestService for the same id, whose openClient can return null when no
        	// factory loaded.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        		stack = new HurlStack();
        	}else{
        		// 获取HttpClient请求类
        		stack = new HttpClientStack(SessionRequestServiceUtil.getRequestService(context, dbids).openClient(dbids));
        	}
        }
        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();
        return queue;
	}

}
