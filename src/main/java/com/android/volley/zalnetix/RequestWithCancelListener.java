package com.android.volley.zalnetix;

/**
 * Adds to RequestListener a callback telling that a url's request was cancelled.
 */
public interface RequestWithCancelListener<T> extends
        RequestListener<T> {

    public void onCancelResponse(String url);
}
