package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.UserWranningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 理财规划提醒设置列表.
 */
public class GetProposalAlertListRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 303319614;

	public List<UserWranningEntity.ProposalAlertList> datas;

	public void netGetProposalAlertList(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi", -1, "/api/Warning/GetProposalAlertList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
