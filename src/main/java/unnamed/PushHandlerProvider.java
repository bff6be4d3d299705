/*
 * Supplies the map from push type to handler class that PushTask instantiates when the cache has
 * none.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;

import java.util.HashMap;

public interface PushHandlerProvider {
	
	HashMap<PushType,Class<? extends PushHandler>> getHandlers();

}
