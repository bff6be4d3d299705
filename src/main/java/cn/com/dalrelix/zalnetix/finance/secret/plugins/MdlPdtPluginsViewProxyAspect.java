/*
 * A do-nothing aspect whose four callbacks are empty. Naming it as the proxy object lets
 * intercepted calls run as on the plain view, except that exceptions are still swallowed by the
 * handler.
 */
package cn.com.dalrelix.zalnetix.finance.secret.plugins;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewProxyAspectInterface;

import java.lang.reflect.Method;

public class MdlPdtPluginsViewProxyAspect implements MdlPdtPluginsViewProxyAspectInterface {
	@Override
	public void beforeMethods(Method method, Object[] args) {

	}

	@Override
	public void afterMethods(Method method, Object[] args) {

	}

	@Override
	public void AfterReturning(Method method, Object[] args, Object result) {

	}

	@Override
	public void AfterThrowing(Method method, Object[] args, Throwable throwableExection) {

	}
}
