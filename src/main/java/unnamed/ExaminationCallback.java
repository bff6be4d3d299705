/*
 * Declares pass and fail callbacks taking a FinaceExaminationEntity, plus an isExamining query.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;

public interface ExaminationCallback {
	public void onPass(FinaceExaminationEntity result);

	public void onFail(FinaceExaminationEntity lastResult);

	public boolean isExamining();
}
