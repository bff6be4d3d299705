/*
 * Routes each call on the proxied view to the wrapped view. When the method name appears in the
 * configured methods string, the call is surrounded by aspect callbacks.
 */
package cn.com.dalrelix.zalnetix.finance.secret.plugins;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewProxyAspectInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MdlPdtPluginsGenerationViewInvocationHandler implements InvocationHandler {
	MdlPdtPluginsViewInterface resultTemp;
	MdlPdtPluginsViewProxyAspectInterface proxyAspect;
	String methods;


	public MdlPdtPluginsGenerationViewInvocationHandler(MdlPdtPluginsViewInterface resultTemp, MdlPdtPluginsViewProxyAspectInterface proxyAspect, String methods){
		this.resultTemp = resultTemp;
		this.proxyAspect = proxyAspect;
		this.methods = methods;
	}

	@Override
	public Object invoke(Object o, Method method, Object[] objects) throws IllegalAccessException, InvocationTargetException {
		String methodName = method.getName();
		// This is a substring test. With methods set to "onResume,onPause", a call to onPause is
		// wrapped. Any name that appears inside a listed name also matches.
		if(!methods.contains(methodName)){
			return method.invoke(resultTemp, objects);
		}
		Object result = null;
		try {
			proxyAspect.beforeMethods(method, objects);
			result = method.invoke(resultTemp, objects);
			proxyAspect.AfterReturning(method, objects, result);
		} catch (Exception e) {
			// Failures from beforeMethods, the call itself or AfterReturning are passed here and
			// not rethrown, so the caller gets null.
			proxyAspect.AfterThrowing(method, objects, e);
		}
		// Runs after both a successful call and a caught failure.
		proxyAspect.afterMethods(method, objects);
		return result;
	}
}
