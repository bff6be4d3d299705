/*
 * Handler on the given Looper that calls updateChart on FinaceControlFragment for a
 * TimeoutWatchdog timeout message, under a lock on this handler, and only prints a line for the
 * stop message; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinaceControlFragment;

public class FinanceControlHandler extends Handler {
	final FinaceControlFragment fragment;

	public FinanceControlHandler(FinaceControlFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == TimeoutWatchdog.timeoutMessage) {
			synchronized (this) {
				fragment.updateChart();
			}
		} else if (msg.what == TimeoutWatchdog.stopMessage) {
			System.out.println("msg.what==ExaminationController.ToDoCancel");
		}
	}
}
