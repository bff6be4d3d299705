package unnamed;

/**
 * The descriptions of the two platforms (CurrentPlatformModel); the string resource
 * current_platform names the one this build is.
 */
public class br {
	public static final String a = "FinancialPlanner";
	public static final String b = "FinancialRequirePerson";
}
