/*
 * Fetches start-page content without login. netGetNavigationPage encodes the given params into the
 * query of the StartPage GetStartPage URI and sends them through netDo under request code 222.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NavigationPageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 引导页请求
 * 
 */

public class NavigationPageNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	public static final transient int requestGetNavigationPage = 222;
	private static final transient long serialVersionUID = -3446480845934577798L;
	/**
	 * Start-page content carried by this response as a NavigationPageEntity.
	 */
	public  NavigationPageEntity datas;

	/**
	 * 信息请求
	 */
	public void netGetNavigationPage(Context context, EncodeRequest params, NetResopnseListener listener) {
		netDo(requestGetNavigationPage, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/StartPage/GetStartPage", params.toEncodeRequest(), null), listener,false);
	}
}
