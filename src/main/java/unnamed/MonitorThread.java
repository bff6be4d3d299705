package unnamed;

import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersScanFragment;

import java.util.concurrent.TimeUnit;

/**
 * Takes the queued clients of the scan and hands them to the radar one at a time (message 1), for
 * as long as the screen lives.
 */
public class MonitorThread implements Runnable {
	/** Time between two clients appearing on the radar. */
	static final long INTERVAL_MILLIS = 800;

	final CustomersScanFragment fragment;
	private volatile boolean stopped;
	private Thread thread;

	public MonitorThread(CustomersScanFragment fragment, Object unused) {
		this.fragment = fragment;
	}

	public synchronized void start() {
		thread = new Thread(this, "MonitorThread");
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
			while (!stopped) {
				SearchClientEntity client = fragment.queue.poll(500, TimeUnit.MILLISECONDS);
				if (client != null) {
					Thread.sleep(INTERVAL_MILLIS);
					fragment.handler.obtainMessage(1, client).sendToTarget();
				}
			}
		} catch (InterruptedException e) {
			// the screen is gone
		}
	}
}
