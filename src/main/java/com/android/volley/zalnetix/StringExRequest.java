package com.android.volley.zalnetix;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.Map;

/**
 * {@link StringRequest} that takes its headers, params, content type and
 * encoding from the owning {@link RequestString}.
 */
class StringExRequest extends StringRequest {
    /**
     * The owner's fields are read on every getter call, so Volley sees their values at the time it
     * asks.
     */
    final RequestString requestString;

    /**
     * Creates a new GET request.
     *
     * @param url         the URL to retrieve the data from
     * @param listener    the listener for returning data
     * @param errorListener the error listener, or null to ignore errors
     */
    public StringExRequest(RequestString requestString, String url,
                           Listener<String> listener, ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.requestString = requestString;
    }

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           the URL to retrieve the data from
     * @param listener    the listener for returning data
     * @param errorListener the error listener, or null to ignore errors
     */
    public StringExRequest(RequestString requestString, int method, String url,
                           Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.requestString = requestString;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null or empty map falls back to the base headers instead of returning an empty map.
        if (requestString.headers != null && requestString.headers.size() >= 1) {
            return requestString.headers;
        }
        return super.getHeaders();
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Same fallback for params. An empty map can still come with POST from judgeCurrentMethod,
        // and then the base params are used.
        if (requestString.params != null && requestString.params.size() >= 1) {
            return requestString.params;
        }
        return super.getParams();
    }

    @Override
    public String getBodyContentType() {
        // A null or empty string keeps the base content type.
        if (requestString.bodyContentType != null && !"".equals(requestString.bodyContentType)) {
            return requestString.bodyContentType;
        }
        return super.getBodyContentType();
    }

    @Override
    public String getParamsEncoding() {
        // A null or empty encoding keeps the base params encoding.
        if (requestString.paramsEncodingCode != null && !"".equals(requestString.paramsEncodingCode)) {
            return requestString.paramsEncodingCode;
        }
        return super.getParamsEncoding();
    }

}
