/*
 * Background thread that steps a TreasureChartFrameLayout through the progress values 0, 1, 2, 3
 * and back to 0, one value every 200 ms, until the thread is interrupted.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.UI2_WealthPredictFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.TreasureChartFrameLayout;

public class ChartProgressThread extends Thread {
	int step = 0;
	TreasureChartFrameLayout chartLayout;
	final UI2_WealthPredictFragment fragment;

	public ChartProgressThread(UI2_WealthPredictFragment fragment, TreasureChartFrameLayout chartLayout) {
		this.fragment = fragment;
		this.chartLayout = chartLayout;
	}

	@Override
	public void run() {
		try {
			while (!isInterrupted()) {
				if (step < 5) {
					// The fifth step resets the progress to 0 instead of setting 4.
					if (step == 4) {
						chartLayout.setProgressInThread(0);
					} else {
						chartLayout.setProgressInThread(step);
					}
					// An interrupt during this sleep throws, is caught below and ends run.
					Thread.sleep(200);
					step++;
				}
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
