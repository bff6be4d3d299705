/*
 * Searches products by encoding the request into the query of the search endpoint and passing it
 * to netDo under id 120. The reply's datas is declared as a list of common product entities.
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

public class MdlpdtProductorSearchNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 搜索产品的网络请求id
	 * */
	public final static int SearchProduct = 120;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public List<MdlPdtCommonEntity> datas;
	
	public void netSearchProduct(Context act,EncodeRequest request,NetResopnseListener listener){
		// The id 120 is the same number as GetFundsInfoList in the fund receiver, so a listener
		// serving both must also check the result's type.
		netDo(SearchProduct,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/CommonInfo/SearchProduct", request.toEncodeRequest(), null)
				,listener, false);
	}
}
