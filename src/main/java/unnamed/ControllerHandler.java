/*
 * Receives messages from the TimeoutWatchdog on the given Looper's thread. On a timeout it
 * recalculates the adapter's totals through refreshTotal; a stop message only prints a log line.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ControllerHandler extends Handler {
	final TreasureRecipeAdapter2 owner;
	 public ControllerHandler( TreasureRecipeAdapter2 owner,Looper loop) {
		super(loop);
		this.owner=owner;
	}
	 @Override
	public void handleMessage(Message msg) {
		 super.handleMessage(msg);
		if (msg.what == TimeoutWatchdog.timeoutMessage) {
			 // Locks on the handler as well as inside refreshTotal, so calls through this handler
			 // are serialized.
			 synchronized (this) {
				 owner.refreshTotal();
			 }
		} else if (msg.what == TimeoutWatchdog.stopMessage) {
			 System.out.println("msg.what==ExaminationController.ToDoCancel");
		}
	}
}
