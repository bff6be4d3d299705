/*
 * Status callback for outgoing messages: success and error both go through refreshStatusOnUi, and
 * each progress update is posted to the UI thread as a SendProgressRunnable.
 */
package unnamed;

import com.hyphenate.EMCallBack;

class SendCallback implements EMCallBack {
    final BaseChatRow row;

    SendCallback(BaseChatRow row) {
        this.row = row;
    }

    public void onSuccess() {
        row.refreshStatusOnUi();
    }

    public void onProgress(int progress, String status) {
        row.activity.runOnUiThread(new SendProgressRunnable(this, progress));
    }

    public void onError(int code, String message) {
        row.refreshStatusOnUi();
    }
}
