/*
 * Shows the loading row with its progress bar and percentage, hides the error icon, and writes the
 * progress as text, e.g. 45 becomes "45%".
 */
package unnamed;

import android.view.View;

class ResendProgressRunnable implements Runnable {
    final ResendCallback listener;
    final int progress;

    ResendProgressRunnable(ResendCallback listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    public void run() {
        // Nothing is touched when the row has no percentage view.
        if (listener.row.percentageView != null) {
            listener.row.loadingLayout.setVisibility(View.VISIBLE);
            listener.row.progressBar.setVisibility(View.VISIBLE);
            listener.row.percentageView.setVisibility(View.VISIBLE);
            listener.row.errorView.setVisibility(View.GONE);
            listener.row.percentageView.setText(progress + "%");
        }
    }
}
