package unnamed;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.network.NetType;

/**
 * A screen registered on {@link RootEventBus}: it gets the posted events on the main thread and
 * the network changes.
 */
public interface RootEventHandler {
	void onEventMainThread(RootEvent event);

	void onConnect(NetType type);
}
