/*
 * Runs on the UI thread after a send or resend finishes. A FAIL status swaps the progress views
 * for the error icon and shows a toast built from two string resources. The list is refreshed in
 * every case, so a success also redraws.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.sdk.R;

import com.hyphenate.chat.EMMessage;

class SendFailRunnable implements Runnable {
    final BaseChatRow row;

    SendFailRunnable(BaseChatRow row) {
        this.row = row;
    }

    public void run() {
        if (row.message.status() == EMMessage.Status.FAIL) {
            row.loadingLayout.setVisibility(View.GONE);
            row.progressBar.setVisibility(View.GONE);
            row.percentageView.setVisibility(View.GONE);
            row.errorView.setVisibility(View.VISIBLE);
            Toast.makeText(row.activity, row.activity.getString(R.string.send_fail) + row.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
        }
        row.refreshAdapter();
    }
}
