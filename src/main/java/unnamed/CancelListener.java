/*
 * Forwards a dialog's cancel event to the UpdateController it was built with, by calling its
 * onDialogCancelled.
 */
package unnamed;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final UpdateController owner;

    CancelListener(UpdateController owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.onDialogCancelled();
    }
}
