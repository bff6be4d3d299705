/*
 * Empties a Volley Cache rather than fetching anything: isCanceled clears the cache, posts the
 * optional callback to the front of the main thread's queue and returns true, so the request
 * counts as canceled and never reaches the network.
 */
package com.android.volley.zalnetix;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 清除文件缓存的请求类
 */
class ClearCacheRequest extends Request<Object> {
    private final Cache mCache;
    private final Runnable mCallback;

    public ClearCacheRequest(Cache cache, Runnable callback) {
        super(Method.GET, null, null);
        mCache = cache;
        mCallback = callback;
    }

    @Override
    public boolean isCanceled() {
        mCache.clear();
        if (mCallback != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postAtFrontOfQueue(mCallback);
        }
        return true;
    }

    @Override
    public Priority getPriority() {
        // IMMEDIATE sorts it ahead of lower-priority requests waiting in the queue.
        return Priority.IMMEDIATE;
    }

    @Override
    public void deliverResponse(Object response) {
    }

    @Override
    public Response<Object> parseNetworkResponse(NetworkResponse response) {
        return null;
    }
}
