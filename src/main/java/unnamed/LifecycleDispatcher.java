/*
 * Fans a start, stop or destroy state out to registered LifecycleListeners and remembers the
 * latest state, so listeners added later catch up at once.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements Lifecycle {
    /**
     * Weak keys let a listener be garbage-collected once nothing else references it, without an
     * explicit remove.
     */
    private final Set<LifecycleListener> listeners =
          Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
      private boolean started;
      private boolean destroyed;

      @Override
      public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        // The replay order is destroyed, then started, then stopped; destroy never clears started,
        // so a late listener gets only onDestroy.
        if (destroyed) {
          listener.onDestroy();
        } else if (started) {
          listener.onStart();
        } else {
          listener.onStop();
        }
      }

      public void start() {
        started = true;
        for (LifecycleListener lifecycleListener : CollectionUtil.getSnapshot(listeners)) {
          lifecycleListener.onStart();
        }
      }

      public void stop() {
        started = false;
        for (LifecycleListener lifecycleListener : CollectionUtil.getSnapshot(listeners)) {
          lifecycleListener.onStop();
        }
      }

      public void destroy() {
        destroyed = true;
        for (LifecycleListener lifecycleListener : CollectionUtil.getSnapshot(listeners)) {
          lifecycleListener.onDestroy();
        }
      }
}
