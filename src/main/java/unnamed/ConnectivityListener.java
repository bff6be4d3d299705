/*
 * Callback that receives the new connection state as one boolean.
 */
package unnamed;

/**
 * 连接监听
 */
public interface ConnectivityListener {
	void onConnectivityChanged(boolean isConnected);
}
