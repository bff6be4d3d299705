package unnamed;

import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersScanFragment;

import java.util.List;

/**
 * Passes the clients that the scan's search returns from the network callback to the scan thread
 * that waits for them.
 */
public class SearchResultHandler {
	final CustomersScanFragment fragment;
	private List<SearchClientEntity> results;

	public SearchResultHandler(CustomersScanFragment fragment, Object unused) {
		this.fragment = fragment;
	}

	public synchronized void setResults(List<SearchClientEntity> results) {
		this.results = results;
		notifyAll();
	}

	synchronized void clear() {
		results = null;
	}

	/** The results set since the last clear, or null when none came within the time. */
	synchronized List<SearchClientEntity> await(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (results == null && System.currentTimeMillis() < end) {
			wait(Math.max(1, end - System.currentTimeMillis()));
		}
		return results;
	}
}
