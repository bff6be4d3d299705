package unnamed;

/**
 * The descriptions of the two platforms (CurrentPlatformModel); the string resource
 * current_platform names the one this build is.
 */
public class PlatformDescribles {
	public static final String FINANCIAL_PLANNER = "FinancialPlanner";
	public static final String FINANCIAL_REQUIRE_PERSON = "FinancialRequirePerson";
}
