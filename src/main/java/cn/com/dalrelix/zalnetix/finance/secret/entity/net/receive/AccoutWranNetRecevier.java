/*
 * Fetches alert prompts for a logged-in account through Warning/GetPromptAccountAlertInfo, with
 * the encoded request as the URI query and code 301 passed to the inherited netDo. Its datas holds
 * AlarmInfoEntity items, not the AccoutSetWaernEntity settings typed by the sibling alert-info
 * receiver.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AlarmInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class AccoutWranNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public List<AlarmInfoEntity> datas;

	public static final transient int requestGetPromptAccountAlertInfo = 301;
	private static final transient long serialVersionUID = -3446480845934577798L;

	/**
	 * request must be non-null, since toEncodeRequest is called on it before netDo runs.
	 */
	public void netGetPromptAccountAlertInfo(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetPromptAccountAlertInfo, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/Warning/GetPromptAccountAlertInfo", request.toEncodeRequest(), null), listener, false);
	}
}
