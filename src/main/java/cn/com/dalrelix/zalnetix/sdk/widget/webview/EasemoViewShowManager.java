/*
 * Checks whether a URL loaded in a WebView uses a registered custom scheme and, when auto-invoke
 * is on, passes it by reflection to a method on a handler object the caller supplies. The accepted
 * schemes are read once, at construction, from a comma-separated system property. The URL's host
 * and path are joined into a method name, which is looked up among the handler's public methods
 * taking (WebView, URI) and then called with the view and the parsed URI. Until
 * initURILoadAutoInvoke enables it, auto-invoke stays off and no handler method is called.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.webview;

import android.content.Context;
import android.webkit.WebView;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashSet;
import java.util.Set;

public class EasemoViewShowManager implements Serializable {

	private static final long serialVersionUID = 5652374626005490294L;

	public static final String protocol = "com.zalnetix.sdk.protocol";
	
	boolean isAutoInvoke = false;
	Object invokeReference = null;
	Context rootActivity;
	Set<String> protocolList = new HashSet<String>();
	
	public EasemoViewShowManager(Context rootActivity) {
		super();
		this.rootActivity = rootActivity;
		// The property is read only here, so schemes registered later are not seen; when it is
		// unset the set stays empty and nothing matches. Example: "app,demo" gives "app" and
		// "demo"; entries are not trimmed, so "app, demo" stores " demo".
		String value = System.getProperty(protocol);
		if(value != null) {
			String[] ls = value.split(",");
			for(int i = 0; i < ls.length; i++){
				protocolList.add(ls[i]);
			}
		}
	}
	
	/**
	 * 初始化是否自动处理易摩APP问题
	 * @param isAutoInvoke
	 * @param invokeReference
	 */
	public void initURILoadAutoInvoke(boolean isAutoInvoke,final Serializable invokeReference){
		this.isAutoInvoke = isAutoInvoke;
		this.invokeReference = invokeReference;
	}

	public boolean isAutoInvoke() {
		return isAutoInvoke;
	}

	/**
	 * 处理易摩APP问题 返回true表示使用定制处理
	 * @param webView
	 * @param url
	 */
	public boolean initItemView(WebView webView, String url){

		// URI.create throws IllegalArgumentException on a malformed URL, and nothing here catches
		// it.
		URI curUri = URI.create(url);
		
		String scheme = curUri.getScheme();
		
		// The result depends only on whether the scheme is registered, not on auto-invoke or on a
		// method being found; a relative URL has a null scheme and never matches.
		boolean result = protocolList.contains(scheme);
		
		if(isAutoInvoke && protocolList.contains(scheme)) {
			StringBuilder methodName = new StringBuilder();
			
			methodName.append(curUri.getHost());						//先处理类名称
			methodName.append(curUri.getPath());						//处理路径
			
			String mes = methodName.toString().replace(".", "_");		//去点处理
			mes = mes.replace("/", "_");								//拦截斜杠
			
			// Reflection errors, including exceptions thrown by the called method, are printed and
			// swallowed, so the caller still gets true.
			if(invokeReference != null){
				try {
					doAutoInvoke(webView, curUri, mes);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if(isAutoInvoke) {
			Exception ex = new Exception("协议内容未注册，不处理的协议内容");
			ex.printStackTrace();
		}
		return result;
	}
	
	private void doAutoInvoke(WebView webView, URI cUri, String methodName) 
			throws IllegalAccessException, InvocationTargetException {

		// getMethods covers public methods, inherited ones included; the return value of the
		// called method is ignored, and if no method matches nothing happens.
		Method method = findMethod(invokeReference.getClass(), methodName, new Class[]{WebView.class, URI.class});
		if(method != null)	invokeMethod(invokeReference, method, webView, cUri);
	}
	
	public static Object invokeMethod(Object object, Method method, Object... args)
			throws IllegalAccessException, InvocationTargetException {
		return method.invoke(object, args);
	}
	
	/**
	 * Returns the first method with this name whose parameter types equal paramTypes by identity,
	 * so a parameter declared as a supertype or subtype does not match; returns null when nothing
	 * matches.
	 */
	public static Method findMethod(final Class<?> clazz, final String name, Class<?>[] paramTypes) {

		Method[] destMethods = findMethods(clazz);

		for (int i = 0; i < destMethods.length; i++) {
			if (destMethods[i].getName().equals(name)) {
				Class<?>[] methodClass = destMethods[i].getParameterTypes();

				if(methodClass == null  && (paramTypes == null || paramTypes.length == 0)){
					return destMethods[i];
				}
				else if(paramTypes == null  && (methodClass == null || methodClass.length == 0)){
					return destMethods[i];
				}else if(paramTypes.length == methodClass.length){
					boolean pass = true;

					for(int j=0;j<paramTypes.length;j++){
						if(paramTypes[j] != methodClass[j]){
							pass = false;
							break;
						}
					}
					
					if(pass) {
						return destMethods[i];
					}
				}
			}
		}
		return null;
	}

	public static Method[] findMethods(final Class<?> clazz) {
		// With a security manager installed, the lookup runs in doPrivileged so the permission
		// check uses this code's own permissions rather than those of its callers.
		if (System.getSecurityManager() != null) {
			return AccessController.doPrivileged(new PrivilegedAction<Method[]>() {
				public Method[] run() {
					return clazz.getMethods();
				}
			});
		} else {
			return clazz.getMethods();
		}
	}
}
