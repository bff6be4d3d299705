package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

import android.app.Activity;
import android.support.v4.app.Fragment;

/***
 * 标准 Program 池借口
 */
public interface MdlPdtPluginsViewRegPoolInterface {
    /***
     * 根据 Command 从 CommandRegPool 中获得一个 Pg 实例
     *
     * 考虑到 startact与setcont 的差异 我们需要交由 plugins 自己实现
     *
     * 此接口主要 用于 插件 启动方法自动生成 显式启动
     *
     * @param com
     */
    MdlPdtPluginsViewInterface getRegPluginsView(MdlPdtPluginsCommandInterface com,Fragment f,Activity a);
}
