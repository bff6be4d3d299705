/*
 * Requests the detail of one BOE product through netDialogDo under id 3124 and declares the
 * reply's datas as a single BOE entity.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtBOECommonEntity;

import java.io.Serializable;

import unnamed.NetUtil;

/** 
 * Description:  银保产品的详情数据
 */
public class MdlpdtBOEFinancingDetailProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取银保产品详情的网络请求id
	 * */
	public final static int GetProductBOEDetailInfo = 3124;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public MdlPdtBOECommonEntity datas;
	
	public void GetProductBOEDetailInfo(Context act,EncodeRequest request,NetResopnseListener listener){
		// This is the same endpoint the bank, fund, FI, trust and private-fund detail receivers
		// call. Only the id and the declared type of datas differ, so the caller chooses this
		// class to get a BOE-typed entity.
		netDialogDo(GetProductBOEDetailInfo,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/CommonInfo/GetProductDetailInfo", request.toEncodeRequest(), null)
				,listener, false);
	}
}
