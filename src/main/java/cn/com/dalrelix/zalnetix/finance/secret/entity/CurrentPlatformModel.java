/*
 * Two constants, each pairing a description from PlatformDescribles with an English code, plus
 * lookups from either string back to its constant.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import unnamed.PlatformDescribles;

public enum CurrentPlatformModel {
    FinancialPlanner(PlatformDescribles.FINANCIAL_PLANNER, "USER"), FinancialRequirePerson(PlatformDescribles.FINANCIAL_REQUIRE_PERSON, "CLIENT");

    private String describle;
    private String enName;

    CurrentPlatformModel(String describle, String enName) {
        this.describle = describle;
        this.enName = enName;
    }

    public String getDescrible() {
        return describle;
    }

    public String getEnName() {
        return enName;
    }

    /**
     * Scans the constants in declaration order and returns the first whose description matches,
     * ignoring case. No match or a null argument yields null, since equalsIgnoreCase(null) is
     * false.
     */
    public static CurrentPlatformModel getPlatformModel(String value) {
        for (CurrentPlatformModel currentPlatformModel : CurrentPlatformModel
                .values()) {
            if (currentPlatformModel.getDescrible().equalsIgnoreCase(value)) {
                return currentPlatformModel;
            }
        }
        return null;
    }

    /**
     * Runs the same scan on the English code: "client" matches CLIENT and returns
     * FinancialRequirePerson, while "admin" returns null.
     */
    public static CurrentPlatformModel getPlatformModelByEnName(String enName) {
        for (CurrentPlatformModel currentPlatformModel : CurrentPlatformModel
                .values()) {
            if (currentPlatformModel.getEnName().equalsIgnoreCase(enName)) {
                return currentPlatformModel;
            }
        }
        return null;
    }

}
