/*
 * Issues client-detail requests for a logged-in session. Each method builds a URL with
 * NetUtil.buildUrl and passes a fixed request code, the context, that URL and the caller's
 * listener to an inherited send method. The two detail calls and the Easemob lookup put
 * sendBean.toEncodeRequest() into the URL's query slot. The advisor call leaves the query null and
 * passes sendBean.toEncodeParams() to postDo as a separate last argument.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.NetUtil;

public class ClientCustomerDetailNetRecevier extends AbstractLoginedNetRecevier{
	private static final long serialVersionUID = 4374225013489115710L;
	
    /**
     * Typed as a single ClientCustomerEntity, not the list used in ClientCustomerNetRecevier; no
     * method in this class assigns it.
     */
    public ClientCustomerEntity datas;
    
    //获取战略层客户表详情信息
    public static final transient int requestGetClientDetailsInfo = 101;
    public void netGetClientDetailsInfo(Context context, BeanLoginedRequest<CommonSender> sendBean, NetResopnseListener resopnseListener) {
    	netDialogDo(requestGetClientDetailsInfo, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Clients/GetClientDetailsInfo", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
    //获取客户表详情信息
    public void netNoDialogGetClientDetailsInfo(Context context, BeanLoginedRequest<CommonSender> sendBean,
    		NetResopnseListener resopnseListener) {
    	// Sends the same code, 101, and the same URL as netGetClientDetailsInfo. The only
    	// difference is the inherited call, netDo instead of netDialogDo, so code 101 alone does
    	// not show which of the two was used.
    	netDo(requestGetClientDetailsInfo, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Clients/GetClientDetailsInfo", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
    //通过easemobId获取客户信息
    public static final transient int requestGetClientInfoByEasemobId = 105;
    public void netGetClientInfoByEasemobId(Context context, BeanLoginedRequest<CommonSender> sendBean, NetResopnseListener resopnseListener) {
    	netDo(requestGetClientInfoByEasemobId, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Clients/GetClientInfoByEasemobId", sendBean.toEncodeRequest(), null), resopnseListener,false);
    }
    
    //添加顾问并返回信息
    public static final transient int requestAddAdvisorAndReturnInfo = 102;
    public void netAddAdvisorAndReturnInfo(Context context, BeanLoginedRequest<CommonSender> sendBean, NetResopnseListener resopnseListener) {
    	postDo(requestAddAdvisorAndReturnInfo, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/FindAdvisor/AddAdvisorAndReturnInfo", null, null), resopnseListener,sendBean.toEncodeParams());
    }
    
}
