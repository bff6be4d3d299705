package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier.LivePlanDetailEntity;

import java.util.Map;

/**
 * The retirement plan being edited: gender, age, the reserve so far, the yearly deposits before
 * and after retiring, the return rate and the yearly cost.
 */
public class LivePageData {
	public String retirementPlanId;
	public String clientId;
	public boolean male;
	public int age;
	public float existingReserve;
	public float annualDepositBeforeRetired;
	public float rateOfReturn;
	public float annualDepositAfterRetired;
	public float annualCost;

	public LivePageData(Context activity) {
	}

	/** Takes the values of a saved plan; its data comes under the names the plan is saved with. */
	public void loadFrom(LivePlanDetailEntity detail) {
		retirementPlanId = detail.retirementPlanId;
		clientId = detail.clientId;
		if (!(detail.retirePlanData instanceof Map)) {
			return;
		}
		Map<?, ?> data = (Map<?, ?>) detail.retirePlanData;
		male = !"false".equals(String.valueOf(data.get("gender")));
		age = (int) number(data.get("age"));
		existingReserve = number(data.get("existingReserve"));
		annualDepositBeforeRetired = number(data.get("annualDepositBeforeRetired"));
		rateOfReturn = number(data.get("rateOfReturn"));
		annualDepositAfterRetired = number(data.get("annualDepositAfterRetired"));
		annualCost = number(data.get("annualCost"));
	}

	private static float number(Object value) {
		if (value instanceof Number) {
			return ((Number) value).floatValue();
		}
		try {
			return value == null ? 0 : Float.parseFloat(value.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
