/*
 * Picks a ConnectivityMonitor by whether the calling process or this app holds
 * ACCESS_NETWORK_STATE. When it does, the result is a NetworkConnectivityMonitor given the
 * listener; otherwise it is a NoOpConnectivityMonitor that never receives the listener.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class ConnectivityMonitorFactory {
  public ConnectivityMonitor createConnectivityMonitor(
      Context context, ConnectivityListener listener) {
    int res = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
    boolean hasPermission = res == PackageManager.PERMISSION_GRANTED;
    if (hasPermission) {
      return new NetworkConnectivityMonitor(context, listener);
    } else {
      return new NoOpConnectivityMonitor();
    }
  }
}
