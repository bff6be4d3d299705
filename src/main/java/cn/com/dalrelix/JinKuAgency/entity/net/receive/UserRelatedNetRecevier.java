/*
 * Fetches related information for a logged-in user with request code 101 through the inherited
 * netDo, building an https address whose query is the encoded request.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.UserRelatedEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.NetUtil;

/**@描述 用户相关信息网络处理*/
public class UserRelatedNetRecevier extends AbstractLoginedNetRecevier {
	public static final transient int requestGetUserRelatedInfo = 101;
	/**
	 * A single entity rather than a list, unlike the datas fields in the other receivers.
	 */
	public UserRelatedEntity datas;
	
	/**@描述 获取用户相关信息
	 *@param context
	 *@param requestParam
	 *@param netResopnseListener void*/
	public void netGetUserRelatedInfo(Context context, BeanLoginedRequest<CommonSender> requestParam, NetResopnseListener netResopnseListener) {
		// Throws on a null requestParam, because toEncodeRequest is called before netDo.
		netDo(requestGetUserRelatedInfo, context, NetUtil.createUri("https",
				"www.agency.example/webapi", -1, "/api/Users/GetUserRelatedInfo",
				requestParam.toEncodeRequest(), null), netResopnseListener, false);
	}
}
