/*
 * Requests the detail of one private-fund product through netDialogDo under id 3123, with datas
 * declared as a single PF entity.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtPFCommonEntity;

import java.io.Serializable;

import unnamed.NetUtil;

/** 
 * Description: 私募产品详情数据
 */
public class MdlpdtPFFinancingDetailProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取私募产品详情的网络请求id
	 * */
	public final static int GetProductPFDetailInfo = 3123;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public MdlPdtPFCommonEntity datas;
	
	public void GetProductPFDetailInfo(Context act,EncodeRequest request,NetResopnseListener listener){
		// It calls the same product-detail endpoint as the other detail receivers, and the
		// distinct id 3123 is what lets a listener recognize this reply.
		netDialogDo(GetProductPFDetailInfo,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/CommonInfo/GetProductDetailInfo", request.toEncodeRequest(), null)
				,listener, false);
	}
}
