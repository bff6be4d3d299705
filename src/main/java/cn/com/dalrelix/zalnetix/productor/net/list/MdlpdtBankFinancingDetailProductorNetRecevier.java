/*
 * Requests the detail of one bank product through netDialogDo under id 3120, with datas declared
 * as a bank financing entity.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtBankFinancingInfoEntity;

import java.io.Serializable;

import unnamed.NetUtil;

/** 
 * 类描述： Bank产品的详情数据
 */
public class MdlpdtBankFinancingDetailProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取银行产品详情的网络请求id
	 * */
	public final static int GetProductDetailInfo = 3120;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public MdlPdtBankFinancingInfoEntity datas;
	
	public void GetProductDetailInfo(Context act,EncodeRequest request,NetResopnseListener listener){
		// The id 3120 is also used by the currency-fund and fund/stock detail receivers on the
		// same endpoint, so a listener handling several of them must check the result's type, not
		// just the id.
		netDialogDo(GetProductDetailInfo,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/CommonInfo/GetProductDetailInfo", request.toEncodeRequest(), null)
				,listener, false);
	}
}
