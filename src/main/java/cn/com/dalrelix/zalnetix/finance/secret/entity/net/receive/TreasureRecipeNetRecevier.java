/*
 * Fetches wealth formula proposals from /api/Proposal/GetWealthFormulaInfo under request code 225,
 * through the inherited netDialogDo. The encoded request goes in the URI query, and datas is
 * declared as an ArrayList of TreasureRecipeEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.NetUtil;

/**获取模型提案
 **/
public class TreasureRecipeNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	//请求码
	public static final transient int requestGetWealthFormulaInfo = 225;

	//注意 list 类型
	public ArrayList<TreasureRecipeEntity> datas;

	/**
	 * The parameter is named bean but is a plain EncodeRequest, and only its toEncodeRequest()
	 * output is used, as the query string.
	 */
	public void netGetWealthFormulaInfo(Context context, EncodeRequest bean, NetResopnseListener listener){
		netDialogDo(requestGetWealthFormulaInfo,context, 
				NetUtil.createUri("https", 
						"www.finance.example/webapi", 
						-1, 
						"/api/Proposal/GetWealthFormulaInfo", 
						bean.toEncodeRequest(), null), 
						listener, false);
	}

}
