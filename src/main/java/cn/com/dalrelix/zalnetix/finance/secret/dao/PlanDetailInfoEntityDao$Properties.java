/*
 * Describes the 27 columns of PLAN_DETAIL_INFO_ENTITY as greenDAO Property constants, each giving
 * an ordinal, a Java type, the entity field name, whether it is the primary key and the column
 * name. The ordinal is the column's position in the table, so it must agree with
 * PlanDetailInfoEntityDao: ordinal n is read from the cursor at offset + n and bound at statement
 * parameter n + 1.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity PlanDetailInfoEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PlanDetailInfoEntityDao$Properties {

    /**
     * Only this property is flagged as the primary key; it maps to the _id column, which aliases
     * SQLite's rowid.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property UserPic = new Property(1, String.class, "userPic", false, "USER_PIC");
    public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
    public final static Property Credentials = new Property(3, String.class, "credentials", false, "CREDENTIALS");
    /**
     * Integer properties live in INTEGER columns, are bound with bindLong and are read back with
     * getInt.
     */
    public final static Property CityId = new Property(4, Integer.class, "cityId", false, "CITY_ID");
    public final static Property CityName = new Property(5, String.class, "cityName", false, "CITY_NAME");
    public final static Property AgencyID = new Property(6, Integer.class, "agencyID", false, "AGENCY_ID");
    public final static Property AgencyName = new Property(7, String.class, "agencyName", false, "AGENCY_NAME");
    public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
    public final static Property Introduction = new Property(9, String.class, "introduction", false, "INTRODUCTION");
    public final static Property ClientNum = new Property(10, Integer.class, "clientNum", false, "CLIENT_NUM");
    /**
     * IsAttention and IsMyExclusiveAdvisor are typed String, so they are stored as TEXT exactly as
     * given and are not turned into 1 or 0 the way a Boolean column would be.
     */
    public final static Property IsAttention = new Property(11, String.class, "isAttention", false, "IS_ATTENTION");
    public final static Property IsMyExclusiveAdvisor = new Property(12, String.class, "isMyExclusiveAdvisor", false, "IS_MY_EXCLUSIVE_ADVISOR");
    public final static Property AttentionCount = new Property(13, Integer.class, "attentionCount", false, "ATTENTION_COUNT");
    public final static Property StarLevel = new Property(14, Integer.class, "starLevel", false, "STAR_LEVEL");
    public final static Property OfficeAddress = new Property(15, String.class, "officeAddress", false, "OFFICE_ADDRESS");
    public final static Property DetailAddress = new Property(16, String.class, "detailAddress", false, "DETAIL_ADDRESS");
    /**
     * Double properties map to REAL columns and are bound with bindDouble.
     */
    public final static Property OfficeLongitude = new Property(17, Double.class, "officeLongitude", false, "OFFICE_LONGITUDE");
    public final static Property OfficeLatitude = new Property(18, Double.class, "officeLatitude", false, "OFFICE_LATITUDE");
    public final static Property CurrentLongitude = new Property(19, Double.class, "currentLongitude", false, "CURRENT_LONGITUDE");
    public final static Property CurrentLatitude = new Property(20, Double.class, "currentLatitude", false, "CURRENT_LATITUDE");
    public final static Property PersonalSignature = new Property(21, String.class, "personalSignature", false, "PERSONAL_SIGNATURE");
    public final static Property ConsultCount = new Property(22, Integer.class, "consultCount", false, "CONSULT_COUNT");
    public final static Property IndividualModelPortfolioCount = new Property(23, Integer.class, "individualModelPortfolioCount", false, "INDIVIDUAL_MODEL_PORTFOLIO_COUNT");
    public final static Property AppointmentCount = new Property(24, Integer.class, "appointmentCount", false, "APPOINTMENT_COUNT");
    public final static Property EasemobId = new Property(25, String.class, "easemobId", false, "EASEMOB_ID");
    /**
     * This is the last ordinal, 26, so the table has 27 columns and the highest bind parameter is
     * 27.
     */
    public final static Property Distance = new Property(26, Double.class, "distance", false, "DISTANCE");
}
