package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersScanAllAnimFragment;

import java.util.List;

/**
 * Hands the found clients to the radar one by one: each becomes a what=1 message with the client
 * in obj and the number that will be shown (at most one per radar slot) in arg1. An interrupt
 * stops it.
 */
public class AnimResultThread extends Thread {
	/** The radar has five slots. */
	static final int MAX_SHOW = 5;
	/** Time between two clients appearing on the radar. */
	static final long INTERVAL_MILLIS = 800;

	private final Handler handler;
	private final List<SearchClientEntity> clients;

	public AnimResultThread(CustomersScanAllAnimFragment fragment, List<SearchClientEntity> clients) {
		this(fragment.handler, clients);
	}

	AnimResultThread(Handler handler, List<SearchClientEntity> clients) {
		this.handler = handler;
		this.clients = clients;
	}

	@Override
	public void run() {
		int total = Math.min(clients.size(), MAX_SHOW);
		try {
			for (int i = 0; i < total; i++) {
				Thread.sleep(INTERVAL_MILLIS);
				Message message = Message.obtain(handler, 1, clients.get(i));
				message.arg1 = total;
				message.sendToTarget();
			}
		} catch (InterruptedException e) {
			// a newer page replaced this one
		}
	}
}
