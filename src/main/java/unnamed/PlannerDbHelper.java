package unnamed;

import cn.com.dalrelix.JinKuAgency.dao.FinancialPlannerEntityDao;
import cn.com.dalrelix.JinKuAgency.entity.FinancialPlannerEntity;

import de.greenrobot.dao.db.DaoSession;

import java.util.List;

/**
 * The logged-in planner's details kept in the local table: one row, replaced on each save (the
 * table is cleared on logout).
 */
public class PlannerDbHelper {

	public static void savePlanner(FinancialPlannerEntity planner, DaoSession session) {
		FinancialPlannerEntityDao dao = (FinancialPlannerEntityDao) session.getDao(FinancialPlannerEntity.class);
		dao.deleteAll();
		dao.insertOrReplace(planner);
	}

	/** The saved planner, or null when none is saved. */
	public static FinancialPlannerEntity loadPlanner(DaoSession session) {
		FinancialPlannerEntityDao dao = (FinancialPlannerEntityDao) session.getDao(FinancialPlannerEntity.class);
		List<FinancialPlannerEntity> planners = dao.loadAll();
		return planners.isEmpty() ? null : planners.get(0);
	}
}
