/*
 * Requests the user's individual model portfolio through netDo under id 2101 and declares datas as
 * an ArrayList of common product entities. Unlike most receivers here, it extends
 * AbstractLoginedNetRecevier.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;

import java.util.ArrayList;

import unnamed.NetUtil;

/** 
 * 类描述：获取投资建议内容
 * */
public class MdlpdtInvestTemplateProductNetRecevier extends AbstractLoginedNetRecevier{
	/**
	 * 获取投资建议的网络请求id
	 * */
	public final static transient int requestGetIndividualModelPortfolio = 2101;
	private static final long serialVersionUID = 4374225013489115710L;
	public ArrayList<MdlPdtCommonEntity> datas;
	
	
	/**
	 * It takes a BeanLoginedRequest wrapping a CommonSender instead of a plain EncodeRequest, so
	 * the caller must build the sender and wrap it before calling.
	 */
	public void netGetIndividualModelPortfolio(Context act,BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		// Unlike the other receivers, this path string has no leading slash, and it is passed to
		// NetUtil.createUri as it stands.
		netDo(requestGetIndividualModelPortfolio, act, 
				NetUtil.createUri("http", "api.example/app/webapi", -1, "api/IndividualModelPortfolio/GetIndividualModelPortfolio", request.toEncodeRequest(), null),
				listener, false);
	}
	
}
