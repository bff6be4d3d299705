/*
 * Volley request whose parsed result is the raw response body, passed unchanged to the listener on
 * delivery, with a cache entry built from the response headers by HttpHeaderParser.
 */
package com.android.volley.zalnetix;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 获取二进制字节流的request
 */
class ByteArrayRequest extends Request<byte[]> {
    private final Response.Listener<byte[]> mListener;

    public ByteArrayRequest(int method, String url, Response.Listener<byte[]> listener,
        Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    public ByteArrayRequest(String url, Response.Listener<byte[]> listener,
        Response.ErrorListener errorListener) {
        this(Request.Method.GET, url, listener, errorListener);
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Any Throwable raised while building the cache entry becomes a ParseError result instead
        // of propagating out of this method.
        try {
            return Response.success(
                response.data,
                HttpHeaderParser.parseCacheHeaders(response));
        } catch (Throwable e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }
}
