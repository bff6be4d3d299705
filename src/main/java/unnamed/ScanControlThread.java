package unnamed;

import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersScanFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One run of the client scan: starts the sweep (message 0), asks the server for clients, queues
 * up to five of them for the radar and ends the scan (message 3) once they have had time to show,
 * or at once when none came.
 */
public class ScanControlThread implements Runnable {
	/** How long the scan waits for the server's answer. */
	static final long RESULT_WAIT_MILLIS = 10000;
	/** How long the last client has to appear before the scan ends. */
	static final long SHOW_WAIT_MILLIS = 3000;

	final CustomersScanFragment fragment;
	public volatile boolean stopped;
	private Thread thread;

	public ScanControlThread(CustomersScanFragment fragment, Object unused) {
		this.fragment = fragment;
	}

	public synchronized void start() {
		stopped = false;
		thread = new Thread(this, "ScanControlThread");
		thread.start();
	}

	public synchronized void stop() {
		stopped = true;
		if (thread != null) {
			thread.interrupt();
		}
	}

	@Override
	public void run() {
		try {
			fragment.queue.clear();
			fragment.resultSearch.clear();
			fragment.handler.sendEmptyMessage(0);
			// The request is sent from the main thread, as every other request is.
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					CustomersScanFragment.requestClientsFor(fragment);
				}
			});
			List<SearchClientEntity> clients = fragment.resultSearch.await(RESULT_WAIT_MILLIS);
			int count = 0;
			if (clients != null) {
				for (SearchClientEntity client : clients) {
					if (stopped || count == 5) {
						break;
					}
					if (fragment.queue.offer(client, SHOW_WAIT_MILLIS, TimeUnit.MILLISECONDS)) {
						count++;
					}
				}
			}
			// Time for the monitor to show the queued clients, one interval each.
			Thread.sleep(count * MonitorThread.INTERVAL_MILLIS + (count > 0 ? SHOW_WAIT_MILLIS : 0));
		} catch (InterruptedException e) {
			return;
		}
		if (!stopped) {
			fragment.handler.sendEmptyMessage(3);
		}
	}
}
