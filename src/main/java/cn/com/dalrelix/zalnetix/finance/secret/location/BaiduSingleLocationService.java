package cn.com.dalrelix.zalnetix.finance.secret.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 单个页面的定位: one LocationClient that reports to the given listener
 */
public class BaiduSingleLocationService {

	private final BDLocationListener listener;
	private LocationClient client;
	private LocationClientOption option = new LocationClientOption();

	public BaiduSingleLocationService(BDLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * Creates the client on the given context; call it before start().
	 */
	public void setContext(Context context) {
		client = new LocationClient(context);
		client.setLocOption(option);
		client.registerLocationListener(listener);
	}

	public LocationClientOption getLocationOption() {
		return option;
	}

	public void setLocationOption(LocationClientOption option) {
		this.option = option;
		if (client != null) {
			client.setLocOption(option);
		}
	}

	public void start() {
		if (client != null && !client.isStarted()) {
			client.start();
		}
	}

	public void stop() {
		if (client != null) {
			client.stop();
		}
	}
}
