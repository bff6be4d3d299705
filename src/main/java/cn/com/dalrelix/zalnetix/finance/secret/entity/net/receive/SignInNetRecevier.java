/*
 * Fetches the logged-in user's check-in status from /api/Checkin/GetCheckinStatusByUser under
 * request code 2003. The encoded request is placed in the URI query and sent through the inherited
 * netDialogDo.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SignInEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

/**网络请求，获取签到信息
 *  */
public class SignInNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetCheckinStatusByUser = 2003;

	public SignInEntity datas;

	public void netGetCheckinStatusByUser(Context context, EncodeRequest encode,NetResopnseListener listener) {
		// A null encode throws here, before netDialogDo runs, and the trailing false is passed to
		// the inherited method unchanged.
		netDialogDo(requestGetCheckinStatusByUser,context, NetUtil.createUri("https",
				"www.finance.example/webapi", -1,
				"/api/Checkin/GetCheckinStatusByUser", encode.toEncodeRequest(), null), listener, false);
	}
	
}
