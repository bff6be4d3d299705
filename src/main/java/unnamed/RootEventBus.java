package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus, in EventBus 2's conventions: a registered object gets each posted event in
 * its public {@code onEventMainThread(T)} methods whose parameter type fits the event, on the main
 * thread (at once when posted there).
 */
public class RootEventBus {

	private static final String TAG = "RootEventBus";
	private static final RootEventBus DEFAULT = new RootEventBus();

	private final List<Object> subscribers = new CopyOnWriteArrayList<Object>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static RootEventBus getDefault() {
		return DEFAULT;
	}

	public void register(Object subscriber) {
		if (!subscribers.contains(subscriber)) {
			subscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	public boolean isRegistered(Object subscriber) {
		return subscribers.contains(subscriber);
	}

	public void post(final Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(event);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(event);
				}
			});
		}
	}

	private void deliver(Object event) {
		for (Object subscriber : subscribers) {
			for (Method method : handlersOf(subscriber, event.getClass())) {
				// One that unregistered while an earlier one handled the event gets no more.
				if (!subscribers.contains(subscriber)) {
					break;
				}
				try {
					method.invoke(subscriber, event);
				} catch (InvocationTargetException e) {
					Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + subscriber.getClass(), e.getCause());
				} catch (IllegalAccessException e) {
					Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + subscriber.getClass(), e);
				}
			}
		}
	}

	private static List<Method> handlersOf(Object subscriber, Class<?> eventType) {
		List<Method> methods = new ArrayList<Method>();
		for (Method method : subscriber.getClass().getMethods()) {
			Class<?>[] params = method.getParameterTypes();
			if ("onEventMainThread".equals(method.getName()) && params.length == 1
					&& params[0].isAssignableFrom(eventType) && !method.isBridge()) {
				// A subscriber class that is not public still gets its events.
				method.setAccessible(true);
				methods.add(method);
			}
		}
		return methods;
	}
}
