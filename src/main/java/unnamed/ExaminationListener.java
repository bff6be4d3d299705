/*
 * Declares one callback that receives a FinaceExaminationEntity result.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;

public interface ExaminationListener {
	public void onResult(FinaceExaminationEntity result);
}
