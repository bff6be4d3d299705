/*
 * Receives the server's update data from checkUpdate when a newer version exists.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.APKUpdateNetRecevier.APKUpdateRecever;

interface ApkUpdateListener {
	
	/**
	 * 检查出更新
	 */
	public void onUpdateChecked (APKUpdateRecever mDatas);

}
