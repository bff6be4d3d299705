/*
 * Plain serializable holder for one fund search hit: a fund code, a custom code and a fund name,
 * each read and written through a getter and setter pair.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import java.io.Serializable;

/**
 * 基金基本信息实体 标准代码 基金名称
 * 
 */
public class GetFundPromptNetRecevier$FundSearchResultEntity implements
		Serializable {
	private String mSedol;// 基金代码
	private String awbFundID;// 自定义代码
	private String fundName;// 基金名称
	/**
	 * Set once by the constructor; it is neither static nor transient, so serializing this entity
	 * also writes the receiver it points to.
	 */
	final GetFundPromptNetRecevier this$0;

	public GetFundPromptNetRecevier$FundSearchResultEntity(GetFundPromptNetRecevier recevier) {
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
