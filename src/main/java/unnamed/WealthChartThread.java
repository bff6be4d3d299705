/*
 * Background thread that steps a FinaceSuccessView through the progress values 0, 1, 2, 3 and back
 * to 0, one every 200 ms, until interrupted; an interrupt during sleep ends run.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthPredictFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceSuccessView;

public class WealthChartThread extends Thread {
	int step = 0;
	FinaceSuccessView successView;
	final WealthPredictFragment fragment;

	public WealthChartThread(WealthPredictFragment fragment, FinaceSuccessView successView) {
		this.fragment = fragment;
		this.successView = successView;
	}

	@Override
	public void run() {
		try {
			while (!isInterrupted()) {
				if (step < 5) {
					// The fifth step sets 0 instead of 4.
					if (step == 4) {
						successView.setProgressInThread(0);
					} else {
						successView.setProgressInThread(step);
					}
					Thread.sleep(200);
					step++;
				}
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
