// Stand-in for the QQ open SDK (com.tencent.tauth): result listener of a QQ share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
