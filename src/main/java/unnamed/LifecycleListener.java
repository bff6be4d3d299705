/*
 * Three callbacks a Lifecycle sends for start, stop and destroy.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();
    void onStop();
    void onDestroy();
}
