/*
 * Requests the detail of one FI product through netDialogDo under id 3122, with datas declared as
 * a single FI entity.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFICommonEntity;

import java.io.Serializable;

import unnamed.NetUtil;

public class MdlpdtFIFinancingDetailProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取FI产品详情的网络请求id
	 * */
	public final static int GetProductFIDetailInfo = 3122;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public MdlPdtFICommonEntity datas;
	
	public void GetProductFIDetailInfo(Context act,EncodeRequest request,NetResopnseListener listener){
		// This is the shared product-detail endpoint, and the distinct id 3122 is what lets a
		// listener recognize this reply.
		netDialogDo(GetProductFIDetailInfo,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/CommonInfo/GetProductDetailInfo", request.toEncodeRequest(), null)
				,listener, false);
	}
}
