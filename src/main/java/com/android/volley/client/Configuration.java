/*
 * Declares the settings for one HTTP channel: timeouts, socket buffer size, TCP no-delay, protocol
 * version, user agent, charsets, connection-manager limits, debug flag, Android context and the
 * name of the client factory class to load. SessionRequestServiceImpl creates one instance per
 * channel id, sets the context, and calls a setter only for each system property that is present.
 * It then passes the result to the factory it instantiates.
 */
package com.android.volley.client;

import android.content.Context;

import org.apache.http.HttpVersion;

public interface Configuration {
	  /**
	   * Interface fields are implicitly public static final, so all of these values are constants
	   * that no code can reassign, including those declared without final such as
	   * HTTP_CONTENT_CHARSET and DEBUG.
	   */
	  static final int CONNECTION_CONNECTIONTIMEOUT = 5000;
	  static final long CONNECTION_SOCKETBUFFERSIZE = 8192L;
	  static String HTTP_CONTENT_CHARSET = "UTF-8";
	  static String HTTP_ELEMENT_CHARSET = "UTF-8";
	  static int CONNECTION_SOTIMEOUT = 5000;
	  static final int CONNMANAGER_MAXCONNECTIONSPERROUTE = 10;
	  static final int CONNMANAGER_TIMEOUT = 5000;
	  static final int CONNMANAGER_MAXTOTALCONNECTIONS = 10;
	  static final String HTTP_USERAGENT = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2272.89 Safari/537.36";
	  static String CLIENT_FACTORY = null;
	  static Boolean CONNECTION_TCPNODELAY = Boolean.valueOf(true);
	  static HttpVersion HTTP_SETVERSION = HttpVersion.HTTP_1_1;
	  static Boolean DEBUG = Boolean.valueOf(false);
	  public abstract int getConnectionTimeout();
	  public abstract String getContentCharset();
	  public abstract Context getContext();
	  public abstract Boolean getDebug();
	  public abstract String getElementCharset();
	  public abstract int getMaxConnectionsPerRoute();
	  public abstract int getMaxTotalConnections();
	  public abstract int getSoTimeout();
	  public abstract long getSocketBufferSize();
	  public abstract Boolean getTcpNoDelay();
	  public abstract int getTimeout();
	  public abstract HttpVersion getVersion();
	  public abstract void setConnectionTimeout(int connectionTimeout);
	  public abstract void setContentCharset(String contentCharset);
	  public abstract void setDebug(Boolean debug);
	  public abstract void setElementCharset(String elementCharset);
	  public abstract void setMaxConnectionsPerRoute(int maxConnectionsPerRoute);
	  public abstract void setMaxTotalConnections(int maxTotalConnections);
	  public abstract void setSoTimeout(int soTimeout);
	  public abstract void setSocketBufferSize(long socketBufferSize);
	  public abstract void setTcpNoDelay(Boolean tcpNoDelay);
	  public abstract void setTimeout(int timeout);
	  public abstract void setVersion(HttpVersion version);
	  public abstract String getUserAgent();
	  public abstract void setUserAgent(String userAgent);
	  /**
	   * A null factory name here makes SessionRequestServiceImpl load
	   * SessionRequestDefaultClientFactory instead.
	   */
	  public abstract String getClientFactory();
	  public abstract void setClientFactory(String clientFactory);
	  public abstract void setContext(Context context);
}
