package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

import android.app.Activity;
import android.view.View;

/**
 * A lighter item contract with no fragment, no command and no lifecycle beyond creating the view.
 */
public interface MdlPdtPluginsViewIndependItemnterface extends MdlPdtPluginsViewCallBackInterface {
    /***
     * 当 View bug 抛出
     * @param a
     */
    void regitActivity(Activity a);
    /***
     * 界面 的 创建 Fragment初始化
     */
    View onCreateView();
    /***
     * 界面 的 第二个 生命期 函数 出现便是
     */
    void onViewCreated(View root);
}
