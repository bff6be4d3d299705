/*
 * Loads the warning settings of a logged-in account from the Warning/GetAccountAlertInfo path. The
 * EncodeRequest supplies the query, netDo gets code 1101, and datas is typed as a list of
 * AccoutSetWaernEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutSetWaernEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class AccoutSetWranNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public List<AccoutSetWaernEntity> datas;

	/**
	 * Distinct from 301, which AccoutWranNetRecevier uses for the prompt variant in the same
	 * Warning API group.
	 */
	public static final transient int requestGetAccountAlertInfo = 1101;
	private static final transient long serialVersionUID = -3446480845934577798L;

	public void netGetAccountAlertInfo(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetAccountAlertInfo, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/Warning/GetAccountAlertInfo", request.toEncodeRequest(), null), listener, false);
	}
}
