/*
 * Requests the individual model portfolio through the AbstractLoginedNetRecevier base. It takes an
 * already built EncodeRequest and passes its encoded form as the query of the
 * /api/Proposal/GetIndividualModelPortfolio HTTPS address to the inherited netDialogDo under
 * requestGetIndividualModelPortfolio. The reply, a list of TreasureRecipeEntity, lands in datas.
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

public class GetIndividualModelPortfolioNetRecevier extends
		AbstractLoginedNetRecevier implements Serializable{

	public final static transient int requestGetIndividualModelPortfolio = 2023;

	public ArrayList<TreasureRecipeEntity> datas;

	private static final transient long serialVersionUID = -3446480845934577798L;
	

	// /api/Proposal/GetIndividualModelPortfolio
	public void netGetIndividualModelPortfolio(Context ctx, EncodeRequest req,
			NetResopnseListener listener) {
		// No field of req is set here, so the caller prepares the whole request.
		netDialogDo(requestGetIndividualModelPortfolio, ctx,
				NetUtil.createUri("https", "www.service.example/jinku/webapi", -1,
						"/api/Proposal/GetIndividualModelPortfolio",
						req.toEncodeRequest(), null), listener, false);
	}

}
