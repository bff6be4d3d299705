package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetInviteRelatedInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 邀请的小伙伴数量、奖励金币与奖励规则.
 */
public class GetInviteRelatedInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2008;

	public GetInviteRelatedInfoEntity datas;

	public void netDo(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.portal.example/webapi", -1, "/api/MemberCenter/GetInviteRelatedInfo", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
