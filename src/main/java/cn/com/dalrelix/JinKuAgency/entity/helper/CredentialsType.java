/*
 * Defines four credential kinds. Each pairs an Android string resource id with a short text code,
 * and the code can be turned back into its kind. Each code is the same as the constant's own name.
 */
package cn.com.dalrelix.JinKuAgency.entity.helper;

import cn.com.dalrelix.JinKuAgency.R;

public enum CredentialsType {

    AFP(R.string.AFPRegisterNumber, "AFP"),
    CFP(R.string.CFPRegisterNumber, "CFP"),
    /**
     * 欧洲金融理财师（EFP）：European Financial Planner
     */
    EFP(R.string.EFPRegisterNumber, "EFP"),
    /**
     * 中银理财师（CPB）：China Private Banker
     */
    CPB(R.string.CPBRegisterNumber, "CPB");

    /**
     * Android string resource id, not a numeric credential value.
     */
    final int number;
    final String describle;

    CredentialsType(int number, String desc) {
        this.number = number;
        this.describle = desc;
    }

    public int getNumber() {
        return number;
    }

    public String getDescrible() {
        return describle;
    }

    /**
     * Compares by exact, case-sensitive equals against each code in declaration order. Null, or
     * text matching none of the four codes (for example "afp"), gives null instead of an exception
     * like valueOf would throw.
     */
    public static CredentialsType getCredentialsType(String describle) {
        if (describle == null) {
            return null;
        } else if (AFP.getDescrible().equals(describle)) {
            return AFP;
        } else if (CFP.getDescrible().equals(describle)) {
            return CFP;
        } else if (EFP.getDescrible().equals(describle)) {
            return EFP;
        } else if (CPB.getDescrible().equals(describle)) {
            return CPB;
        }
        return null;
    }

}
