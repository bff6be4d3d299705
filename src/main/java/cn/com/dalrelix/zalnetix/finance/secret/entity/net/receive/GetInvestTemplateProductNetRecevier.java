/*
 * Requests a list of InvestTemplateProductEntity through the AbstractLoginedNetRecevier base.
 * netGetIndividualModelPortfolio takes a BeanLoginedRequest that already holds the CommonSender,
 * encodes it into the query of an HTTPS address, and passes that to the inherited netDo with
 * requestGetIndividualModelPortfolio. The reply list is held in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.util.List;

import unnamed.NetUtil;

/**
 * api/IndividualModelPortfolio/GetIndividualModelPortfolio
 *
 */
public class GetInvestTemplateProductNetRecevier extends
		AbstractLoginedNetRecevier {

	public final static transient int requestGetIndividualModelPortfolio = 2101;

	/**
	 * Filled with the reply list of template products.
	 */
	public List<InvestTemplateProductEntity> datas;

	private static final long serialVersionUID = 4374225013489115710L;
	

	/**
	 * Sets no field on req, so any code value it carries must come from the caller.
	 */
	public void netGetIndividualModelPortfolio(Context ctx, BeanLoginedRequest<CommonSender> req,
			NetResopnseListener listener) {
		netDo(requestGetIndividualModelPortfolio, ctx,
				NetUtil.createUri("https", "www.service.example/jinku/webapi", -1,
						"api/IndividualModelPortfolio/GetIndividualModelPortfolio",
						req.toEncodeRequest(), null), listener, false);
	}

}
