/*
 * Handler on the given Looper that calls UI2_WealthPredictFragment.refreshInputs for a
 * TimeoutWatchdog timeout message, under a lock on this handler, and only prints a line for the
 * stop message; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.UI2_WealthPredictFragment;

public class WealthPredictHandler extends Handler {

	final UI2_WealthPredictFragment fragment;

	public WealthPredictHandler(UI2_WealthPredictFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == TimeoutWatchdog.timeoutMessage) {
			synchronized (this) {
				UI2_WealthPredictFragment.refreshInputs(fragment);
			}
		} else if (msg.what == TimeoutWatchdog.stopMessage) {
			System.out.println("msg.what==ExaminationController.ToDoCancel");
		}
	}
}
