/*
 * Issues key-client list, search, update and delete requests for a logged-in session. Each public
 * method builds a URL with NetUtil.buildUrl and hands a request code, the context, that URL and
 * the caller's listener to one of four inherited calls. For netDo and netDialogDo,
 * sendBean.toEncodeRequest() fills the URL's query slot. For postDo and postDialogDo,
 * sendBean.toEncodeParams() goes in as a separate last argument. Several endpoints have a pair of
 * methods that share one code and one URL and differ only in the dialog and non-dialog call. The
 * datas field holds a list of ClientCustomerEntity and is not assigned here.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.util.List;

import unnamed.NetUtil;

public class ClientCustomerNetRecevier extends AbstractLoginedNetRecevier{
	private static final long serialVersionUID = 4374225013489115710L;
	
    /**
     * Typed as a list of entities, unlike the single entity in ClientCustomerDetailNetRecevier; no
     * method here writes it.
     */
    public List<ClientCustomerEntity> datas;
    
    /**
     * ---------------------重点客户接口---------------------------------
     */
    //获取全部的重点客户信息列表
    public static final transient int requestGetAllClientsList = 101;
    public void netGetAllClientsList(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	netDo(requestGetAllClientsList, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Users/GetAllClientsList", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
    
    public void netDialogGetAllClientsList(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	netDialogDo(requestGetAllClientsList, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Users/GetAllClientsList", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
    
    // 重点客户删除
    public static final transient int requestGetDeleteClient = 102;
    /**
     * POST form: the URL carries no query and the request data comes from
     * sendBean.toEncodeParams(). netGetDeleteClient below makes the same call through postDo
     * instead of postDialogDo.
     */
    public void netGetDialogDeleteClient(Context context,BeanLoginedRequest<CommonSender> sendBean, NetResopnseListener resopnseListener) {
    	postDialogDo(requestGetDeleteClient, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Clients/GetDeleteClient", null, null), resopnseListener,sendBean.toEncodeParams());
    }
    
    public void netGetDeleteClient(Context context,BeanLoginedRequest<CommonSender> sendBean, NetResopnseListener resopnseListener) {
    	postDo(requestGetDeleteClient, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Clients/GetDeleteClient", null, null), resopnseListener,sendBean.toEncodeParams());
    }
    
    //重点客户的更新客户为已成交
    public static final transient int requestGetChangeClientToFormal = 103;
    public void netGetChangeClientToFormal(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	postDialogDo(requestGetChangeClientToFormal, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Clients/GetChangeClientToFormal", sendBean.toEncodeRequest(), null), resopnseListener,sendBean.toEncodeParams());
    }
    
    //获取已成交（独享）、未成交（共享）客户信息列表
    public static final transient int requestGetSearchClient = 104;
    /**
     * Pairs with netGetSearchClient below, with the same code 104 and URL; this one goes through
     * netDialogDo, the other through netDo.
     */
    public void netDialogGetSearchClient(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	netDialogDo(requestGetSearchClient, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Users/GetSearchClient", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
    public void netGetSearchClient(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	netDo(requestGetSearchClient, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Users/GetSearchClient", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
    
    //通过手机号获取客户信息
    public static final transient int requestGetClientInfoByMobile = 1042;
    public void netGetClientInfoByMobile(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	netDialogDo(requestGetClientInfoByMobile, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Users/GetClientInfoByMobile", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }

    public static final transient int requestGetSearchClientForSelect = 1041;
    /**
     * Hits the same GetSearchClient endpoint as netGetSearchClient with an identical URL. The
     * request code passed along is 1041 instead of 104.
     */
    public void netGetSearchClientForSelect(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	netDo(requestGetSearchClientForSelect, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Users/GetSearchClient", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }

    public static final transient int requestGetSearchClientForSetting = 1042;
    public void netGetSearchClientForSetting(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	// Built the same way as the search calls, with sendBean in the query, but it targets the
    	// GetSettingSearchClient endpoint instead.
    	netDo(requestGetSearchClientForSetting, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Users/GetSettingSearchClient", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
    
    //更新客户信息
    public static final transient int requestGetUpdateClientInfo = 106;
    /**
     * Write call: sendBean's fields travel through toEncodeParams() rather than in the URL.
     * netDialogGetUpdateClientInfo below is the postDialogDo twin with the same code 106.
     */
    public void netGetUpdateClientInfo(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	postDo(requestGetUpdateClientInfo, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Clients/GetUpdateClientInfo", null, null), resopnseListener,sendBean.toEncodeParams());
    }
    public void netDialogGetUpdateClientInfo(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	postDialogDo(requestGetUpdateClientInfo, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Clients/GetUpdateClientInfo", null, null), resopnseListener,sendBean.toEncodeParams());
    }
    
    //获取客户信息
    public static final transient int requestGetClientInfo = 108;
    /**
     * This endpoint sits under the Warning path rather than Users or Clients like the rest of the
     * class. The request still goes as a query built from sendBean.toEncodeRequest().
     */
    public void netGetClientInfo(Context context, BeanLoginedRequest<CommonSender> sendBean,NetResopnseListener resopnseListener) {
    	netDo(requestGetClientInfo, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Warning/GetClientInfo", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
}
