package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity;

/**
 * The education plan of the older edit screen, which names the return rate
 * averageInvestIncreaseRate.
 */
public class EduPlanPageEntity extends EduPlanEntity {
	public float averageInvestIncreaseRate;

	public EduPlanPageEntity(Context activity) {
		super(activity);
	}

	public void fillFromDetail(EduPlanDetailEntity detail) {
		loadDetail(detail);
		averageInvestIncreaseRate = rateOfReturn;
	}
}
