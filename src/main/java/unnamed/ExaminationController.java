/*
 * Declares start, finish and retry hooks that receive a FinaceExaminationEntity, plus isCanceled
 * and reset.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;

public interface ExaminationController {
	public void onStart(FinaceExaminationEntity result);

	public void onFinish(FinaceExaminationEntity result);

	public boolean isCanceled();

	public void onRetry(FinaceExaminationEntity lastResult);

	public void reset();
}
