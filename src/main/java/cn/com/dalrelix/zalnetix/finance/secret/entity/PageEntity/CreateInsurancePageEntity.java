/*
 * Holds the inputs of an insurance plan form as String fields: identity values (id, clientId,
 * userId, userType), household facts such as gender, age, income, expenditure, liabilities,
 * marital status, social security and children, and three insurance amounts. Getters and setters
 * read and write each field with no checks. withInsurancePlanDetailEntity fills the fields in one
 * step from a GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity. The class is
 * Serializable, so an instance can be written out whole by Java serialization.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.PageEntity;

import android.text.TextUtils;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;

import java.io.Serializable;

public class CreateInsurancePageEntity implements Serializable {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Identity fields that withInsurancePlanDetailEntity replaces only when the source carries a
     * non-empty client id.
     */
    private String clientId;
    private String userId;
    private String userType;

    private String gender;
    private String age;
    private String familyIncome;
    private String annualExpenditure;
    private String totalLiabilities;
    private String maritalStatus;
    private String hasSocialSecurity;
    private String hasKids;

    private String lifeInsuranceAmount;
    private String accidentInsuranceAmount;
    private String criticalIllnessInsuranceAmount;



    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFamilyIncome() {
        return familyIncome;
    }

    public void setFamilyIncome(String familyIncome) {
        this.familyIncome = familyIncome;
    }

    public String getAnnualExpenditure() {
        return annualExpenditure;
    }

    public void setAnnualExpenditure(String annualExpenditure) {
        this.annualExpenditure = annualExpenditure;
    }

    public String getTotalLiabilities() {
        return totalLiabilities;
    }

    public void setTotalLiabilities(String totalLiabilities) {
        this.totalLiabilities = totalLiabilities;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(String hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public String getHasKids() {
        return hasKids;
    }

    public void setHasKids(String hasKids) {
        this.hasKids = hasKids;
    }

    public String getLifeInsuranceAmount() {
        return lifeInsuranceAmount;
    }

    public void setLifeInsuranceAmount(String lifeInsuranceAmount) {
        this.lifeInsuranceAmount = lifeInsuranceAmount;
    }

    public String getAccidentInsuranceAmount() {
        return accidentInsuranceAmount;
    }

    public void setAccidentInsuranceAmount(String accidentInsuranceAmount) {
        this.accidentInsuranceAmount = accidentInsuranceAmount;
    }

    public String getCriticalIllnessInsuranceAmount() {
        return criticalIllnessInsuranceAmount;
    }

    public void setCriticalIllnessInsuranceAmount(String criticalIllnessInsuranceAmount) {
        this.criticalIllnessInsuranceAmount = criticalIllnessInsuranceAmount;
    }

    /**
     * Copies a received plan detail into this object, overwriting every field except clientId,
     * userId and userType, which are guarded below. The entity must not be null, since it is
     * dereferenced at once.
     */
    public void withInsurancePlanDetailEntity(GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity entity){
        id=entity.getId();
        gender=entity.getGender();
        maritalStatus=entity.getMaritalStatus();
        hasSocialSecurity=entity.getHasSocialSecurity();
        hasKids=entity.getHasKids();
        age=entity.getAge();

        accidentInsuranceAmount=entity.getAccidentInsuranceAmount();
        lifeInsuranceAmount=entity.getLifeInsuranceAmount();
        criticalIllnessInsuranceAmount=entity.getCriticalIllnessInsuranceAmount();
        // These three go through String.valueOf, so a number becomes its text (an int 5000 gives
        // "5000", a double 5000 gives "5000.0"). A null object from a getter becomes the text
        // "null", not a null field.
        familyIncome= String.valueOf(entity.getFamilyIncome());

       annualExpenditure= String.valueOf(entity.getAnnualExpenditure());
        totalLiabilities= String.valueOf(entity.getTotalLiabilities());
        lifeInsuranceAmount= entity.getLifeInsuranceAmount();
        accidentInsuranceAmount=entity.getAccidentInsuranceAmount();
        criticalIllnessInsuranceAmount=entity.getCriticalIllnessInsuranceAmount();

        // This local name hides the field, which is why the assignment below needs this.clientId.
        String   clientId =entity.getClientId();

        // TextUtils.isEmpty is true for null or a zero-length string. In that case clientId,
        // userId and userType keep their earlier values, so userId and userType are only ever
        // copied together with a non-empty clientId.
        if(!TextUtils.isEmpty(clientId)){
            this.clientId=clientId;
            userId=entity.getUserId();
            userType=entity.getUserType();
        }

    }


}
