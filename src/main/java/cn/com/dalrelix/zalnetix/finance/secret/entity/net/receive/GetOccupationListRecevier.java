package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.OccupationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 职业列表.
 */
public class GetOccupationListRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 803;

	public List<OccupationEntity> datas;

	public void netGetOccupationList(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.service.example/webapi", -1, "/api/Users/GetOccupationList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
