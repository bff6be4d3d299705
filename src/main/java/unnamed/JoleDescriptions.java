package unnamed;

/**
 * The descriptions of the user roles (JoleControlModel.Jole).
 */
public interface JoleDescriptions {
	String UNLOGIN = "未登录";
	String FINANCIAL_PLANNER = "理财师";
	String FINANCIAL_REQUIRE_PERSON = "理财需求者";
}
