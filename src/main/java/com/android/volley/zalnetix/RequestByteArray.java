/*
 * Builds and queues a Volley request whose result is the raw response bytes. Setters only store
 * values in fields. exeRequest cancels any earlier request tagged with the same URL on the chosen
 * queue, resolves the HTTP method, builds an inner ByteArrayExRequest and adds it to the queue.
 * That inner request reads headers, params, body content type and encoding from this object
 * whenever Volley asks for them, and its callbacks pass the URL along to the RequestListener.
 */
package com.android.volley.zalnetix;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.client.RequestServiceUtil;

import java.util.HashMap;
import java.util.Map;

final class RequestByteArray implements ExeOrCancelURL<byte[]> {
    final String url;
    /**
     * The maps are held by reference, so later changes to them, or later setter calls, are seen
     * whenever Volley next queries the queued request.
     */
    HashMap<String, String> headers;
    HashMap<String, String> params;
    String paramsEncodingCode;
    String bodyContentType;
    RequestListener<byte[]> listener;

    /**
     * Null means no method was chosen; judgeCurrentMethod then fills it in at execution, and that
     * value stays for later executions.
     */
    private Integer mMethod;
    /**
     * Null before the first exeRequest; each execution replaces it with a fresh request.
     */
    private Request<byte[]> request;

    private boolean mShouldCache = true;

    private RetryPolicy retryPolicy;

    private boolean shouldSetChunkedStreamingMode = false;

    public RequestByteArray(String url, RequestListener<byte[]> listener) {
        super();
        this.url = preUrl(url);
        this.listener = listener;
        // 5000 ms initial timeout, at most one retry, backoff multiplier 1.0; under
        // DefaultRetryPolicy the retry's timeout becomes 5000 + 5000 × 1.0 = 10000 ms.
        retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0F);
    }

    @Override
    public ExeOrCancelURL<byte[]> exeRequest(Context context) {
        return exeRequest(context, "main");
    }

    @Override
    public ExeOrCancelURL<byte[]> exeRequest(Context context, String queue) {
        // Requests are tagged with the URL below, so executing the same URL again on the same
        // queue cancels the previous request and only the newest one delivers.
        RequestServiceUtil.getRequestService(context, queue).cancelAll(url);

        // Must run before the request is built because the method is fixed at construction.
        judgeCurrentMethod();

        request = new ByteArrayExRequest(mMethod, url,
            new Response.Listener<byte[]>() {

                @Override
                public void onResponse(byte[] response) {
                    // Without a listener the result is dropped.
                    if (listener != null) {
                        listener.onResponse(url, response);
                    }
                }
            },
            new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        listener.onErrorResponse(url, error);
                    }
                }
            });
        request.setTag(url);
        request.setShouldCache(mShouldCache);
        request.setRetryPolicy(retryPolicy);

        RequestServiceUtil.getRequestService(context, queue).add(request);

        return this;
    }

    @Override
    public ExeOrCancelURL<byte[]> canCancel(Context context, String queue) {
        // Cancels every request on the queue tagged with this URL, including ones from other
        // instances using the same URL.
        if (url != null) {
            RequestServiceUtil.getRequestService(context, queue).cancelAll(url);
        }
        return this;
    }

    @Override
    public ExeOrCancelURL<byte[]> canCancel(Context context) {
        return canCancel(context, "main");
    }

    @Override
    public Request<byte[]> getRequest() {
        if (request != null)
            return request;
        else
            return null;
    }

    // defaults to POST when params are set, otherwise GET
    private void judgeCurrentMethod() {
        if (mMethod != null) {

        } else {
            // Any non-null params map selects POST, even an empty one; setParams with an empty map
            // gives POST while getParams falls back to the base behaviour.
            if (params != null) {
                mMethod = Request.Method.POST;
            } else {
                mMethod = Request.Method.GET;
            }
        }
    }

    @Override
    public ExeOrCancelURL<byte[]> setmMethod(int method) {
        this.mMethod = method;
        return this;
    }

    @Override
    public final ExeOrCancelURL<byte[]> setShouldCache(boolean mShouldCache) {
        this.mShouldCache = mShouldCache;
        return this;
    }

    @Override
    public ExeOrCancelURL<byte[]> setEncoding_code(String encode) {
        paramsEncodingCode = encode;
        return this;
    }

    @Override
    public ExeOrCancelURL<byte[]> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    @Override
    public ExeOrCancelURL<byte[]> setHeaders(HashMap<String, String> header) {
        this.headers = header;
        return this;
    }

    @Override
    public ExeOrCancelURL<byte[]> setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public ExeOrCancelURL<byte[]> setBodyContentType(String contentType) {
        this.bodyContentType = contentType;
        return this;
    }

    @Override
    public ExeOrCancelURL<byte[]> setListener(RequestListener<byte[]> listener) {
        this.listener = listener;
        return this;
    }

    public static String preUrl(String url) {
        if (url == null)
            return null;
        if (url.startsWith("http://")) {
            return url;
        } else if (url.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * Non-static inner class, so each override reads the outer object's current field values.
     */
    class ByteArrayExRequest extends ByteArrayRequest {
        /**
         * 当前请求方式为GET
         *
         * @param url String
         * @param listener Listener
         * @param errorListener ErrorListener
         */
        public ByteArrayExRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, listener, errorListener);
        }

        /**
         * @param method int
         * @param url String
         * @param listener Listener
         * @param errorListener ErrorListener
         */
        public ByteArrayExRequest(int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A null or empty map falls back to the base Request behaviour.
            if (headers != null && headers.size() >= 1) {
                return RequestByteArray.this.headers;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        public Map<String, String> getParams() throws AuthFailureError {
            if (params != null && params.size() >= 1) {
                return RequestByteArray.this.params;
            } else {
                return super.getParams();
            }
        }

        @Override
        public String getBodyContentType() {
            // An empty string counts as unset, the same as null.
            if (bodyContentType != null && !"".equals(bodyContentType)) {
                return RequestByteArray.this.bodyContentType;
            } else {
                return super.getBodyContentType();
            }
        }

        @Override
        public String getParamsEncoding() {
            if (paramsEncodingCode != null && !"".equals(paramsEncodingCode)) {
                return RequestByteArray.this.paramsEncodingCode;
            } else {
                return super.getParamsEncoding();
            }
        }
    }

    public ExeOrCancelURL<byte[]> setShouldSetChunkedStreamingMode(boolean shouldSetChunkedStreamingMode) {
        this.shouldSetChunkedStreamingMode = shouldSetChunkedStreamingMode;
        return this;
    }

}
