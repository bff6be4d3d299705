/*
 * Fluent contract shared by the request wrappers: setters configure the request and return the
 * builder, exeRequest sends it on a named queue, canCancel cancels it there, and getRequest
 * exposes the underlying Volley request; the overloads without a queue name leave the choice of
 * queue to the implementation.
 */
package com.android.volley.zalnetix;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import java.util.HashMap;

public interface ExeOrCancelURL<T> {

    ExeOrCancelURL<T> setmMethod(int method);

    ExeOrCancelURL<T> setEncoding_code(String encode);

    ExeOrCancelURL<T> setHeaders(HashMap<String, String> header);

    ExeOrCancelURL<T> setParams(HashMap<String, String> params);

    ExeOrCancelURL<T> setBodyContentType(String contentType);

    ExeOrCancelURL<T> setListener(RequestListener<T> listener);

    ExeOrCancelURL<T> setShouldCache(boolean mShouldCache);

    ExeOrCancelURL<T> setRetryPolicy(RetryPolicy retryPolicy);

    ExeOrCancelURL<T> setShouldSetChunkedStreamingMode(boolean shouldSetChunkedStreamingMode);

    ExeOrCancelURL<T> exeRequest(Context context);

    ExeOrCancelURL<T> exeRequest(Context context, String queue);

    ExeOrCancelURL<T> canCancel(Context context);

    ExeOrCancelURL<T> canCancel(Context context, String queue);

    Request<T> getRequest();
}
