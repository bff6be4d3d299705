/*
 * Sends the sender's parameters plus the device fingerprint to the member-center rights-upgrade
 * endpoint. The reply goes to the listener under request code 2015.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 *我的财富-提升等级
 */
public class UserRightsUpgradedNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	/**
	 * Passed to postDialogDo so a listener shared by several requests can tell this reply apart
	 * from the others.
	 */
	public static final transient int requestCode = 2015;

	public String datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		String sg = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(sender);
		// The fingerprint goes in the code field, next to the sender's parameters that
		// BeanLoginedRequest wraps.
		request.code = sg;
		postDialogDo(requestCode, context, NetUtil.createUri("https", "www.app.example/webapi", -1, "/api/MemberCenter/UserRightsUpgraded", null, null), listener, request.toEncodeParams());
	}

}
