/*
 * Holds a plugin's name and version plus a nested sub-record, and satisfies the command interface
 * by forwarding each of its getters to that sub-record. Gson fills instances from JSON, or the
 * sample factory in this package builds them field by field, which is why the fields are
 * package-private.
 */
package cn.com.dalrelix.zalnetix.finance.secret.plugins.command;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsCommandInterface;

import java.io.Serializable;

/***
 * 插件Json驱动 插件内部 所需命令与配置 此类 作为 插件基础指令
 */
public class MdlPdtPluginsCommand implements MdlPdtPluginsCommandInterface , Serializable{

    private static final long serialVersionUID = -1364060615767114726L;
    String					pluginsName;		//插件名称
    String 					pluginsVersion;		//插件版本

    /**
     * Must be non-null before any interface getter below runs, because each of them dereferences
     * it. A command parsed from JSON without a sub object would throw NullPointerException from
     * those getters.
     */
    MdlPdtPluginsCommandSub sub;

    public String getPluginsVersion() {
        return pluginsVersion;
    }

    public void setPluginsVersion(String pluginsVersion) {
        this.pluginsVersion = pluginsVersion;
    }

    public String getPluginsName() {
        return pluginsName;
    }

    public void setPluginsName(String pluginsName) {
        this.pluginsName = pluginsName;
    }

    @Override
    public String getRegOnlyKey() {
        return sub.getRegOnlyKey();
    }

    @Override
    public String getViewManagerCanonicalName() {
        return sub.getViewManagerCanonicalName();
    }

    @Override
    public String getProxyObject() {
        return sub.getProxyObject();
    }

    @Override
    public String getProxyMethod() {
        return sub.getProxyMethod();
    }

    public MdlPdtPluginsCommandSub getSub() {
        return sub;
    }

    @Override
    public String getGetViewManagerMethod() {
        return sub.getGetViewManagerMethod();
    }

    @Override
    public Serializable getSerParams() {
        return sub.getSerParams();
    }
}
