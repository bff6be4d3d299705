/*
 * Fetches a history list from /api/FinancialData/GetFinancialDataList over http, typed as a list
 * of MyHistory. netGetHistoryList takes a caller-built EncodeRequest, encodes it into the URI
 * query and calls the inherited netDo with request code 802. It adds no fingerprint itself, so xco
 * must be complete before the call.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**
 * 我获得的问诊记录列表
 */
public class GetFinancialDataListNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    /**
     * Passed by netGetHistoryList as the first argument of the inherited netDo.
     */
    public static final transient int requestGetMyAdvisorsList = 802;

	private static final transient long serialVersionUID = -3446480845934577798L;
	
	/**
	 * Not assigned in this class; null until set from outside.
	 */
	public List<MyHistory> datas;
	
	/**
	 * A null xco throws NullPointerException when toEncodeRequest() is called.
	 */
	public void netGetHistoryList(Context context, EncodeRequest xco, NetResopnseListener netListener) {
        netDo(
        		requestGetMyAdvisorsList,
                context,
                NetUtil.createUri("http", "www.finance.example/webapi", -1,
                        "/api/FinancialData/GetFinancialDataList", xco.toEncodeRequest(), null), netListener,
                false);
	}

	/**
	 * 我的问诊记录
	 */
	public class MyHistory {

		/**
		 * Kept as text with no date parsing here.
		 */
		public String createdDate;// 创建日期
		public int financialHealth;// 报告得分
	    public int healthChange;// 得分差
		public String healthText;// 评级
	    /**
	     * financialId and reportUrl have no accessors, unlike the four fields above, so callers
	     * must read the public fields directly.
	     */
	    public String financialId;
	    public String reportUrl;

		public String getCreatedDate() {
			return createdDate;
		}

		public void setCreatedDate(String createdDate) {
			this.createdDate = createdDate;
		}

		public int getFinancialHealth() {
			return financialHealth;
		}

		public void setFinancialHealth(int financialHealth) {
			this.financialHealth = financialHealth;
		}

		public int getHealthChange() {
			return healthChange;
		}

		public void setHealthChange(int healthChange) {
			this.healthChange = healthChange;
		}

		public String getHealthText() {
			return healthText;
		}

		public void setHealthText(String healthText) {
			this.healthText = healthText;
		}

	}

}
