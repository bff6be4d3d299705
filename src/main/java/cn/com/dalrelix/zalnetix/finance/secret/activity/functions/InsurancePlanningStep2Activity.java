package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PageEntity.CreateInsurancePageEntity;

/**
 * Step 2 of the two-step insurance form: the insurance planning screen, continuing with the page
 * bean that step 1 filled (under PARAMS_PAGE_BEAN_KEY).
 */
public class InsurancePlanningStep2Activity extends InsurancePlanningActivity {

	public static final String PARAMS_PAGE_BEAN_KEY = "PARAMS_PAGE_BEAN_KEY";

	@Override
	public void afterInit() {
		super.afterInit();
		CreateInsurancePageEntity fromStep1 = (CreateInsurancePageEntity) getIntent().getSerializableExtra(PARAMS_PAGE_BEAN_KEY);
		if (fromStep1 != null)
			mPageBean = fromStep1;
	}
}
