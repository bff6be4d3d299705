package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;

import java.util.HashMap;

/**
 * The app's push handlers: a client's reservation goes to {@link ReservationPushHandler}, every other
 * push type to {@link DefaultPushHandler}, which lets the push open the app.
 */
public class PushCallback implements PushHandlerProvider {

	@Override
	public HashMap<PushType, Class<? extends PushHandler>> getHandlers() {
		HashMap<PushType, Class<? extends PushHandler>> handlers = new HashMap<PushType, Class<? extends PushHandler>>();
		for (PushType type : PushType.values()) {
			if (type != PushType.Null) {
				handlers.put(type, DefaultPushHandler.class);
			}
		}
		handlers.put(PushType.CustomerReversion, ReservationPushHandler.class);
		return handlers;
	}
}
