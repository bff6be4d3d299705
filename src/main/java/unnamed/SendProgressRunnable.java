/*
 * Writes the send progress as a percentage label, e.g. 80 shows "80%", and leaves view visibility
 * as it is.
 */
package unnamed;

class SendProgressRunnable implements Runnable {
    final SendCallback listener;
    final int progress;

    SendProgressRunnable(SendCallback listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    public void run() {
        if (listener.row.percentageView != null) {
            listener.row.percentageView.setText(progress + "%");
        }
    }
}
