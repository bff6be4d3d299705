/*
 * Downloads the voice message attachment off the UI thread, then notifies the list adapter so the
 * row redraws with the message's new status; started from VoicePlayClickListener when a received
 * message shows FAIL.
 */
package unnamed;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;

class VoiceDownloadTask extends AsyncTask<Void, Void, Void> {
    final VoicePlayClickListener player;

    VoiceDownloadTask(VoicePlayClickListener player) {
        super();
        this.player = player;
    }

    protected Void doInBackground(Void... args) {
        EMClient.getInstance().chatManager().downloadAttachment(player.message);
        return null;
    }

    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        player.adapter.notifyDataSetChanged();
    }

}
