/*
 * Requests the detail of one trust product through netDialogDo under id 3121, with datas declared
 * as a single TR entity.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTRCommonEntity;

import java.io.Serializable;

import unnamed.NetUtil;

/** 
 * Description:  信托产品详情数据
 */
public class MdlpdtTRFinancingDetailProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取信托产品详情的网络请求id
	 * */
	 public final static int GetProductTRDetailInfo = 3121;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public MdlPdtTRCommonEntity datas;
	
	public void GetProductTRDetailInfo(Context act,EncodeRequest request,NetResopnseListener listener){
		// It calls the shared product-detail endpoint, and only the id 3121 and the TR type of
		// datas set this reply apart from the other detail receivers.
		netDialogDo(GetProductTRDetailInfo,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/CommonInfo/GetProductDetailInfo", request.toEncodeRequest(), null)
				,listener, false);
	}
}
