/*
 * Looks up, by channel id, an HttpClient and the channel's Configuration, and closes that client.
 */
package com.android.volley.client;

import org.apache.http.client.HttpClient;

/**
 * 通道会话管理
 * 二层管理
 * 一、ApplicationContext做为全局变量，在系统生命周期中只能存在一个实例
 * 二、SessionRequestService 较大粒度，应用级别的，一个应用存在多个会话通道的。
 */
public interface SessionRequestService {
	
	public HttpClient openClient(String dbid);
	
	public Configuration getConfiguration(String dbid);
	
	public void closeConnect(String dbid);
	
}
