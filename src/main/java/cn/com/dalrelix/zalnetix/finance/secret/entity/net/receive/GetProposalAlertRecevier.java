package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 理财规划提醒.
 */
public class GetProposalAlertRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 906;

	public List<HomePersonEntity.ProposalAlert> datas;

	public void netGetProposalAlert(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi", -1, "/api/Warning/GetProposalAlert", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
