// Stand-in for the Hyphenate IM SDK (com.hyphenate): callback of an IM operation, called on the SDK's own thread.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
