package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity.EducationPlanDataBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity.EducationPlanDataBean.EducationStageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The education plan being edited: the child's age, the savings so far and per year, the return
 * rate and the yearly cost of each school stage (as text, one entry per stage).
 */
public class EduPlanEntity {
	public String educationPlanId;
	public String clientId;
	public int schoolerAge;
	public float existEducationStore;
	public float rateOfReturn;
	public float educationStoreOfYear;
	public List<String> stageCostList;

	public EduPlanEntity(Context activity) {
	}

	/** Takes the values of a saved plan, the stage costs in the order of its stage list. */
	public void loadDetail(EduPlanDetailEntity detail) {
		educationPlanId = detail.getEducationPlanId();
		clientId = detail.getClientId();
		EducationPlanDataBean data = detail.getEducationPlanData();
		schoolerAge = data.getSchoolerAge();
		existEducationStore = (float) data.getExistEducationStore();
		rateOfReturn = (float) data.getAverageInvestIncreaseRate();
		educationStoreOfYear = (float) data.getEducationStoreOfYear();
		stageCostList = new ArrayList<String>();
		if (data.getEducationStageList() != null) {
			for (EducationStageListBean stage : data.getEducationStageList()) {
				stageCostList.add(String.valueOf(stage.getLearnYearExpend()));
			}
		}
	}
}
