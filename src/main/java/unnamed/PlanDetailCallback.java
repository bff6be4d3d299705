/*
 * Receives the plan detail that AdvisorInfoListener loads, only ever with a non-null entity.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;

public interface PlanDetailCallback {
    public void onDetailLoaded(PlanDetailInfoEntity planDetailInfoEntity);
}
