/*
 * Sends three product-list requests: the fund list, the product library and the user's collection.
 * All three answer with a list of common product entities. Each method builds its URI with
 * Apache's URIUtils, putting the encoded request in the query and passing port -1 so no port
 * appears. It then calls netDo under its own id. The reply's datas is declared as a list of common
 * product entities.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.client.utils.URIUtils;

public class MdlpdtFundProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取基金的网络请求id
	 * */
	public final static int GetFundsInfoList = 120;
	/**
	 * 获取产品库
	 * */
	public final static int GetProductLibilary = 121;
	/**
	 * 获取我的收藏
	 * */
	public final static int GetMyCollectionProductList = 122;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public List<MdlPdtCommonEntity> datas;
	
	
	
	public void netGetFundsInfoList(Context act,EncodeRequest request,NetResopnseListener listener){
		// If createURI throws URISyntaxException, the trace is printed, uri stays null, and netDo
		// is still called with that null.
		URI uri = null;
		try {
			uri = URIUtils.createURI("http", "api.example/app/webapi", -1, "/api/Funds/GetFundsInfoList", request.toEncodeRequest(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// The id 120 is also used by SearchProduct in the search receiver, so a shared listener
		// has to check the result's type as well.
		netDo(GetFundsInfoList,act,uri,listener, false);
	}
	
	public void GetProductLibilary(Context act, EncodeRequest request, NetResopnseListener listener) {
		URI uri = null;
		try {
			uri = URIUtils.createURI("http", "api.example/app/webapi", -1, "/api/ProductLibilary/GetProductLibilary", request.toEncodeRequest(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// The id 121 is also used by GetBanksInfoList in the bank list receiver.
		netDo(GetProductLibilary,act,uri,listener, false);
	}
	
	public void GetMyCollectionProductList(Context act, EncodeRequest request, NetResopnseListener listener) {
		URI uri = null;
		try {
			// On URISyntaxException this path, like the two above, leaves uri null and still calls
			// netDo with it.
			uri = URIUtils.createURI("http", "api.example/app/webapi", -1, "/api/ProductCollection/GetMyCollectionProductList", request.toEncodeRequest(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		netDo(GetMyCollectionProductList,act,uri,listener, false);
	}
}
