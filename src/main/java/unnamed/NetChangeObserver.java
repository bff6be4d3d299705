package unnamed;

import cn.com.dalrelix.zalnetix.sdk.network.NetType;

/**
 * Told by the network state receiver when the connection comes or goes.
 */
public interface NetChangeObserver {
	void onConnect(NetType type);

	void onDisConnect();
}
