/*
 * Turns a comma-separated list of channel ids into one Configuration and one client factory per
 * id. The constructor reads each id's system properties into a ConfigurationImpl. It then builds a
 * factory from each configuration by reflection, trying the configured class name and then
 * SessionRequestDefaultClientFactory, each with two class loaders. Both maps are filled only
 * during construction; openClient, closeConnect and getConfiguration then look up a single id in
 * them.
 */
package com.android.volley.client;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;

public class SessionRequestServiceImpl implements SessionRequestService {
	
	private static final String TAG = "SessionRequestServiceImpl";
	
	/**
	 * 连接配置信息集
	 */
	private Map<String, Configuration> dbconfigs = new HashMap<String, Configuration>();
	/**
	 * 客户端工厂集合
	 */
	private Map<String, SessionRequestClientFactory> connectFactories = new HashMap<String, SessionRequestClientFactory>();
	/**
	 * 系统上下文信息
	 */
	private Context context;
	/**
	 * 系统配置的ID
	 */
	private String dbids;

	/**
	 * Configurations and factories are built eagerly here, so a property value that fails to parse
	 * throws out of this constructor.
	 */
	public SessionRequestServiceImpl(Context context, String dbids) {
		this.context = context;
		this.dbids = dbids;
		initialize(dbids);
	}
	
	private void initialize(String dbids){
		//提取系统配置
		extractProperties();
		//初始化建立所有有效系统链接
		buildFactories();
	}
	
	private void extractProperties(){
		Properties props = System.getProperties();
		// Ids are split on commas only: consecutive commas yield no empty id, and spaces stay part
		// of an id. A repeated id replaces the earlier configuration in dbconfigs.
		StringTokenizer to = new StringTokenizer(dbids, ",");
		while(to.hasMoreTokens()){
			String dbid = to.nextToken();
			// Each id gets a fresh configuration, and each property below is applied only when
			// present, so absent keys keep whatever ConfigurationImpl starts with.
			Configuration configuration = new ConfigurationImpl();
			configuration.setContext(context);
			//提取服务器是否调试
			String debug = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.DEBUG);
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other text
			// sets debug to false.
			if(debug != null)
				configuration.setDebug(Boolean.parseBoolean(debug));
			//提取socket通道上的超时时间
			String sotimeout = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.CONNECTION_SOTIMEOUT);
			// Integer.parseInt throws NumberFormatException on text such as "5s", and nothing here
			// catches it.
			if(sotimeout != null)
				configuration.setSoTimeout(Integer.parseInt(sotimeout));
			//提取socket通道上进行连接时的超时时间。
			String connectTimeOut = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.CONNECTION_CONNECTIONTIMEOUT);
			if(connectTimeOut != null)
				configuration.setConnectionTimeout(Integer.parseInt(connectTimeOut));
			//提取通道是是否延迟
			String tcpNoDelay = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.CONNECTION_TCPNODELAY);
			if(tcpNoDelay != null)
				configuration.setTcpNoDelay(Boolean.parseBoolean(tcpNoDelay));
			String socketBufferSizeHints = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.CONNECTION_SOCKETBUFFERSIZE);
			// The buffer size is parsed as an int and widened to long, so a value above
			// Integer.MAX_VALUE fails to parse.
			if(socketBufferSizeHints != null)
				configuration.setSocketBufferSize(Integer.parseInt(socketBufferSizeHints));
			//提取请求协议参数
			String setVersion = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.HTTP_SETVERSION);
			if(setVersion != null){
				// Example: "10" selects HTTP 1.0, while "20" matches none of the three branches
				// and leaves the version as it was.
				if(Integer.parseInt(setVersion) == 11){
					configuration.setVersion(HttpVersion.HTTP_1_1);
				}else if(Integer.parseInt(setVersion) == 10){
					configuration.setVersion(HttpVersion.HTTP_1_0);
				}else if(Integer.parseInt(setVersion) == 9){
					configuration.setVersion(HttpVersion.HTTP_0_9);
				}
			}
			//浏览器代理
			String userAgent = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.HTTPL_USERAGENT);
			if(userAgent != null)
				configuration.setUserAgent(userAgent);
			//元素编码格式
			String elementCharset = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.HTTP_ELEMENT_CHARSET);
			if(elementCharset != null)
				configuration.setElementCharset(elementCharset);
			//内容编码格式
			String contentCharset = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.HTTP_CONTENT_CHARSET);
			if(contentCharset != null)
				configuration.setContentCharset(contentCharset);
			//连接超时时间
			String timeout = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.CONNMANAGER_TIMEOUT);
			if(timeout != null)
				configuration.setTimeout(Integer.parseInt(timeout));
			//每个路由最大连接数
			String maxConnectionsPerRoute = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.CONNMANAGER_MAXCONNECTIONSPERROUTE);
			if(maxConnectionsPerRoute != null)
				configuration.setMaxConnectionsPerRoute(Integer.parseInt(maxConnectionsPerRoute));
			//最大连接数
			String maxTotalConnections = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.CONNMANAGER_MAXTOTALCONNECTIONS);
			if(maxTotalConnections != null)
				configuration.setMaxTotalConnections(Integer.parseInt(maxTotalConnections));
			//客户端工厂
			String clientFactory = props.getProperty(SessionRequestConstant.DEFAULT_LABEL + "." + dbid + "." + SessionRequestConstant.CLIENT_FACTORY);
			if(clientFactory != null)
				configuration.setClientFactory(clientFactory);
			// Stored under the individual id, the same key that buildFactories and the lookup
			// methods use.
			dbconfigs.put(dbid, configuration);
		}
	}
	
	/**
	 * 初始化所有有效系统链接
	 */
	private void buildFactories(){
		// A factory that could not be loaded is stored as null. For that id, openClient then
		// returns null and closeConnect does nothing.
		for(String dbid : dbconfigs.keySet()){
			SessionRequestClientFactory factory = initClientFactory(dbconfigs.get(dbid));
			connectFactories.put(dbid, factory);
		}
	}
	
	/**
	 * 初始化链接工厂
	 */
	  private SessionRequestClientFactory initClientFactory(Configuration configuration){
		  // index counts attempts: the first pass tries the configured class and the second the
		  // default class. After a second failure the loop returns null, so it runs at most twice.
		  int index = 0;
		  String className = configuration.getClientFactory();
		  // With no configured class, the default class name is tried on both passes.
		  if(className == null){
			  className = SessionRequestDefaultClientFactory.class.getCanonicalName();
		  }
		  StringBuilder seeds = new StringBuilder(className);
		  String clName = seeds.toString();
		  do{
			  SessionRequestClientFactory impl = getRequestClientFactoryImpl(clName, configuration);
			  if(impl != null){
				  return impl;
			  }
			  //尝试使用SessionRequestDefaultClientFactory
			  if(index != 0){
				  return impl;
			  }
			  clName = SessionRequestDefaultClientFactory.class.getCanonicalName();
			  index ++;
		  }while(true);
	  }
	  
	  /**
	   * Returns null for a null name or when loading fails with both loaders. Each failure is
	   * logged under TAG before the next loader is tried.
	   */
	  private SessionRequestClientFactory getRequestClientFactoryImpl(String clName, Configuration configuration){
		  if(clName == null){
			  return null;
		  }
		  SessionRequestClientFactory impl = null;
		  try {
			// asSubclass throws ClassCastException for a class that does not extend
			// SessionRequestClientFactory. That exception is not among those caught, so it
			// propagates to the constructor.
			Class<? extends SessionRequestClientFactory> clazz = this.getClass().getClassLoader().loadClass(clName).asSubclass(SessionRequestClientFactory.class);
			// getConstructor finds only a public constructor whose single parameter is a
			// Configuration.
			Constructor<? extends SessionRequestClientFactory> ctor = clazz.getConstructor(Configuration.class);
			impl = ctor.newInstance(configuration);
		  } catch (ClassNotFoundException e) {
			  Log.e(TAG, "没有找到" + clName + "类对象", e);
		  } catch (NoSuchMethodException e) {
			  Log.e(TAG, "没有找到" + clName + "类对象中 SessionRequestClientFactory(Configuration)构造体", e);
		  } catch (InstantiationException e) {
			  Log.e(TAG, "无法实例化" + clName + "类对象", e);
		  } catch (IllegalAccessException e) {
			  Log.e(TAG, "无法实例化" + clName + "类对象", e);
		  } catch (IllegalArgumentException e) {
			  Log.e(TAG, "无法实例化" + clName + "类对象", e);
		  } catch (InvocationTargetException e) {
			  Log.e(TAG, "无法实例化" + clName + "类对象", e);
		  }
		  // 再尝试使用系统类加载器
		  if(impl == null){
			  try {
				// getSystemClassLoader is the static ClassLoader method reached through
				// DexClassLoader. This attempt runs only when the first one left impl null.
				Class<? extends SessionRequestClientFactory> clazz = DexClassLoader.getSystemClassLoader().loadClass(clName).asSubclass(SessionRequestClientFactory.class);
				Constructor<? extends SessionRequestClientFactory> ctor = clazz.getConstructor(Configuration.class);
				impl = ctor.newInstance(configuration);
			  } catch (ClassNotFoundException e) {
			      Log.e(TAG, "没有找到" + clName + "类对象", e);
			  } catch (NoSuchMethodException e) {
				  Log.e(TAG, "没有找到" + clName + "类对象中 SessionRequestClientFactory(Configuration)构造体", e);
			  } catch (InstantiationException e) {
				  Log.e(TAG, "无法实例化" + clName + "类对象", e);
			  } catch (IllegalAccessException e) {
				  Log.e(TAG, "无法实例化" + clName + "类对象", e);
			  } catch (IllegalArgumentException e) {
				  Log.e(TAG, "无法实例化" + clName + "类对象", e);
			  } catch (InvocationTargetException e) {
				  Log.e(TAG, "无法实例化" + clName + "类对象", e);
			  }
		 }
		  return impl;
	  }

	/**
	 * dbid must be one of the individual ids split from the constructor's list; a comma-joined
	 * string of several ids matches no key and gives null.
	 */
	@Override
	public HttpClient openClient(String dbid) {
		SessionRequestClientFactory factory = connectFactories.get(dbid);
		if(factory != null){
			return factory.openClient();
		}
		return null;
	}

	@Override
	public void closeConnect(String dbid) {
		// Unknown ids and ids whose factory failed to load are ignored.
		SessionRequestClientFactory factory = connectFactories.get(dbid);
		if(factory != null){
			factory.closeClient();
		}
	}

	@Override
	public Configuration getConfiguration(String dbid) {
		// Returns null for an id that was not in the constructor's list.
		return dbconfigs.get(dbid);
	}

}
