/*
 * Listener that only logs each network callback at error level, with its request code, URL and
 * payload, and takes no other action. Subclasses can override just the callbacks they need.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net;

import android.util.Log;

import com.android.volley.VolleyError;

public class NetResopnseImplListener implements NetResopnseListener {
    @Override
    public<T> void onResponse(int requestCode, String url, T response) {
        // The response is concatenated through its toString, so a large body appears in full in
        // the log.
        Log.e("--->", "onResponse() called with: requestCode = [" + requestCode + "], url = [" + url + "], response = [" + response + "]");
    }

    @Override
    public<T> void onResponseCheckFailed(int requestCode, int responseStatus, String url, T response) {
        Log.e("--->", "onResponseCheckFailed() called with: requestCode = [" + requestCode + "], responseStatus = [" + responseStatus + "], url = [" + url + "], response = [" + response + "]");
    }

    @Override
    public void onErrorResponse(int requestCode, String url, VolleyError error) {
        Log.e("--->", "onErrorResponse() called with: requestCode = [" + requestCode + "], url = [" + url + "], error = [" + error + "]");
    }

    @Override
    public void onCancelResponse(int requestCode, String url) {
        Log.e("--->", "onCancelResponse() called with: requestCode = [" + requestCode + "], url = [" + url + "]");
    }
}
