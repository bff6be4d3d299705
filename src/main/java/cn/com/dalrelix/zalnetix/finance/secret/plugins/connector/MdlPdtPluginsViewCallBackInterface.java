package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

import android.view.View;

/***
 * 标准 Plugins 回调事件集 借口
 */
public interface MdlPdtPluginsViewCallBackInterface extends View.OnClickListener {
	/***
	 * 开启 方法回调借口
	 * @param args
	 * @return
	 */
	Object onCallBackView(Object... args);
	/***
	 * 可由 外部设置的主动回调 用于从Psr反向回调 V 方法
	 * @param args
	 * @return
	 */
	Object onActiveBackView(Object... args);
}
