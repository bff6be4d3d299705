/*
 * Asks the CheckVersion endpoint for update information, without login. netGetCheckVersionUpdate
 * takes a plain BeanRequest rather than a logged-in one. It encodes the request into the query of
 * the CheckVersion URI and calls netDialogDo with request code 101.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.NetUtil;

/**
 * 更新版本信息获取
 * 
 */
public class NewVersionNetRecevier extends AbstractUnLoginNetRecevier {
	public static final transient int requestGetCheckVersionUpdate = 101;
	private static final long serialVersionUID = 5413036754089518899L;
	/**
	 * Reuses the APKUpdateRecever type nested in APKUpdateNetRecevier for its payload.
	 */
	public APKUpdateNetRecevier.APKUpdateRecever datas;

	public void netGetCheckVersionUpdate(Context context, BeanRequest<CommonSender> param, NetResopnseListener listener) {
		netDialogDo(requestGetCheckVersionUpdate, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/CheckVersion/CheckVersion", param.toEncodeRequest(), null), listener, false);

	}

}
