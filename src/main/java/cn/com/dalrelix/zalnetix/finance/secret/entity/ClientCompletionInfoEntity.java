/*
 * Carries completion percentages plus health and risk-profile data for one client, with no
 * Serializable and no DAO link. The three completion scores are public ints with no accessors,
 * while the remaining fields are package-private and read through getters and setters.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

//客户信息完整度
public class ClientCompletionInfoEntity {

    //策划方案完善度
    public int proposalCompletion;
    //风险评测完善度
    public int riskCompletion;
    //家庭财务完善度
    public int fundsCompletion;
    //客户编号
    int userNumber;
    //健康度
    int health;
    //健康度描述
    String healthDescription;
    //测评时间(上次)
    String healthDate;
    //风险测评方案
    String riskProfile;
    //风险类型
    String riskProfileName;

    /**
     * Primitive ints default to 0, so an unset user number or health score cannot be told apart
     * from a real zero.
     */
    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public String getHealthDescription() {
        return healthDescription;
    }

    public void setHealthDescription(String healthDescription) {
        this.healthDescription = healthDescription;
    }

    /**
     * The test date is kept as an unparsed String.
     */
    public String getHealthDate() {
        return healthDate;
    }

    public void setHealthDate(String healthDate) {
        this.healthDate = healthDate;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    public void setRiskProfile(String riskProfile) {
        this.riskProfile = riskProfile;
    }

    public String getRiskProfileName() {
        return riskProfileName;
    }

    public void setRiskProfileName(String riskProfileName) {
        this.riskProfileName = riskProfileName;
    }
}
