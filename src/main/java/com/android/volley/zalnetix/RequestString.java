/*
 * Builds and queues a Volley string request for one url, with fluent setters that store headers,
 * params, content type, encoding, caching, retry and listener settings on this object. On
 * exeRequest it cancels any queued request tagged with the same url, picks GET or POST, and
 * creates a StringExRequest that reads those fields back when Volley asks for headers, params,
 * body type and encoding. Responses and errors go to the current RequestListener together with the
 * url. Caching, retry policy and method are copied onto the request only inside exeRequest, so
 * their setters must be called before it.
 */
package com.android.volley.zalnetix;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.client.RequestServiceUtil;

import java.util.HashMap;

/**
 *
 *访问url，返回String类型
 *
 */

final class RequestString implements
        ExeOrCancelURL<String> {
    /**
     * Already passed through preUrl, so it carries a scheme unless it is null; it is also the
     * Volley tag used for cancelling.
     */
    final String url;
    String paramsEncodingCode;
    RequestListener<String> listener;
    /**
     * 请求的方式，默认是GET，有了参数之后，就是POST
     */
    private Integer mMethod;

    /**
     * 是否需要缓存
     */
    private boolean mShouldCache = true;

    /**
     * 获取自定义的头文件的属性，有些请求需要指定头部才能请求
     */
    HashMap<String, String> headers;

    /**
     * 参数
     *
     */
    HashMap<String, String> params;
    /**
     * 头部的contentTYpe
     */
    String bodyContentType;
    /**
     * 是否分块传输，默认为不分块传输
     */
    private boolean shouldSetChunkedStreamingMode = false;
    private RetryPolicy retryPolicy;

    /**
     * The last request built by exeRequest; null until then and replaced on each call.
     */
    private Request<String> request;

    public RequestString(String url, RequestListener<String> listener) {
        this.url = preUrl(url);
        this.listener = listener;
        // Volley's DefaultRetryPolicy with a 5000 ms timeout, one retry and backoff multiplier
        // 1.0, so the retry also waits 5000 ms.
        retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0f);
    }

    @Override
    public ExeOrCancelURL<String> exeRequest(Context activityOrContext) {
        // Uses the queue tagged "main", the same default that canCancel(Context) uses.
        return exeRequest(activityOrContext, "main");
    }

    @Override
    public ExeOrCancelURL<String> exeRequest(Context activityOrContext, String requestQueue_Tag) {
        /** 若已经存在就取消所有当前的UTL请求 **/
        RequestServiceUtil.getRequestService(
                activityOrContext, requestQueue_Tag).cancelAll(url);
        // Once mMethod is set it stays set, so adding params after a first GET exeRequest does not
        // switch a later call to POST.
        judgeCurrentMethod();

        // StringExRequest holds this object and reads its headers, params, content type and
        // encoding fields, falling back to its superclass when they are null or empty.
        request = new StringExRequest(this,
                mMethod, url, new Listener<String>() {
            @Override
            public void onResponse(String response) {

                // listener is read at delivery time, so setListener after exeRequest still changes
                // who gets the result; a null listener drops it.
                if (listener != null) {
                    listener.onResponse(url, response);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onErrorResponse(url, error);
                }
            }
        });

        request.setShouldCache(mShouldCache);
        request.setRetryPolicy(retryPolicy);
        // Tagging with the url is what lets the cancelAll(url) calls above and in canCancel find
        // this request.
        request.setTag(url);

        RequestServiceUtil.getRequestService(
                activityOrContext, requestQueue_Tag).add(request);

        return this;
    }

    @Override
    public ExeOrCancelURL<String> canCancel(Context activityOrContext,
                                            String requestQueue_Tag) {
        // url is null only when null was passed to the constructor; then nothing is cancelled.
        if (url != null) {
            RequestServiceUtil.getRequestService(activityOrContext,
                    requestQueue_Tag).cancelAll(url);
        }
        return this;
    }

    @Override
    public final ExeOrCancelURL<String> setShouldCache(
            boolean cache) {
        this.mShouldCache = cache;
        return this;
    }

    @Override
    public ExeOrCancelURL<String> canCancel(Context activityOrContext) {
        return this.canCancel(activityOrContext, "main");
    }

    /**
     * 判断是是使用什么方式请求
     */
    private void judgeCurrentMethod() {
        // An explicit setmMethod value wins; otherwise any non-null params map, even an empty one,
        // makes the request a POST.
        if (mMethod == null) {
            if (this.params == null) {
                mMethod = Request.Method.GET;
            } else {
                mMethod = Request.Method.POST;
            }
        }

    }

    @Override
    public Request<String> getRequest() {
        if (this.request != null) {
            return request;
        }
        return null;
    }

    @Override
    public ExeOrCancelURL<String> setmMethod(int mMethod) {
        // Expects a Request.Method constant such as GET or POST; the field starts as null, meaning
        // no method chosen yet.
        this.mMethod = mMethod;
        return this;
    }

    @Override
    public ExeOrCancelURL<String> setEncoding_code(String paramsEncodingCode) {
        this.paramsEncodingCode = paramsEncodingCode;
        return this;
    }

    @Override
    public ExeOrCancelURL<String> setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public ExeOrCancelURL<String> setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public ExeOrCancelURL<String> setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
        return this;
    }

    @Override
    public ExeOrCancelURL<String> setListener(RequestListener<String> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ExeOrCancelURL<String> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public static String preUrl(String url) {
        if (url == null) {
            return null;
        }
        if (!(url.startsWith("http://")) && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        return url;
    }

    @Override
    public ExeOrCancelURL<String> setShouldSetChunkedStreamingMode(
            boolean shouldSetChunkedStreamingMode) {
        this.shouldSetChunkedStreamingMode = shouldSetChunkedStreamingMode;
        return this;
    }
}
