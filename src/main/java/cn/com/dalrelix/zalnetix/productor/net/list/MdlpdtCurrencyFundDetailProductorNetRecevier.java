/*
 * Requests the detail of one currency fund through netDialogDo under id 3120, with datas declared
 * as a fund extra-product entity.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFundsExtraProductEntity;

import java.io.Serializable;

import unnamed.NetUtil;

public class MdlpdtCurrencyFundDetailProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取货币基金详情的网络请求id
	 * */
	public final static int GetProductDetailInfo = 3120;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public MdlPdtFundsExtraProductEntity datas;
	
	public void GetProductDetailInfo(Context act,EncodeRequest request,NetResopnseListener listener){
		// The endpoint and the id 3120 match the bank and fund/stock detail receivers, so only the
		// receiver's type tells these replies apart.
		netDialogDo(GetProductDetailInfo,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/CommonInfo/GetProductDetailInfo", request.toEncodeRequest(), null)
				,listener, false);
	}
}
