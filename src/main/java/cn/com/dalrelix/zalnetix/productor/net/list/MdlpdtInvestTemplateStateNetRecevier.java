/*
 * Asks whether the user's individual model portfolio has been created. It builds the URI with
 * Apache's URIUtils, with the encoded request as the query and port -1 so no port appears, then
 * calls netDo under id 223. The reply's datas is declared as a list of state entities.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestStateEntity;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.client.utils.URIUtils;

public class MdlpdtInvestTemplateStateNetRecevier extends AbstractLoginedNetRecevier implements Serializable{
	/**
	 * 获取投资建议创建状态的网络请求id
	 * */
	public final static transient int requestGetIndividualModelPortfolioCreatedState = 223;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public List<MdlPdtInvestStateEntity> datas;
	
	
	
	public void netGetIndividualModelPortfolioCreatedState(Context act,EncodeRequest request,NetResopnseListener listener){
		// uri starts as null so that it is still defined after the catch block.
		URI uri = null;
		try {
			uri = URIUtils.createURI("http", "api.example/app/webapi", -1, "/api/IndividualModelPortfolio/GetIndividualModelPortfolioCreatedState", request.toEncodeRequest(), null);
		} catch (URISyntaxException e) {
			// When createURI throws, only the stack trace is printed, and netDo below still runs
			// with uri set to null.
			e.printStackTrace();
		}
		netDo(requestGetIndividualModelPortfolioCreatedState,act,uri,listener, false);
	}
}
