package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CheckinRuleEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 签到规则与签到状态.
 */
public class GetCheckinRuleNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2002;

	public CheckinRuleEntity datas;

	public void netGetCheckinRule(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "api.finance.example/webapi", -1, "/api/Checkin/GetCheckinRule", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
