/*
 * Opens fragment index 44 of GroupFinanceSecretTopControlActivity with the client set through
 * setClientEntity. Call setClientEntity before startPlanning.
 */
package cn.com.dalrelix.JinKuAgency.control;

import android.content.Context;
import android.content.Intent;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

/**
 * 做规划
 */
public class GoDoPlanningControl {
	public Context context;

	public GoDoPlanningControl(Context context) {

		this.context = context;
	}

	/**
	 * 进入结束规划
	 */
	public void startPlanning() {
		Intent intent = new Intent(context, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 44);

		// If setClientEntity was not called, this extra is null.
		intent.putExtra("FinancePlanningMessageFragment_Option_Params", clientEntity);

		context.startActivity(intent);
	}

	private ClientCustomerEntity clientEntity;

	/**
	 * @param clientEntity 客户信息
	 */
	public void setClientEntity(ClientCustomerEntity clientEntity) {
		this.clientEntity = clientEntity;
	}
}
