/*
 * Generic callback that receives any number of result objects.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net;

public interface NetResultListener {
    void onNetResult(Object... objects);
}
