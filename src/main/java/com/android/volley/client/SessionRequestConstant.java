/*
 * Supplies the suffixes of the system property keys that configure each channel. Callers build a
 * key as DEFAULT_LABEL, a dot, the channel id, a dot and the suffix.
 */
package com.android.volley.client;

public interface SessionRequestConstant {
	/**默认配置的前缀**/
	public final static String DEFAULT_LABEL = "com.zalnetix.sdk.request";
	
	/**是否调试**/
	public final static String DEBUG = "debug";
	public final static String CONNECTION_TCPNODELAY = "connection.tcpNoDelay";
	public final static String CONNECTION_SOCKETBUFFERSIZE = "connection.SocketBufferSize";
	/**
	 * Example: for id "api" this suffix reads the property
	 * com.zalnetix.sdk.request.api.connection.soTimeOut, parsed with Integer.parseInt.
	 */
	public final static String CONNECTION_SOTIMEOUT = "connection.soTimeOut";
	public final static String CONNECTION_CONNECTIONTIMEOUT = "connection.connectionTimeout";
	/**http protocol**/
	public final static String HTTP_SETVERSION = "httpProtocol.setVersion";
	public final static String HTTPL_USERAGENT = "httpProtocol.userAgent";
	public final static String HTTP_ELEMENT_CHARSET = "httpProtocol.element.charset";
	public final static String HTTP_CONTENT_CHARSET = "httpProtocol.content.charset";
	/**连接管理**/
	public final static String CONNMANAGER_TIMEOUT = "connManager.timeout";
	/**
	 * Values for connManager keys and connection timeouts go through Integer.parseInt, so a
	 * non-numeric value throws NumberFormatException while the channel service is being
	 * constructed.
	 */
	public final static String CONNMANAGER_MAXCONNECTIONSPERROUTE = "connManager.maxConnectionsPerRoute";
	public final static String CONNMANAGER_MAXTOTALCONNECTIONS = "connManager.maxTotalConnections";
	
	/**客户端工厂类**/
	public final static String CLIENT_FACTORY = "client.factory";
	
	/**本地存储文件的位置**/
	public final static String FILE_SAVEPATH = "file.savepath";
	
	public final static String ID = "id";
	
	public final static String ERROR = "error";
	
	public final static  String describle = "我是HTTP会话描述的所有常量內容";
	
	public final static  String MAIN_CONFIG_NAME = "main";
}
