/*
 * Handler on the given Looper that calls refreshPrediction on WealthPredictFragment for a
 * TimeoutWatchdog timeout message, under a lock on this handler, and only prints a line for the
 * stop message; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthPredictFragment;

public class WealthPredictFragmentHandler extends Handler {

	final WealthPredictFragment fragment;

	public WealthPredictFragmentHandler(WealthPredictFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == TimeoutWatchdog.timeoutMessage) {
			synchronized (this) {
				fragment.refreshPrediction();
			}
		} else if (msg.what == TimeoutWatchdog.stopMessage) {
			System.out.println("msg.what==ExaminationController.ToDoCancel");
		}
	}
}
