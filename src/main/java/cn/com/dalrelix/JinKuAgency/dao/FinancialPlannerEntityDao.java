package cn.com.dalrelix.JinKuAgency.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.JinKuAgency.entity.FinancialPlannerEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/** 
 * DAO for table "FINANCIAL_PLANNER_ENTITY".
*/
public class FinancialPlannerEntityDao extends AbstractDao<FinancialPlannerEntity, Long> {

    public static final String TABLENAME = "FINANCIAL_PLANNER_ENTITY";

    /**
     * Properties of entity FinancialPlannerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property LoginPassword = new Property(2, String.class, "loginPassword", false, "LOGIN_PASSWORD");
        public final static Property FullName = new Property(3, String.class, "fullName", false, "FULL_NAME");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property UserPic = new Property(5, String.class, "userPic", false, "USER_PIC");
        public final static Property HeadImageUrl = new Property(6, String.class, "headImageUrl", false, "HEAD_IMAGE_URL");
        public final static Property CityId = new Property(7, Integer.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(8, String.class, "cityName", false, "CITY_NAME");
        public final static Property AgencyId = new Property(9, Long.class, "agencyId", false, "AGENCY_ID");
        public final static Property AgencyName = new Property(10, String.class, "agencyName", false, "AGENCY_NAME");
        public final static Property OfficeAddress = new Property(11, String.class, "officeAddress", false, "OFFICE_ADDRESS");
        public final static Property DetailAddress = new Property(12, String.class, "detailAddress", false, "DETAIL_ADDRESS");
        public final static Property OfficeLongitude = new Property(13, String.class, "officeLongitude", false, "OFFICE_LONGITUDE");
        public final static Property OfficeLatitude = new Property(14, String.class, "officeLatitude", false, "OFFICE_LATITUDE");
        public final static Property BusinessCard = new Property(15, String.class, "businessCard", false, "BUSINESS_CARD");
        public final static Property IsVerfied = new Property(16, Integer.class, "isVerfied", false, "IS_VERFIED");
        public final static Property IsRealName = new Property(17, Boolean.class, "isRealName", false, "IS_REAL_NAME");
        public final static Property ActualName = new Property(18, String.class, "actualName", false, "ACTUAL_NAME");
        public final static Property HasSubBranch = new Property(19, Boolean.class, "hasSubBranch", false, "HAS_SUB_BRANCH");
        public final static Property SubBranchID = new Property(20, Long.class, "subBranchID", false, "SUB_BRANCH_ID");
        public final static Property SubBranchName = new Property(21, String.class, "subBranchName", false, "SUB_BRANCH_NAME");
        public final static Property FullNameDescription = new Property(22, String.class, "fullNameDescription", false, "FULL_NAME_DESCRIPTION");
        public final static Property OfficeAddressDescription = new Property(23, String.class, "officeAddressDescription", false, "OFFICE_ADDRESS_DESCRIPTION");
        public final static Property AgencyDescription = new Property(24, String.class, "agencyDescription", false, "AGENCY_DESCRIPTION");
        public final static Property SubBranchDescription = new Property(25, String.class, "subBranchDescription", false, "SUB_BRANCH_DESCRIPTION");
        public final static Property UserPicDescription = new Property(26, String.class, "userPicDescription", false, "USER_PIC_DESCRIPTION");
        public final static Property VerfiedDescription = new Property(27, String.class, "verfiedDescription", false, "VERFIED_DESCRIPTION");
        public final static Property GoodAt = new Property(28, String.class, "goodAt", false, "GOOD_AT");
        public final static Property Credentials = new Property(29, String.class, "credentials", false, "CREDENTIALS");
        public final static Property CredentialsPic = new Property(30, String.class, "credentialsPic", false, "CREDENTIALS_PIC");
        public final static Property PersonalSignature = new Property(31, String.class, "personalSignature", false, "PERSONAL_SIGNATURE");
    };

    public FinancialPlannerEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FinancialPlannerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FINANCIAL_PLANNER_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LOGIN_NAME' TEXT," + // 1: loginName
                "'LOGIN_PASSWORD' TEXT," + // 2: loginPassword
                "'FULL_NAME' TEXT," + // 3: fullName
                "'GENDER' TEXT," + // 4: gender
                "'USER_PIC' TEXT," + // 5: userPic
                "'HEAD_IMAGE_URL' TEXT," + // 6: headImageUrl
                "'CITY_ID' INTEGER," + // 7: cityId
                "'CITY_NAME' TEXT," + // 8: cityName
                "'AGENCY_ID' INTEGER," + // 9: agencyId
                "'AGENCY_NAME' TEXT," + // 10: agencyName
                "'OFFICE_ADDRESS' TEXT," + // 11: officeAddress
                "'DETAIL_ADDRESS' TEXT," + // 12: detailAddress
                "'OFFICE_LONGITUDE' TEXT," + // 13: officeLongitude
                "'OFFICE_LATITUDE' TEXT," + // 14: officeLatitude
                "'BUSINESS_CARD' TEXT," + // 15: businessCard
                "'IS_VERFIED' INTEGER," + // 16: isVerfied
                "'IS_REAL_NAME' INTEGER," + // 17: isRealName
                "'ACTUAL_NAME' TEXT," + // 18: actualName
                "'HAS_SUB_BRANCH' INTEGER," + // 19: hasSubBranch
                "'SUB_BRANCH_ID' INTEGER," + // 20: subBranchID
                "'SUB_BRANCH_NAME' TEXT," + // 21: subBranchName
                "'FULL_NAME_DESCRIPTION' TEXT," + // 22: fullNameDescription
                "'OFFICE_ADDRESS_DESCRIPTION' TEXT," + // 23: officeAddressDescription
                "'AGENCY_DESCRIPTION' TEXT," + // 24: agencyDescription
                "'SUB_BRANCH_DESCRIPTION' TEXT," + // 25: subBranchDescription
                "'USER_PIC_DESCRIPTION' TEXT," + // 26: userPicDescription
                "'VERFIED_DESCRIPTION' TEXT," + // 27: verfiedDescription
                "'GOOD_AT' TEXT," + // 28: goodAt
                "'CREDENTIALS' TEXT," + // 29: credentials
                "'CREDENTIALS_PIC' TEXT," + // 30: credentialsPic
                "'PERSONAL_SIGNATURE' TEXT);"); // 31: personalSignature
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FINANCIAL_PLANNER_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FinancialPlannerEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginName = entity.loginName;
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }
 
        String loginPassword = entity.loginPassword;
        if (loginPassword != null) {
            stmt.bindString(3, loginPassword);
        }
 
        String fullName = entity.fullName;
        if (fullName != null) {
            stmt.bindString(4, fullName);
        }
 
        String gender = entity.gender;
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String userPic = entity.userPic;
        if (userPic != null) {
            stmt.bindString(6, userPic);
        }
 
        String headImageUrl = entity.headImageUrl;
        if (headImageUrl != null) {
            stmt.bindString(7, headImageUrl);
        }
 
        Integer cityId = entity.cityId;
        if (cityId != null) {
            stmt.bindLong(8, cityId);
        }
 
        String cityName = entity.cityName;
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }
 
        Long agencyId = entity.agencyId;
        if (agencyId != null) {
            stmt.bindLong(10, agencyId);
        }
 
        String agencyName = entity.agencyName;
        if (agencyName != null) {
            stmt.bindString(11, agencyName);
        }
 
        String officeAddress = entity.officeAddress;
        if (officeAddress != null) {
            stmt.bindString(12, officeAddress);
        }
 
        String detailAddress = entity.detailAddress;
        if (detailAddress != null) {
            stmt.bindString(13, detailAddress);
        }
 
        String officeLongitude = entity.officeLongitude;
        if (officeLongitude != null) {
            stmt.bindString(14, officeLongitude);
        }
 
        String officeLatitude = entity.officeLatitude;
        if (officeLatitude != null) {
            stmt.bindString(15, officeLatitude);
        }
 
        String businessCard = entity.businessCard;
        if (businessCard != null) {
            stmt.bindString(16, businessCard);
        }
 
        Integer isVerfied = entity.isVerfied;
        if (isVerfied != null) {
            stmt.bindLong(17, isVerfied);
        }
 
        Boolean isRealName = entity.isRealName;
        if (isRealName != null) {
            stmt.bindLong(18, isRealName ? 1L: 0L);
        }
 
        String actualName = entity.actualName;
        if (actualName != null) {
            stmt.bindString(19, actualName);
        }
 
        Boolean hasSubBranch = entity.hasSubBranch;
        if (hasSubBranch != null) {
            stmt.bindLong(20, hasSubBranch ? 1L: 0L);
        }
 
        Long subBranchID = entity.subBranchID;
        if (subBranchID != null) {
            stmt.bindLong(21, subBranchID);
        }
 
        String subBranchName = entity.subBranchName;
        if (subBranchName != null) {
            stmt.bindString(22, subBranchName);
        }
 
        String fullNameDescription = entity.fullNameDescription;
        if (fullNameDescription != null) {
            stmt.bindString(23, fullNameDescription);
        }
 
        String officeAddressDescription = entity.officeAddressDescription;
        if (officeAddressDescription != null) {
            stmt.bindString(24, officeAddressDescription);
        }
 
        String agencyDescription = entity.agencyDescription;
        if (agencyDescription != null) {
            stmt.bindString(25, agencyDescription);
        }
 
        String subBranchDescription = entity.subBranchDescription;
        if (subBranchDescription != null) {
            stmt.bindString(26, subBranchDescription);
        }
 
        String userPicDescription = entity.userPicDescription;
        if (userPicDescription != null) {
            stmt.bindString(27, userPicDescription);
        }
 
        String verfiedDescription = entity.verfiedDescription;
        if (verfiedDescription != null) {
            stmt.bindString(28, verfiedDescription);
        }
 
        String goodAt = entity.goodAt;
        if (goodAt != null) {
            stmt.bindString(29, goodAt);
        }
 
        String credentials = entity.credentials;
        if (credentials != null) {
            stmt.bindString(30, credentials);
        }
 
        String credentialsPic = entity.credentialsPic;
        if (credentialsPic != null) {
            stmt.bindString(31, credentialsPic);
        }
 
        String personalSignature = entity.personalSignature;
        if (personalSignature != null) {
            stmt.bindString(32, personalSignature);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FinancialPlannerEntity readEntity(Cursor cursor, int offset) {
        FinancialPlannerEntity entity = new FinancialPlannerEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FinancialPlannerEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.loginName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.loginPassword = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.fullName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.gender = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.userPic = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.headImageUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.cityId = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7);
        entity.cityName = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.agencyId = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.agencyName = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.officeAddress = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.detailAddress = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.officeLongitude = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.officeLatitude = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.businessCard = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.isVerfied = cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16);
        entity.isRealName = cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0;
        entity.actualName = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.hasSubBranch = cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0;
        entity.subBranchID = cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20);
        entity.subBranchName = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.fullNameDescription = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.officeAddressDescription = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.agencyDescription = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.subBranchDescription = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.userPicDescription = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.verfiedDescription = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.goodAt = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.credentials = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.credentialsPic = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.personalSignature = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FinancialPlannerEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FinancialPlannerEntity entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    public NativeQueryBuilder<FinancialPlannerEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
