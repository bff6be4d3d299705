/*
 * Persists PlanDetailInfoEntity objects in the PLAN_DETAIL_INFO_ENTITY SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id. createTable and dropTable manage the schema.
 * bindValues copies the 27 fields of an entity into a prepared statement, and readKey and the two
 * readEntity overloads rebuild a key or an entity from a cursor row. All of them walk the columns
 * in the same fixed order as the ordinals in PlanDetailInfoEntityDao$Properties, so adding,
 * removing or moving a field means changing every one of them together. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PLAN_DETAIL_INFO_ENTITY".
*/
public class PlanDetailInfoEntityDao extends AbstractDao<PlanDetailInfoEntity, Long> {

    /**
     * The CREATE and DROP statements below write this name as literals rather than using the
     * constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "PLAN_DETAIL_INFO_ENTITY";

    /**
     * Both constructors only hand the config, and the session if given, to AbstractDao; this class
     * keeps no instance state of its own.
     */
    public PlanDetailInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PlanDetailInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and so aliases SQLite's rowid, which lets a row inserted with
        // a NULL id receive a generated one. Column types follow the Java field types: String
        // becomes TEXT, Integer becomes INTEGER and Double becomes REAL.
        db.execSQL("CREATE TABLE " + constraint + "'PLAN_DETAIL_INFO_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_PIC' TEXT," + // 1: userPic
                "'FULL_NAME' TEXT," + // 2: fullName
                "'CREDENTIALS' TEXT," + // 3: credentials
                "'CITY_ID' INTEGER," + // 4: cityId
                "'CITY_NAME' TEXT," + // 5: cityName
                "'AGENCY_ID' INTEGER," + // 6: agencyID
                "'AGENCY_NAME' TEXT," + // 7: agencyName
                "'MOBILE' TEXT," + // 8: mobile
                "'INTRODUCTION' TEXT," + // 9: introduction
                "'CLIENT_NUM' INTEGER," + // 10: clientNum
                "'IS_ATTENTION' TEXT," + // 11: isAttention
                "'IS_MY_EXCLUSIVE_ADVISOR' TEXT," + // 12: isMyExclusiveAdvisor
                "'ATTENTION_COUNT' INTEGER," + // 13: attentionCount
                "'STAR_LEVEL' INTEGER," + // 14: starLevel
                "'OFFICE_ADDRESS' TEXT," + // 15: officeAddress
                "'DETAIL_ADDRESS' TEXT," + // 16: detailAddress
                "'OFFICE_LONGITUDE' REAL," + // 17: officeLongitude
                "'OFFICE_LATITUDE' REAL," + // 18: officeLatitude
                "'CURRENT_LONGITUDE' REAL," + // 19: currentLongitude
                "'CURRENT_LATITUDE' REAL," + // 20: currentLatitude
                "'PERSONAL_SIGNATURE' TEXT," + // 21: personalSignature
                "'CONSULT_COUNT' INTEGER," + // 22: consultCount
                "'INDIVIDUAL_MODEL_PORTFOLIO_COUNT' INTEGER," + // 23: individualModelPortfolioCount
                "'APPOINTMENT_COUNT' INTEGER," + // 24: appointmentCount
                "'EASEMOB_ID' TEXT," + // 25: easemobId
                "'DISTANCE' REAL);"); // 26: distance
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes the table and every stored row; with ifExists false, execSQL fails with
        // an SQL error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAN_DETAIL_INFO_ENTITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlanDetailInfoEntity entity) {
        // clearBindings resets every parameter to NULL, so a field skipped below because it is
        // null is written as NULL and does not keep a value from an earlier binding of the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, so a field with ordinal n binds at n + 1: id at 1,
            // userPic at 2 and distance, ordinal 26, at 27.
            stmt.bindLong(1, id);
        }
 
        String userPic = entity.getUserPic();
        if (userPic != null) {
            stmt.bindString(2, userPic);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(3, fullName);
        }
 
        String credentials = entity.getCredentials();
        if (credentials != null) {
            stmt.bindString(4, credentials);
        }
 
        Integer cityId = entity.getCityId();
        if (cityId != null) {
            // Integer fields widen to long for bindLong; reading them back with getInt is exact
            // because only int values are ever written here.
            stmt.bindLong(5, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(6, cityName);
        }
 
        Integer agencyID = entity.getAgencyID();
        if (agencyID != null) {
            stmt.bindLong(7, agencyID);
        }
 
        String agencyName = entity.getAgencyName();
        if (agencyName != null) {
            stmt.bindString(8, agencyName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(10, introduction);
        }
 
        Integer clientNum = entity.getClientNum();
        if (clientNum != null) {
            stmt.bindLong(11, clientNum);
        }
 
        String isAttention = entity.getIsAttention();
        if (isAttention != null) {
            // isAttention and isMyExclusiveAdvisor are bound as text exactly as they are, with no
            // conversion to 1 or 0.
            stmt.bindString(12, isAttention);
        }
 
        String isMyExclusiveAdvisor = entity.getIsMyExclusiveAdvisor();
        if (isMyExclusiveAdvisor != null) {
            stmt.bindString(13, isMyExclusiveAdvisor);
        }
 
        Integer attentionCount = entity.getAttentionCount();
        if (attentionCount != null) {
            stmt.bindLong(14, attentionCount);
        }
 
        Integer starLevel = entity.getStarLevel();
        if (starLevel != null) {
            stmt.bindLong(15, starLevel);
        }
 
        String officeAddress = entity.getOfficeAddress();
        if (officeAddress != null) {
            stmt.bindString(16, officeAddress);
        }
 
        String detailAddress = entity.getDetailAddress();
        if (detailAddress != null) {
            stmt.bindString(17, detailAddress);
        }
 
        Double officeLongitude = entity.getOfficeLongitude();
        if (officeLongitude != null) {
            // Each of the four coordinates is null-checked on its own, so a row can hold an office
            // position without a current one, or even only half of a pair.
            stmt.bindDouble(18, officeLongitude);
        }
 
        Double officeLatitude = entity.getOfficeLatitude();
        if (officeLatitude != null) {
            stmt.bindDouble(19, officeLatitude);
        }
 
        Double currentLongitude = entity.getCurrentLongitude();
        if (currentLongitude != null) {
            stmt.bindDouble(20, currentLongitude);
        }
 
        Double currentLatitude = entity.getCurrentLatitude();
        if (currentLatitude != null) {
            stmt.bindDouble(21, currentLatitude);
        }
 
        String personalSignature = entity.getPersonalSignature();
        if (personalSignature != null) {
            stmt.bindString(22, personalSignature);
        }
 
        Integer consultCount = entity.getConsultCount();
        if (consultCount != null) {
            stmt.bindLong(23, consultCount);
        }
 
        Integer individualModelPortfolioCount = entity.getIndividualModelPortfolioCount();
        if (individualModelPortfolioCount != null) {
            stmt.bindLong(24, individualModelPortfolioCount);
        }
 
        Integer appointmentCount = entity.getAppointmentCount();
        if (appointmentCount != null) {
            stmt.bindLong(25, appointmentCount);
        }
 
        String easemobId = entity.getEasemobId();
        if (easemobId != null) {
            stmt.bindString(26, easemobId);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            // The final parameter index, 27, must stay equal to the number of columns in the
            // CREATE statement.
            stmt.bindDouble(27, distance);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so column k is at
        // offset + k; with offset 5, the id is read at 5 and distance at 31.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanDetailInfoEntity readEntity(Cursor cursor, int offset) {
        // The argument order must match the entity constructor's parameter order exactly. Many
        // neighbouring arguments share a type, such as several Strings in a row, so a swap would
        // still compile but would put values into the wrong fields. Each column is checked with
        // isNull first, so a NULL column becomes a null field and not whatever getInt or getDouble
        // would return for it.
        PlanDetailInfoEntity entity = new PlanDetailInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userPic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // credentials
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // cityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityName
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // agencyID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // agencyName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // introduction
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // clientNum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isAttention
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isMyExclusiveAdvisor
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // attentionCount
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // starLevel
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // officeAddress
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // detailAddress
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // officeLongitude
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // officeLatitude
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // currentLongitude
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // currentLatitude
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // personalSignature
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // consultCount
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // individualModelPortfolioCount
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // appointmentCount
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // easemobId
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26) // distance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanDetailInfoEntity entity, int offset) {
        // Fills an existing entity in place, using the same column mapping and null handling as
        // the constructor-based readEntity; the two must be kept in step whenever columns change.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCredentials(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCityName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAgencyID(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAgencyName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIntroduction(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClientNum(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsAttention(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsMyExclusiveAdvisor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAttentionCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setStarLevel(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOfficeAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDetailAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOfficeLongitude(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setOfficeLatitude(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setCurrentLongitude(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setCurrentLatitude(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setPersonalSignature(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setConsultCount(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setIndividualModelPortfolioCount(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setAppointmentCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setEasemobId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDistance(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlanDetailInfoEntity entity, long rowId) {
        // Because _id aliases the rowid, the rowid returned for the insert is the key, and writing
        // it back gives the caller's object its database id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanDetailInfoEntity entity) {
        // A null entity yields a null key here instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true marks entities of this type as modifiable, which matches
        // updateKeyAfterInsert and the in-place readEntity, since both write into an existing
        // object.
        return true;
    }
    
}
