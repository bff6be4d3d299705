package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

/***
 * 标准 试图管理器 接口
 */
public interface MdlPdtPluginsViewManagerInterface {
	/***
	 * 根据指令 实例实现 借口的 实现者
	 * @param co
	 * @return
	 */
    boolean initializationParameterDetection(MdlPdtPluginsCommandInterface co);
    /***
     * 取出 池中的 可用插件 用于FragMent TO View
     * @return
     */
    MdlPdtPluginsViewRegPoolInterface getViewRegPool();
}
