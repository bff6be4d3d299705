package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.Date;

/** 
 * DAO for table "CLIENT_CUSTOMER_ENTITY".
*/
public class ClientCustomerEntityDao extends AbstractDao<ClientCustomerEntity, Long> {

    public static final String TABLENAME = "CLIENT_CUSTOMER_ENTITY";

    /**
     * Properties of entity ClientCustomerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property CitizenID = new Property(4, String.class, "citizenID", false, "CITIZEN_ID");
        public final static Property Birthplace = new Property(5, String.class, "birthplace", false, "BIRTHPLACE");
        public final static Property MaritalStatus = new Property(6, String.class, "maritalStatus", false, "MARITAL_STATUS");
        public final static Property CoClientID = new Property(7, String.class, "coClientID", false, "CO_CLIENT_ID");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property Birthday = new Property(9, java.util.Date.class, "birthday", false, "BIRTHDAY");
        public final static Property Prospect = new Property(10, String.class, "prospect", false, "PROSPECT");
        public final static Property ConvertDate = new Property(11, java.util.Date.class, "convertDate", false, "CONVERT_DATE");
        public final static Property HomePhone = new Property(12, String.class, "homePhone", false, "HOME_PHONE");
        public final static Property Mobile = new Property(13, String.class, "mobile", false, "MOBILE");
        public final static Property CorrespondenceAddress = new Property(14, String.class, "correspondenceAddress", false, "CORRESPONDENCE_ADDRESS");
        public final static Property Email = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property Biography = new Property(16, String.class, "biography", false, "BIOGRAPHY");
        public final static Property ProductInterest = new Property(17, String.class, "productInterest", false, "PRODUCT_INTEREST");
        public final static Property WorkDetails = new Property(18, String.class, "workDetails", false, "WORK_DETAILS");
        public final static Property WealthSource = new Property(19, String.class, "wealthSource", false, "WEALTH_SOURCE");
        public final static Property ClientPinyin = new Property(20, String.class, "clientPinyin", false, "CLIENT_PINYIN");
        public final static Property ClientPicUrl = new Property(21, String.class, "clientPicUrl", false, "CLIENT_PIC_URL");
        public final static Property CompanyId = new Property(22, String.class, "companyId", false, "COMPANY_ID");
        public final static Property YearIncome = new Property(23, String.class, "yearIncome", false, "YEAR_INCOME");
        public final static Property AccessedDate = new Property(24, java.util.Date.class, "accessedDate", false, "ACCESSED_DATE");
        public final static Property Return1M = new Property(25, Double.class, "return1M", false, "RETURN1_M");
        public final static Property Return1W = new Property(26, Double.class, "return1W", false, "RETURN1_W");
        public final static Property EasemobId = new Property(27, String.class, "easemobId", false, "EASEMOB_ID");
        public final static Property IsRegistered = new Property(28, String.class, "isRegistered", false, "IS_REGISTERED");
        public final static Property TotalAssets = new Property(29, String.class, "totalAssets", false, "TOTAL_ASSETS");
        public final static Property ReferenceAssets = new Property(30, String.class, "referenceAssets", false, "REFERENCE_ASSETS");
        public final static Property RiskProfile = new Property(31, String.class, "riskProfile", false, "RISK_PROFILE");
        public final static Property RiskProfileName = new Property(32, String.class, "riskProfileName", false, "RISK_PROFILE_NAME");
        public final static Property CurrentCity = new Property(33, String.class, "currentCity", false, "CURRENT_CITY");
        public final static Property Age = new Property(34, String.class, "age", false, "AGE");
    };

    public ClientCustomerEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ClientCustomerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CLIENT_CUSTOMER_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'FULL_NAME' TEXT," + // 2: fullName
                "'GENDER' TEXT," + // 3: gender
                "'CITIZEN_ID' TEXT," + // 4: citizenID
                "'BIRTHPLACE' TEXT," + // 5: birthplace
                "'MARITAL_STATUS' TEXT," + // 6: maritalStatus
                "'CO_CLIENT_ID' TEXT," + // 7: coClientID
                "'TITLE' TEXT," + // 8: title
                "'BIRTHDAY' INTEGER," + // 9: birthday
                "'PROSPECT' TEXT," + // 10: prospect
                "'CONVERT_DATE' INTEGER," + // 11: convertDate
                "'HOME_PHONE' TEXT," + // 12: homePhone
                "'MOBILE' TEXT," + // 13: mobile
                "'CORRESPONDENCE_ADDRESS' TEXT," + // 14: correspondenceAddress
                "'EMAIL' TEXT," + // 15: email
                "'BIOGRAPHY' TEXT," + // 16: biography
                "'PRODUCT_INTEREST' TEXT," + // 17: productInterest
                "'WORK_DETAILS' TEXT," + // 18: workDetails
                "'WEALTH_SOURCE' TEXT," + // 19: wealthSource
                "'CLIENT_PINYIN' TEXT," + // 20: clientPinyin
                "'CLIENT_PIC_URL' TEXT," + // 21: clientPicUrl
                "'COMPANY_ID' TEXT," + // 22: companyId
                "'YEAR_INCOME' TEXT," + // 23: yearIncome
                "'ACCESSED_DATE' INTEGER," + // 24: accessedDate
                "'RETURN1_M' REAL," + // 25: return1M
                "'RETURN1_W' REAL," + // 26: return1W
                "'EASEMOB_ID' TEXT," + // 27: easemobId
                "'IS_REGISTERED' TEXT," + // 28: isRegistered
                "'TOTAL_ASSETS' TEXT," + // 29: totalAssets
                "'REFERENCE_ASSETS' TEXT," + // 30: referenceAssets
                "'RISK_PROFILE' TEXT," + // 31: riskProfile
                "'RISK_PROFILE_NAME' TEXT," + // 32: riskProfileName
                "'CURRENT_CITY' TEXT," + // 33: currentCity
                "'AGE' TEXT);"); // 34: age
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLIENT_CUSTOMER_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClientCustomerEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String fullName = entity.fullName;
        if (fullName != null) {
            stmt.bindString(3, fullName);
        }
 
        String gender = entity.gender;
        if (gender != null) {
            stmt.bindString(4, gender);
        }
 
        String citizenID = entity.citizenID;
        if (citizenID != null) {
            stmt.bindString(5, citizenID);
        }
 
        String birthplace = entity.birthplace;
        if (birthplace != null) {
            stmt.bindString(6, birthplace);
        }
 
        String maritalStatus = entity.maritalStatus;
        if (maritalStatus != null) {
            stmt.bindString(7, maritalStatus);
        }
 
        String coClientID = entity.coClientID;
        if (coClientID != null) {
            stmt.bindString(8, coClientID);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        Date birthday = entity.birthday;
        if (birthday != null) {
            stmt.bindLong(10, birthday.getTime());
        }
 
        String prospect = entity.prospect;
        if (prospect != null) {
            stmt.bindString(11, prospect);
        }
 
        Date convertDate = entity.convertDate;
        if (convertDate != null) {
            stmt.bindLong(12, convertDate.getTime());
        }
 
        String homePhone = entity.homePhone;
        if (homePhone != null) {
            stmt.bindString(13, homePhone);
        }
 
        String mobile = entity.mobile;
        if (mobile != null) {
            stmt.bindString(14, mobile);
        }
 
        String correspondenceAddress = entity.correspondenceAddress;
        if (correspondenceAddress != null) {
            stmt.bindString(15, correspondenceAddress);
        }
 
        String email = entity.email;
        if (email != null) {
            stmt.bindString(16, email);
        }
 
        String biography = entity.biography;
        if (biography != null) {
            stmt.bindString(17, biography);
        }
 
        String productInterest = entity.productInterest;
        if (productInterest != null) {
            stmt.bindString(18, productInterest);
        }
 
        String workDetails = entity.workDetails;
        if (workDetails != null) {
            stmt.bindString(19, workDetails);
        }
 
        String wealthSource = entity.wealthSource;
        if (wealthSource != null) {
            stmt.bindString(20, wealthSource);
        }
 
        String clientPinyin = entity.clientPinyin;
        if (clientPinyin != null) {
            stmt.bindString(21, clientPinyin);
        }
 
        String clientPicUrl = entity.clientPicUrl;
        if (clientPicUrl != null) {
            stmt.bindString(22, clientPicUrl);
        }
 
        String companyId = entity.companyId;
        if (companyId != null) {
            stmt.bindString(23, companyId);
        }
 
        String yearIncome = entity.yearIncome;
        if (yearIncome != null) {
            stmt.bindString(24, yearIncome);
        }
 
        Date accessedDate = entity.accessedDate;
        if (accessedDate != null) {
            stmt.bindLong(25, accessedDate.getTime());
        }
 
        Double return1M = entity.return1M;
        if (return1M != null) {
            stmt.bindDouble(26, return1M);
        }
 
        Double return1W = entity.return1W;
        if (return1W != null) {
            stmt.bindDouble(27, return1W);
        }
 
        String easemobId = entity.easemobId;
        if (easemobId != null) {
            stmt.bindString(28, easemobId);
        }
 
        String isRegistered = entity.isRegistered;
        if (isRegistered != null) {
            stmt.bindString(29, isRegistered);
        }
 
        String totalAssets = entity.totalAssets;
        if (totalAssets != null) {
            stmt.bindString(30, totalAssets);
        }
 
        String referenceAssets = entity.referenceAssets;
        if (referenceAssets != null) {
            stmt.bindString(31, referenceAssets);
        }
 
        String riskProfile = entity.riskProfile;
        if (riskProfile != null) {
            stmt.bindString(32, riskProfile);
        }
 
        String riskProfileName = entity.riskProfileName;
        if (riskProfileName != null) {
            stmt.bindString(33, riskProfileName);
        }
 
        String currentCity = entity.currentCity;
        if (currentCity != null) {
            stmt.bindString(34, currentCity);
        }
 
        String age = entity.age;
        if (age != null) {
            stmt.bindString(35, age);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClientCustomerEntity readEntity(Cursor cursor, int offset) {
        ClientCustomerEntity entity = new ClientCustomerEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClientCustomerEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.fullName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.gender = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.citizenID = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.birthplace = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.maritalStatus = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.coClientID = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.title = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.birthday = cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9));
        entity.prospect = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.convertDate = cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11));
        entity.homePhone = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.mobile = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.correspondenceAddress = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.email = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.biography = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.productInterest = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.workDetails = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.wealthSource = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.clientPinyin = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.clientPicUrl = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.companyId = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.yearIncome = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.accessedDate = cursor.isNull(offset + 24) ? null : new Date(cursor.getLong(offset + 24));
        entity.return1M = cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25);
        entity.return1W = cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26);
        entity.easemobId = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.isRegistered = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.totalAssets = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.referenceAssets = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.riskProfile = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.riskProfileName = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        entity.currentCity = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        entity.age = cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClientCustomerEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ClientCustomerEntity entity) {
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

    public NativeQueryBuilder<ClientCustomerEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
