/*
 * Requests fund prompts and keeps the list of matches. netDo wraps the CommonSender in a
 * BeanRequest, stores RootApplication.getFingerPrint() in the wrapper's code field, encodes the
 * wrapper into the query of an HTTPS address for /api/Funds/GetFundPrompt, and passes it to the
 * inherited netDo with requestCode. The nested FundSearchResultEntity is the type of each element
 * of datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class GetFundPromptNetRecevier extends AbstractUnLoginNetRecevier
	implements Serializable {
	public final static transient int requestCode = 2012;


	/**
	 * Each element holds a fund code, a custom code and a fund name.
	 */
	public List<FundSearchResultEntity> datas;


	public void netDo(Context ctx,
                      CommonSender req, NetResopnseListener listener) {
		String sedol = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(req);
		// Assigned before the wrapper is encoded below, so whatever toEncodeRequest reads from
		// code is already set.
		bean.code = sedol;
		netDo(requestCode, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1,
				"/api/Funds/GetFundPrompt", bean
						.toEncodeRequest(), null), listener, false);
	}

	/**
	 * 基金基本信息实体 标准代码 基金名称
	 * 
	 */
	public static class FundSearchResultEntity implements
			Serializable {
		private String mSedol;// 基金代码
		private String awbFundID;// 自定义代码
		private String fundName;// 基金名称
		/**
		 * Final back-reference to the receiver that created this entity; the only constructor
		 * takes that receiver, so every instance needs one.
		 */
		final GetFundPromptNetRecevier this$0;

		public FundSearchResultEntity(GetFundPromptNetRecevier recevier) {
			this$0 = recevier;
		}

		public String getMSedol() {
			return mSedol;
		}

		public void setMSedol(String mSedol) {
			this.mSedol = mSedol;
		}

		public String getAwbFundID() {
			return awbFundID;
		}

		public void setAwbFundID(String awbFundID) {
			this.awbFundID = awbFundID;
		}

		public String getFundName() {
			return fundName;
		}

		public void setFundName(String fundName) {
			this.fundName = fundName;
		}

	}
}
