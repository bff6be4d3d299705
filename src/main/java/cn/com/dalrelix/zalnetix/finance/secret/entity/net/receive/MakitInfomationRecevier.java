/*
 * Fetches the company article list without login, either live or from a stored response.
 * netGetCompanyArticleList sends the encoded params as the query with netDo.
 * netGetDifClientInfoInCache reads the response stored under the bare CompanyArticles URI and
 * reports it at once. Both report request code 702, the value MakitIndexTrendRecevier also uses,
 * so the code by itself does not tell these replies apart.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitInfomationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获取资讯
 * 
 */

public class MakitInfomationRecevier extends AbstractUnLoginNetRecevier implements Serializable {
	public static final transient int requestGetCompanyArticleList = 702;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public List<MakitInfomationEntity> datas;

	/**
	 * 信息请求
	 */
	public void netGetCompanyArticleList(Context context, EncodeRequest params, NetResopnseListener listener) {
		netDo(requestGetCompanyArticleList, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/CompanyArticles/GetCompanyArticleList", params.toEncodeRequest(), null), listener, false);
	}

	public void netGetDifClientInfoInCache(Context context, NetResopnseListener listener) {
		URI createUri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/CompanyArticles/GetCompanyArticleList", null, null);
		// A null lookup survives the cast and is reported to the listener as null.
		MakitInfomationRecevier cacheResponed = (MakitInfomationRecevier) getCacheResponed(createUri.toString());
		listener.onResponse(requestGetCompanyArticleList, createUri.toString(), cacheResponed);
	};
}
