package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetInvitedUsersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 已邀请的用户.
 */
public class GetInvitedUsersNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public List<GetInvitedUsersEntity> datas;

	public static final transient int requestCode = 2007;

	public void netDo(Context context, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(CommonSenderFactory.createCommonSender());
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.portal.example/webapi", -1, "/api/MemberCenter/GetInvitedUsers", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}


}
