/*
 * Callbacks the updater invokes on the main thread after a check.
 */
package unnamed;

/**
 * APK 更新检查结果的回调
 */
public interface UpdateCallback {

    void onFailure2(String message);

    void onComplete();

}
