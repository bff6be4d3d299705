package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/** 
 * DAO for table "USER_MODEL".
*/
public class UserModelDao extends AbstractDao<UserModel, Long> {

    public static final String TABLENAME = "USER_MODEL";

    /**
     * Properties of entity UserModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property LoginPassword = new Property(2, String.class, "loginPassword", false, "LOGIN_PASSWORD");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property HeadImageUrl = new Property(4, String.class, "headImageUrl", false, "HEAD_IMAGE_URL");
        public final static Property FullName = new Property(5, String.class, "fullName", false, "FULL_NAME");
        public final static Property Gender = new Property(6, String.class, "gender", false, "GENDER");
        public final static Property Mobile = new Property(7, String.class, "mobile", false, "MOBILE");
        public final static Property CityId = new Property(8, Integer.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(9, String.class, "cityName", false, "CITY_NAME");
        public final static Property AgencyId = new Property(10, Long.class, "agencyId", false, "AGENCY_ID");
        public final static Property AgencyName = new Property(11, String.class, "agencyName", false, "AGENCY_NAME");
        public final static Property OfficeAddress = new Property(12, String.class, "officeAddress", false, "OFFICE_ADDRESS");
        public final static Property DetailAddress = new Property(13, String.class, "detailAddress", false, "DETAIL_ADDRESS");
        public final static Property OfficeLongitude = new Property(14, String.class, "officeLongitude", false, "OFFICE_LONGITUDE");
        public final static Property OfficeLatitude = new Property(15, String.class, "officeLatitude", false, "OFFICE_LATITUDE");
        public final static Property CurrentLongitude = new Property(16, String.class, "currentLongitude", false, "CURRENT_LONGITUDE");
        public final static Property CurrentLatitude = new Property(17, String.class, "currentLatitude", false, "CURRENT_LATITUDE");
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
        public final static Property YearIncome = new Property(19, String.class, "yearIncome", false, "YEAR_INCOME");
        public final static Property EasemobId = new Property(20, String.class, "easemobId", false, "EASEMOB_ID");
        public final static Property EasemobPassword = new Property(21, String.class, "easemobPassword", false, "EASEMOB_PASSWORD");
        public final static Property Introduction = new Property(22, String.class, "introduction", false, "INTRODUCTION");
        public final static Property IsVerfied = new Property(23, Integer.class, "isVerfied", false, "IS_VERFIED");
        public final static Property FullNameDescription = new Property(24, String.class, "fullNameDescription", false, "FULL_NAME_DESCRIPTION");
        public final static Property OfficeAddressDescription = new Property(25, String.class, "officeAddressDescription", false, "OFFICE_ADDRESS_DESCRIPTION");
        public final static Property AgencyDescription = new Property(26, String.class, "agencyDescription", false, "AGENCY_DESCRIPTION");
        public final static Property IntroductionDescription = new Property(27, String.class, "introductionDescription", false, "INTRODUCTION_DESCRIPTION");
        public final static Property HasSubBranch = new Property(28, Boolean.class, "hasSubBranch", false, "HAS_SUB_BRANCH");
        public final static Property SubBranchID = new Property(29, Long.class, "subBranchID", false, "SUB_BRANCH_ID");
        public final static Property SubBranchName = new Property(30, String.class, "subBranchName", false, "SUB_BRANCH_NAME");
        public final static Property SubBranchDescription = new Property(31, String.class, "subBranchDescription", false, "SUB_BRANCH_DESCRIPTION");
        public final static Property UserPicDescription = new Property(32, String.class, "userPicDescription", false, "USER_PIC_DESCRIPTION");
        public final static Property BusinessCardUrl = new Property(33, String.class, "businessCardUrl", false, "BUSINESS_CARD_URL");
    };

    public UserModelDao(DaoConfig config) {
        super(config);
    }
    
    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_MODEL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LOGIN_NAME' TEXT," + // 1: loginName
                "'LOGIN_PASSWORD' TEXT," + // 2: loginPassword
                "'TOKEN' TEXT," + // 3: token
                "'HEAD_IMAGE_URL' TEXT," + // 4: headImageUrl
                "'FULL_NAME' TEXT," + // 5: fullName
                "'GENDER' TEXT," + // 6: gender
                "'MOBILE' TEXT," + // 7: mobile
                "'CITY_ID' INTEGER," + // 8: cityId
                "'CITY_NAME' TEXT," + // 9: cityName
                "'AGENCY_ID' INTEGER," + // 10: agencyId
                "'AGENCY_NAME' TEXT," + // 11: agencyName
                "'OFFICE_ADDRESS' TEXT," + // 12: officeAddress
                "'DETAIL_ADDRESS' TEXT," + // 13: detailAddress
                "'OFFICE_LONGITUDE' TEXT," + // 14: officeLongitude
                "'OFFICE_LATITUDE' TEXT," + // 15: officeLatitude
                "'CURRENT_LONGITUDE' TEXT," + // 16: currentLongitude
                "'CURRENT_LATITUDE' TEXT," + // 17: currentLatitude
                "'TITLE' TEXT," + // 18: title
                "'YEAR_INCOME' TEXT," + // 19: yearIncome
                "'EASEMOB_ID' TEXT," + // 20: easemobId
                "'EASEMOB_PASSWORD' TEXT," + // 21: easemobPassword
                "'INTRODUCTION' TEXT," + // 22: introduction
                "'IS_VERFIED' INTEGER," + // 23: isVerfied
                "'FULL_NAME_DESCRIPTION' TEXT," + // 24: fullNameDescription
                "'OFFICE_ADDRESS_DESCRIPTION' TEXT," + // 25: officeAddressDescription
                "'AGENCY_DESCRIPTION' TEXT," + // 26: agencyDescription
                "'INTRODUCTION_DESCRIPTION' TEXT," + // 27: introductionDescription
                "'HAS_SUB_BRANCH' INTEGER," + // 28: hasSubBranch
                "'SUB_BRANCH_ID' INTEGER," + // 29: subBranchID
                "'SUB_BRANCH_NAME' TEXT," + // 30: subBranchName
                "'SUB_BRANCH_DESCRIPTION' TEXT," + // 31: subBranchDescription
                "'USER_PIC_DESCRIPTION' TEXT," + // 32: userPicDescription
                "'BUSINESS_CARD_URL' TEXT);"); // 33: businessCardUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserModel entity) {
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
 
        String token = entity.token;
        if (token != null) {
            stmt.bindString(4, token);
        }
 
        String headImageUrl = entity.headImageUrl;
        if (headImageUrl != null) {
            stmt.bindString(5, headImageUrl);
        }
 
        String fullName = entity.fullName;
        if (fullName != null) {
            stmt.bindString(6, fullName);
        }
 
        String gender = entity.gender;
        if (gender != null) {
            stmt.bindString(7, gender);
        }
 
        String mobile = entity.mobile;
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }
 
        Integer cityId = entity.cityId;
        if (cityId != null) {
            stmt.bindLong(9, cityId);
        }
 
        String cityName = entity.cityName;
        if (cityName != null) {
            stmt.bindString(10, cityName);
        }
 
        Long agencyId = entity.agencyId;
        if (agencyId != null) {
            stmt.bindLong(11, agencyId);
        }
 
        String agencyName = entity.agencyName;
        if (agencyName != null) {
            stmt.bindString(12, agencyName);
        }
 
        String officeAddress = entity.officeAddress;
        if (officeAddress != null) {
            stmt.bindString(13, officeAddress);
        }
 
        String detailAddress = entity.detailAddress;
        if (detailAddress != null) {
            stmt.bindString(14, detailAddress);
        }
 
        String officeLongitude = entity.officeLongitude;
        if (officeLongitude != null) {
            stmt.bindString(15, officeLongitude);
        }
 
        String officeLatitude = entity.officeLatitude;
        if (officeLatitude != null) {
            stmt.bindString(16, officeLatitude);
        }
 
        String currentLongitude = entity.currentLongitude;
        if (currentLongitude != null) {
            stmt.bindString(17, currentLongitude);
        }
 
        String currentLatitude = entity.currentLatitude;
        if (currentLatitude != null) {
            stmt.bindString(18, currentLatitude);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(19, title);
        }
 
        String yearIncome = entity.yearIncome;
        if (yearIncome != null) {
            stmt.bindString(20, yearIncome);
        }
 
        String easemobId = entity.easemobId;
        if (easemobId != null) {
            stmt.bindString(21, easemobId);
        }
 
        String easemobPassword = entity.easemobPassword;
        if (easemobPassword != null) {
            stmt.bindString(22, easemobPassword);
        }
 
        String introduction = entity.introduction;
        if (introduction != null) {
            stmt.bindString(23, introduction);
        }
 
        Integer isVerfied = entity.isVerfied;
        if (isVerfied != null) {
            stmt.bindLong(24, isVerfied);
        }
 
        String fullNameDescription = entity.fullNameDescription;
        if (fullNameDescription != null) {
            stmt.bindString(25, fullNameDescription);
        }
 
        String officeAddressDescription = entity.officeAddressDescription;
        if (officeAddressDescription != null) {
            stmt.bindString(26, officeAddressDescription);
        }
 
        String agencyDescription = entity.agencyDescription;
        if (agencyDescription != null) {
            stmt.bindString(27, agencyDescription);
        }
 
        String introductionDescription = entity.introductionDescription;
        if (introductionDescription != null) {
            stmt.bindString(28, introductionDescription);
        }
 
        Boolean hasSubBranch = entity.hasSubBranch;
        if (hasSubBranch != null) {
            stmt.bindLong(29, hasSubBranch ? 1L: 0L);
        }
 
        Long subBranchID = entity.subBranchID;
        if (subBranchID != null) {
            stmt.bindLong(30, subBranchID);
        }
 
        String subBranchName = entity.subBranchName;
        if (subBranchName != null) {
            stmt.bindString(31, subBranchName);
        }
 
        String subBranchDescription = entity.subBranchDescription;
        if (subBranchDescription != null) {
            stmt.bindString(32, subBranchDescription);
        }
 
        String userPicDescription = entity.userPicDescription;
        if (userPicDescription != null) {
            stmt.bindString(33, userPicDescription);
        }
 
        String businessCardUrl = entity.businessCardUrl;
        if (businessCardUrl != null) {
            stmt.bindString(34, businessCardUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        UserModel entity = new UserModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserModel entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.loginName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.loginPassword = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.token = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.headImageUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.fullName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.gender = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.mobile = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.cityId = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.cityName = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.agencyId = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.agencyName = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.officeAddress = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.detailAddress = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.officeLongitude = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.officeLatitude = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.currentLongitude = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.currentLatitude = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.title = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.yearIncome = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.easemobId = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.easemobPassword = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.introduction = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.isVerfied = cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23);
        entity.fullNameDescription = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.officeAddressDescription = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.agencyDescription = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.introductionDescription = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.hasSubBranch = cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0;
        entity.subBranchID = cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29);
        entity.subBranchName = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.subBranchDescription = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.userPicDescription = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        entity.businessCardUrl = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserModel entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserModel entity) {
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

    public NativeQueryBuilder<UserModel> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
