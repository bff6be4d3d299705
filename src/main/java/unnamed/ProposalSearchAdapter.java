package unnamed;

import android.app.Activity;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;

import java.util.List;

/**
 * The plans found by a search: the same rows as the plan list, and a tapped plan opens its full
 * report.
 */
public class ProposalSearchAdapter extends PlanningListAdapter2 {

	public ProposalSearchAdapter(Activity activity, List<PlanningInfoEntity> plans) {
		super(activity, plans);
	}
}
