/*
 * Requests a changed recommended product group for a logged-in user. netDo wraps the CommonSender
 * in a BeanLoginedRequest and sets the device fingerprint as its code. It then encodes the whole
 * request into the URI query and calls netDialogDo with code 2012. Results are typed as
 * TreasureRecipeEntity items in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.NetUtil;

/**
 * 组合推荐
 */
public class ChangeRecommendProductGroupRecevier extends AbstractLoginedNetRecevier implements Serializable{
	
	public static final transient int requestCode = 2012;
	/** 返回推荐方案 */
	public ArrayList<TreasureRecipeEntity> datas;
	
	/**
	 * 组合推荐
	 * @param context
	 * @param coinrsInfo
	 * @param listener
	 */
	public void netDo(Context context,CommonSender coinrsInfo, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();

		// The variable is typed as the BeanRequest supertype, so code and toEncodeRequest are
		// members that BeanRequest itself declares or inherits.
		BeanRequest beanLoginedRequest = new BeanLoginedRequest<CommonSender>(coinrsInfo);
		beanLoginedRequest.code = code;
		// Unlike the calculate receivers, the data travels in the query string through netDialogDo
		// rather than as posted parameters.
		netDialogDo(requestCode, context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/Proposal/ChangeRecommendProductGroup", beanLoginedRequest.toEncodeRequest(), null),
				listener, false);
	}

}
