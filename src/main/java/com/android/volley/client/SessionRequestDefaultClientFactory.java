package com.android.volley.client;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Builds one shared HttpClient from a Configuration; used when no client.factory is configured.
 */
public class SessionRequestDefaultClientFactory extends SessionRequestClientFactory {
	private final Configuration configuration;
	private HttpClient client;

	public SessionRequestDefaultClientFactory(Configuration configuration) {
		super(configuration);
		this.configuration = configuration;
	}

	@Override
	public synchronized HttpClient openClient() {
		if (client == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, configuration.getConnectionTimeout());
			HttpConnectionParams.setSoTimeout(params, configuration.getSoTimeout());
			HttpConnectionParams.setTcpNoDelay(params, configuration.getTcpNoDelay());
			HttpConnectionParams.setSocketBufferSize(params, (int) configuration.getSocketBufferSize());
			HttpProtocolParams.setVersion(params, configuration.getVersion());
			HttpProtocolParams.setUserAgent(params, configuration.getUserAgent());
			HttpProtocolParams.setHttpElementCharset(params, configuration.getElementCharset());
			HttpProtocolParams.setContentCharset(params, configuration.getContentCharset());
			params.setLongParameter("http.conn-manager.timeout", configuration.getTimeout());
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager(SchemeRegistryFactory.createDefault());
			manager.setDefaultMaxPerRoute(configuration.getMaxConnectionsPerRoute());
			manager.setMaxTotal(configuration.getMaxTotalConnections());
			client = new DefaultHttpClient(manager, params);
		}
		return client;
	}

	@Override
	public synchronized void closeClient() {
		if (client != null) {
			client.getConnectionManager().shutdown();
			client = null;
		}
	}
}
