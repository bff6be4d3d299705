package unnamed;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory for the app's HTTPS connections: the platform's, which trusts the system's
 * certificates.
 */
final class SocketFactoryProvider {

	static SocketFactory getSocketFactory() {
		return SSLSocketFactory.getDefault();
	}
}
