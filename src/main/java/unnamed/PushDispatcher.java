/*
 * Single entry point for incoming pushes. dispatchPush filters and parses the payload, resolves
 * its PushType, and queues a PushTask with a fresh dispatcher copy on a cached thread pool.
 * Handlers therefore run off the caller's thread and may overlap.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SecretPushMessageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PushDispatcher {
	private static PushDispatcher instance = null;
	/**
	 * Shared by every instance; PushTask checks it before instantiating the provider's class.
	 */
	static HashMap<PushType,PushHandler> handlers = new HashMap<PushType, PushHandler>();
	String packageName;
	Context context = null;
	PushHandlerProvider handlerProvider;
	PushType pushType = null;
	private PushDispatcher(String packageName,
			PushHandlerProvider handlerProvider) {
		this.packageName = packageName;
		this.handlerProvider = handlerProvider;
	}

	/**
	 * The first call's packageName and provider are kept, and later arguments are ignored once the
	 * instance exists.
	 */
	public static PushDispatcher getInstance(String packageName,
			PushHandlerProvider handlerProvider) {
		synchronized (PushDispatcher.class) {
			if (instance == null) {
				instance = new PushDispatcher(packageName, handlerProvider);
			}
		}
		return instance;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	private void setPushType(PushType pushType) {
		this.pushType = pushType;
	}

	private Executor executor = Executors.newCachedThreadPool();

	/**
	 * A null or empty extra, an unparsable message, or a message without a type is dropped. The
	 * task reads context and pushType from a copy taken when it is queued, so later pushes do
	 * not change them.
	 */
	public void dispatchPush(final Context context, String title, String text, String extra, boolean isForeground) {
		// Serializes dispatches so the singleton's context and pushType fields are not
		// interleaved.
		synchronized (this) {

			if (extra == null || "".equals(extra))
				return;

			setContext(context);

			final SecretPushMessageEntity messageEntity = SecretPushMessageParser.parse(extra);
			if (messageEntity == null || messageEntity.type == null) {
				return;
			}

			setPushType(PushType.getPushType(messageEntity.type));
			PushDispatcher snapshot = new PushDispatcher(packageName, handlerProvider);
			snapshot.setContext(context);
			snapshot.setPushType(this.pushType);
			executor.execute(new PushTask(snapshot, messageEntity, isForeground));
		}
	}

}
