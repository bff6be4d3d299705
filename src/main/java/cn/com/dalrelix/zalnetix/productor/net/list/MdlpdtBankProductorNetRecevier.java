/*
 * Requests the bank product list by encoding the request into the query of the bank-product
 * endpoint and passing it to netDo under id 121. The reply's datas is declared as a list of common
 * product entities.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class MdlpdtBankProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取银行产品列表的网络请求id
	 */
	public final static int GetBanksInfoList = 121;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public List<MdlPdtCommonEntity> datas;
	
	
	
	public void netGetBanksInfoList(Context act,EncodeRequest request,NetResopnseListener listener){
		// The id 121 is the same number as GetProductLibilary in the fund receiver, so a listener
		// shared by both must also check the result's type.
		netDo(GetBanksInfoList,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/BankProduct/GetBankProductList", request.toEncodeRequest(), null)
				,listener, false);
	}
}
