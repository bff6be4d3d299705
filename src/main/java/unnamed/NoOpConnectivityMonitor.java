package unnamed;

/**
 * A no-op {@link ConnectivityMonitor} implementation used when platform manifest permissions are
 * not available.
 */
class NoOpConnectivityMonitor implements ConnectivityMonitor {
  /**
   * Lifecycle calls are accepted and ignored, and no listener is held.
   */
  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
