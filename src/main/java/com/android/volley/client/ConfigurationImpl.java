package com.android.volley.client;

import android.content.Context;

import org.apache.http.HttpVersion;

/**
 * Per-id connection settings, starting from the defaults declared in {@link Configuration}.
 */
public class ConfigurationImpl implements Configuration {
	private Context context;
	private Boolean debug = DEBUG;
	private int connectionTimeout = CONNECTION_CONNECTIONTIMEOUT;
	private int soTimeout = CONNECTION_SOTIMEOUT;
	private long socketBufferSize = CONNECTION_SOCKETBUFFERSIZE;
	private Boolean tcpNoDelay = CONNECTION_TCPNODELAY;
	private HttpVersion version = HTTP_SETVERSION;
	private String userAgent = HTTP_USERAGENT;
	private String elementCharset = HTTP_ELEMENT_CHARSET;
	private String contentCharset = HTTP_CONTENT_CHARSET;
	private int timeout = CONNMANAGER_TIMEOUT;
	private int maxConnectionsPerRoute = CONNMANAGER_MAXCONNECTIONSPERROUTE;
	private int maxTotalConnections = CONNMANAGER_MAXTOTALCONNECTIONS;
	private String clientFactory = CLIENT_FACTORY;

	@Override
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	@Override
	public String getContentCharset() {
		return contentCharset;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public Boolean getDebug() {
		return debug;
	}

	@Override
	public String getElementCharset() {
		return elementCharset;
	}

	@Override
	public int getMaxConnectionsPerRoute() {
		return maxConnectionsPerRoute;
	}

	@Override
	public int getMaxTotalConnections() {
		return maxTotalConnections;
	}

	@Override
	public int getSoTimeout() {
		return soTimeout;
	}

	@Override
	public long getSocketBufferSize() {
		return socketBufferSize;
	}

	@Override
	public Boolean getTcpNoDelay() {
		return tcpNoDelay;
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public HttpVersion getVersion() {
		return version;
	}

	@Override
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	@Override
	public void setContentCharset(String contentCharset) {
		this.contentCharset = contentCharset;
	}

	@Override
	public void setDebug(Boolean debug) {
		this.debug = debug;
	}

	@Override
	public void setElementCharset(String elementCharset) {
		this.elementCharset = elementCharset;
	}

	@Override
	public void setMaxConnectionsPerRoute(int maxConnectionsPerRoute) {
		this.maxConnectionsPerRoute = maxConnectionsPerRoute;
	}

	@Override
	public void setMaxTotalConnections(int maxTotalConnections) {
		this.maxTotalConnections = maxTotalConnections;
	}

	@Override
	public void setSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
	}

	@Override
	public void setSocketBufferSize(long socketBufferSize) {
		this.socketBufferSize = socketBufferSize;
	}

	@Override
	public void setTcpNoDelay(Boolean tcpNoDelay) {
		this.tcpNoDelay = tcpNoDelay;
	}

	@Override
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public void setVersion(HttpVersion version) {
		this.version = version;
	}

	@Override
	public String getUserAgent() {
		return userAgent;
	}

	@Override
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	@Override
	public String getClientFactory() {
		return clientFactory;
	}

	@Override
	public void setClientFactory(String clientFactory) {
		this.clientFactory = clientFactory;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}
}
