package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SubBankEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 支行列表 of a bank.
 */
public class GetSubBankListRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 803;

	public List<SubBankEntity> datas;

	public void netGetSubBranch(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("https", "www.finance-service.example/webapi", -1, "/api/Agency/GetSubBankList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
