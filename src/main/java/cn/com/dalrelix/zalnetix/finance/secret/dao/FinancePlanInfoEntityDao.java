/*
 * Maps FinancePlanInfoEntity objects to and from the FINANCE_PLAN_INFO_ENTITY SQLite table for the
 * greenDAO AbstractDao base class. createTable and dropTable manage the schema. The base class
 * then calls bindValues to fill insert and update statements, readEntity and readKey to turn
 * cursor rows back into objects, and updateKeyAfterInsert to hand the generated row id back to the
 * entity. Column position ties these together: the nth column in createTable is Property ordinal
 * n, statement bind index n+1 and cursor offset+n.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancePlanInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

public class FinancePlanInfoEntityDao extends AbstractDao<FinancePlanInfoEntity, Long> {

    /**
     * Holds the same name as the literal inside the SQL below, so renaming the table means
     * changing both.
     */
    public static final String TABLENAME = "FINANCE_PLAN_INFO_ENTITY";

    public FinancePlanInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FinancePlanInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling this
        // on a database that already has the table does nothing instead of raising an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared as INTEGER PRIMARY KEY is an alias of the SQLite rowid, so an insert that
        // leaves the id unbound receives the next rowid automatically.
        db.execSQL("CREATE TABLE " + constraint + "'FINANCE_PLAN_INFO_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_PIC' TEXT," + // 1: userPic
                "'FULL_NAME' TEXT," + // 2: fullName
                "'CREDENTIALS' TEXT," + // 3: credentials
                "'CITY_ID' REAL," + // 4: cityId
                "'CITY_NAME' TEXT," + // 5: cityName
                "'AGENCY_ID' REAL," + // 6: agencyID
                "'AGENCY_NAME' TEXT," + // 7: agencyName
                "'DISTANCE' TEXT," + // 8: distance
                "'STAR_LEVEL' INTEGER," + // 9: starLevel
                "'IS_ATTENTION' TEXT," + // 10: isAttention
                "'PERSONAL_SIGNATURE' TEXT," + // 11: personalSignature
                "'IS_MY_EXCLUSIVE_ADVISOR' TEXT);"); // 12: isMyExclusiveAdvisor
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a table that was never created does not throw;
        // any existing rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FINANCE_PLAN_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FinancePlanInfoEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first. Any field
        // left null below then stays unbound and is written as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so each field uses its Property ordinal plus one: id at
        // ordinal 0 binds to 1, and isMyExclusiveAdvisor at ordinal 12 binds to 13.
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which lets SQLite choose the key on insert.
        if (id != null) {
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
 
        Double cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindDouble(5, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(6, cityName);
        }
 
        Double agencyID = entity.getAgencyID();
        if (agencyID != null) {
            stmt.bindDouble(7, agencyID);
        }
 
        String agencyName = entity.getAgencyName();
        if (agencyName != null) {
            stmt.bindString(8, agencyName);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(9, distance);
        }
 
        Integer starLevel = entity.getStarLevel();
        if (starLevel != null) {
            // The Integer is widened to long because SQLiteStatement binds integers as 64-bit
            // values; readEntity narrows it back with getInt.
            stmt.bindLong(10, starLevel);
        }
 
        String isAttention = entity.getIsAttention();
        if (isAttention != null) {
            stmt.bindString(11, isAttention);
        }
 
        String personalSignature = entity.getPersonalSignature();
        if (personalSignature != null) {
            stmt.bindString(12, personalSignature);
        }
 
        String isMyExclusiveAdvisor = entity.getIsMyExclusiveAdvisor();
        if (isMyExclusiveAdvisor != null) {
            stmt.bindString(13, isMyExclusiveAdvisor);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which allows rows with
        // other columns in front of it. The key sits at offset+0, and NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FinancePlanInfoEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, because getLong, getDouble and getInt
        // return 0 for NULL and would turn a missing value into a real zero. For example, a NULL
        // STAR_LEVEL becomes a null starLevel, not 0.
        FinancePlanInfoEntity entity = new FinancePlanInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userPic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // credentials
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // cityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityName
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // agencyID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // agencyName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // distance
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // starLevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isAttention
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // personalSignature
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // isMyExclusiveAdvisor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FinancePlanInfoEntity entity, int offset) {
        // Refreshes an existing object in place using the same column offsets as the constructor
        // form. It overwrites every field and sets a field to null wherever the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCredentials(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityId(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setCityName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAgencyID(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setAgencyName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistance(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStarLevel(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsAttention(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPersonalSignature(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsMyExclusiveAdvisor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FinancePlanInfoEntity entity, long rowId) {
        // Called after an insert with the new row id. Writing it into the entity lets a later
        // update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FinancePlanInfoEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells the base class these entities can be refreshed in place through the
        // setter-based readEntity.
        return true;
    }
    
}
