/*
 * Receives the error, progress and success results of an Easemob login.
 */
package unnamed;

public interface LoginCallback {

    void onError(int error, String msg);

    void onProgress(int progress, String status);

    void onSuccess();
}
