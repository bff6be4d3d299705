package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 客户的理财规划报告列表.
 */
public class GetProposalListInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 221;

	public List<FinanceReportInfoEntity> datas;

	public void netGetProposalListInfo(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("https", "www.finance.example/webapi", -1, "/api/Proposal/GetProposalListInfo", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
