/*
 * A serializable value holder for one command's registration details: a registration key, a
 * view-manager class name and the name of its getter method, two proxy names, and a free-form
 * serializable argument. It has only plain accessors, except that setSerParams and getSerParams
 * read and write the args field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.plugins.command;

import java.io.Serializable;

/***
 * 插件Json驱动 要注册的ViewParam 标定参数类
 */
public class MdlPdtPluginsCommandSub implements Serializable{
	/**
	 * Fixed at 1 and returned unchanged by getSerialversionuid below.
	 */
	private static final long serialVersionUID = 1L;
	//注册指令标识
	private String regOnlyKey;
	//ViewManager类名
	private String viewManagerCanonicalName;
	//目标代理类名
	private String proxyObject;
	//切面代理类名
	private String proxyMethod;
	//通过注解方式 得到的 ViewManager类的获得方法名
	private String getViewManagerMethod;
	/***
	 * 传递过来的参数 由plugins的 实现者 来解析
	 */
	private Serializable args;
	public String getRegOnlyKey() {
		return regOnlyKey;
	}
	public String getViewManagerCanonicalName() {
		return viewManagerCanonicalName;
	}
	public String getProxyObject() {
		return proxyObject;
	}
	public String getProxyMethod() {
		return proxyMethod;
	}
	public void setRegOnlyKey(String regOnlyKey) {
		this.regOnlyKey = regOnlyKey;
	}
	public void setViewManagerCanonicalName(String viewManagerCanonicalName) {
		this.viewManagerCanonicalName = viewManagerCanonicalName;
	}
	public void setProxyObject(String proxyObject) {
		this.proxyObject = proxyObject;
	}
	public void setProxyMethod(String proxyMethod) {
		this.proxyMethod = proxyMethod;
	}
	public String getGetViewManagerMethod() {
		return getViewManagerMethod;
	}
	public void setGetViewManagerMethod(String getViewManagerMethod) {
		this.getViewManagerMethod = getViewManagerMethod;
	}
	/**
	 * Stores the reference as given without copying, so later changes to the argument object show
	 * through getSerParams.
	 */
	public void setSerParams(Serializable ser){
		this.args = ser;
	}
	public Serializable getSerParams(){
		return this.args;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
