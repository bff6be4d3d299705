package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

import java.io.Serializable;

/***
 * 标准 Plugins 指令集 借口
 */
public interface MdlPdtPluginsCommandInterface extends Serializable {
	/***
	 * 得到 用于识别的 唯一标识 两个标识 用于区分 两个业务 两个页面 使用了 同一套插件的问题
	 * @return
	 */
	String getRegOnlyKey();
	/**
	 * These names can be null; newCommand always sets the proxy ones to null.
	 */
	String getViewManagerCanonicalName();
	String getProxyObject();
	String getProxyMethod();
	/***
	 * 通过注解方式 得到的 ViewManager类的获得方法名
	 * @return
	 */
	String getGetViewManagerMethod();
	/***
	 * 插件载入 和 使用 的所需的 参数
	 * @return
	 */
	Serializable getSerParams();
}
