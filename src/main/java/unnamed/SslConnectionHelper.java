/*
 * Installs the socket factory from SocketFactoryProvider on an HTTPS connection, but only when it
 * is an SSLSocketFactory; otherwise the connection keeps its own.
 */
package unnamed;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

final class SslConnectionHelper {

    public static void applySocketFactory(HttpsURLConnection connection) {
        SocketFactory socketFactory = SocketFactoryProvider.getSocketFactory();
        if (socketFactory instanceof SSLSocketFactory) {
            connection.setSSLSocketFactory((SSLSocketFactory) socketFactory);
        }
    }
}
