package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.sdk.network.NetType;

/***
 * 标准 Plugins 回调事件集 借口
 */
public interface MdlPdtPluginsViewInterface extends MdlPdtPluginsViewCallBackInterface {
    /***当 View bug 抛出
     * @param a
     */
    void regitActivity(Activity a);
    /***
     * 当 Fragment bug 抛出
     * @param f
     */
	void regitFragment(Fragment f);
    /***
     * 传入 命令 集合 复写实现类 应持有参数
     * @param pc
     */
    void regitCommand(MdlPdtPluginsCommandInterface pc);
    /***
     * 连接上网络 后 调用
     */
    void onConnect(NetType con);
    /***
     * 断开网络 后 调用
     */
    void onDisConnect();
    /***
     * 返回后 调用
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /***
     * 界面 的 创建 Fragment初始化
     */
    View onCreateView(ViewGroup container,Bundle savedInstanceState);
    /***
     * 界面 的 第二个 生命期 函数 出现便是
     */
    void onViewCreated(View root,Bundle savedInstanceState);
    /***
     * 界面 的活动状态 表征
     */
    void onResume();
    /**
     * Counterpart of onResume; together they bracket the active state. Work started in onResume
     * belongs here, before onDestroy releases the remaining resources.
     */
    void onPause();
    /***
     * 界面 Destroy 此时 需要释放 原有资源
     */
    void onDestroy();
    /***
     * 效验 是否 绑定了 界面 对象
     */
    FragmentActivity getAttachFragmentActivity();
}
