/*
 * Describes each column of the finance plan info table as a greenDAO Property: its ordinal, Java
 * type, entity field name, whether it is the primary key, and its SQL column name. Query code can
 * use these constants instead of raw column strings.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity FinancePlanInfoEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class FinancePlanInfoEntityDao$Properties {
        /**
         * Ordinal 0 is the primary key and maps to _id. Each ordinal must equal the column's
         * position in the DAO's CREATE TABLE statement and its cursor offset, so new properties
         * have to be added in matching order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserPic = new Property(1, String.class, "userPic", false, "USER_PIC");
        public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        public final static Property Credentials = new Property(3, String.class, "credentials", false, "CREDENTIALS");
        /**
         * CityId and AgencyID are typed Double, so they map to REAL columns and compare as
         * floating-point numbers.
         */
        public final static Property CityId = new Property(4, Double.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(5, String.class, "cityName", false, "CITY_NAME");
        public final static Property AgencyID = new Property(6, Double.class, "agencyID", false, "AGENCY_ID");
        public final static Property AgencyName = new Property(7, String.class, "agencyName", false, "AGENCY_NAME");
        public final static Property Distance = new Property(8, String.class, "distance", false, "DISTANCE");
        public final static Property StarLevel = new Property(9, Integer.class, "starLevel", false, "STAR_LEVEL");
        public final static Property IsAttention = new Property(10, String.class, "isAttention", false, "IS_ATTENTION");
        public final static Property PersonalSignature = new Property(11, String.class, "personalSignature", false, "PERSONAL_SIGNATURE");
        public final static Property IsMyExclusiveAdvisor = new Property(12, String.class, "isMyExclusiveAdvisor", false, "IS_MY_EXCLUSIVE_ADVISOR");
    }
