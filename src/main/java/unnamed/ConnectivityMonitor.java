package unnamed;

/***
 * 连接监控
 */
public interface ConnectivityMonitor extends LifecycleListener {
	// Intentionally empty.
}
