/*
 * Callbacks for one network request, keyed by request code and URL: success, failed status check,
 * transport error, or cancellation.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net;

import com.android.volley.VolleyError;

public interface NetResopnseListener {
    <T> void onResponse(int requestCode, String url, T response);

    <T> void onResponseCheckFailed(int requestCode, int responseStatus, String url, T response);

    void onErrorResponse(int requestCode, String url, VolleyError error);

    void onCancelResponse(int requestCode, String url);


}
