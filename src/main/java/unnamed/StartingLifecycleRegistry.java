/*
 * Lifecycle that calls onStart on each listener as it is added and keeps none.
 */
package unnamed;

/**
 * 开始生命周期
 */
class StartingLifecycleRegistry implements Lifecycle {
  @Override
  public void addListener(LifecycleListener listener) {
    listener.onStart();
  }
}
