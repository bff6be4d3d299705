/*
 * Builds a plugin view instance from a registered class, either directly or wrapped in a dynamic
 * proxy. Both paths first try a public constructor that takes the activity, fragment and command,
 * and fall back to the no-argument constructor. On the proxy path, if the command names both an
 * aspect class and a method list, the helper creates the aspect and wraps the view in a Proxy
 * driven by the invocation handler.
 */
package cn.com.dalrelix.zalnetix.finance.secret.plugins;

import android.app.Activity;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsCommandInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewProxyAspectInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class MdlPdtPluginsGenerationViewHelper {

	Class<? extends MdlPdtPluginsViewInterface> targetClass;
	MdlPdtPluginsCommandInterface configs;
	Fragment mdlPdtPluginsFragment;
	Activity attachActivity;

	public MdlPdtPluginsGenerationViewHelper(Class<? extends MdlPdtPluginsViewInterface> targetClass, MdlPdtPluginsCommandInterface configs, Fragment mdlPdtPluginsFragment, Activity attachActivity) {
		this.targetClass = targetClass;
		this.configs = configs;
		this.mdlPdtPluginsFragment = mdlPdtPluginsFragment;
		this.attachActivity = attachActivity;
	}

	public MdlPdtPluginsViewInterface directGenerationPluginView(){
		try {
			Constructor<? extends MdlPdtPluginsViewInterface> cons = targetClass.getConstructor(Activity.class,Fragment.class,MdlPdtPluginsCommandInterface.class);
			cons.setAccessible(true);
			// If the constructor is missing or throws, the code falls back to the no-argument
			// constructor, and the view then gets none of the three context objects here.
			return cons.newInstance(attachActivity, mdlPdtPluginsFragment, configs);
		} catch (Exception e) {
			try {
				return targetClass.newInstance();
			} catch (Exception e1) {
				// Returns null when neither constructor works, and the caller has to handle that
				// case.
				return null;
			}
		}
	}

	public MdlPdtPluginsViewInterface proxyGenerationPluginView(){
		MdlPdtPluginsViewInterface result = null;
		try {
			Constructor<? extends MdlPdtPluginsViewInterface> cons = targetClass.getConstructor(Activity.class,Fragment.class,MdlPdtPluginsCommandInterface.class);
			cons.setAccessible(true);
			result = cons.newInstance(attachActivity, mdlPdtPluginsFragment, configs);
		} catch (Exception e) {
			try {
				result = targetClass.newInstance();
			} catch (Exception e1) {
				result = null;
			}
		}
		// Unlike the direct path, this path treats a view that cannot be built as an error.
		if(result == null)
			throw new IllegalAccessError("无法生产插件View对象");
		// Without an aspect class or a method list there is nothing to intercept, so the plain
		// view is returned.
		if(configs.getProxyObject() == null){
			return result;
		}
		if(configs.getProxyMethod() == null){
			return result;
		}
		String proxyObjectName = configs.getProxyObject();
		MdlPdtPluginsViewProxyAspectInterface proxyAspect;
		try {
			// The single-argument Class.forName resolves through this class's loader, and the
			// aspect needs a public no-argument constructor.
			proxyAspect = (MdlPdtPluginsViewProxyAspectInterface) Class.forName(proxyObjectName).newInstance();
			InvocationHandler invocationHandler = new MdlPdtPluginsGenerationViewInvocationHandler(result, proxyAspect, configs.getProxyMethod());
			// The proxy implements only MdlPdtPluginsViewInterface, so it cannot be cast back to
			// targetClass.
			result = (MdlPdtPluginsViewInterface) Proxy.newProxyInstance(targetClass.getClassLoader(), new Class[]{MdlPdtPluginsViewInterface.class}, invocationHandler);
		} catch (Exception e) {
			// fall back to the unproxied view
		}
		return result;
	}
}
