/*
 * Receives each result or Volley error together with the request URL.
 */
package com.android.volley.zalnetix;

import com.android.volley.VolleyError;

public interface RequestListener<T> {
    void onResponse(String url, T response);
    void onErrorResponse(String url, VolleyError error);
}
