/*
 * Status callback for messages that are not outgoing: success and error both hand off to
 * refreshStatusOnUi, and progress is posted to the UI thread as a ResendProgressRunnable.
 */
package unnamed;

import com.hyphenate.EMCallBack;

class ResendCallback implements EMCallBack {
    final BaseChatRow row;

    ResendCallback(BaseChatRow row) {
        this.row = row;
    }

    public void onSuccess() {
        row.refreshStatusOnUi();
    }

    public void onProgress(int progress, String status) {
        row.activity.runOnUiThread(new ResendProgressRunnable(this, progress));
    }

    public void onError(int code, String message) {
        row.refreshStatusOnUi();
    }
}
