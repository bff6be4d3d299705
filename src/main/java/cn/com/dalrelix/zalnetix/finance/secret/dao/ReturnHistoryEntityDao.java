/*
 * Maps return-history entities to and from the RETURN_HISTORY_ENTITY SQLite table as a greenDAO
 * AbstractDao keyed by Long. The static createTable and dropTable manage the schema, bindValues
 * fills an insert or update statement from an entity, and readKey plus both readEntity overloads
 * turn a cursor row back into a key or fields. All of them follow one column order, id, period,
 * returnValue, currentRank, rankCount, with bind indices counted from 1 and cursor offsets from 0,
 * so adding or moving a column means changing every one. After an insert, updateKeyAfterInsert
 * writes the new row id back into the entity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ReturnHistoryEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RETURN_HISTORY_ENTITY".
*/
public class ReturnHistoryEntityDao extends AbstractDao<ReturnHistoryEntity, Long> {

    /**
     * Must equal the table name spelled out in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "RETURN_HISTORY_ENTITY";

    public ReturnHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ReturnHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an already existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite fills it with the row id when an insert
        // leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'RETURN_HISTORY_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PERIOD' TEXT," + // 1: period
                "'RETURN_VALUE' REAL," + // 2: returnValue
                "'CURRENT_RANK' INTEGER," + // 3: currentRank
                "'RANK_COUNT' INTEGER);"); // 4: rankCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RETURN_HISTORY_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReturnHistoryEntity entity) {
        // Clearing first resets every slot to NULL, so a null field, which the checks below leave
        // unbound, is stored as NULL rather than keeping a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based: cursor column 0 (_id) is statement parameter 1.
            stmt.bindLong(1, id);
        }
 
        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(2, period);
        }
 
        Double returnValue = entity.getReturnValue();
        if (returnValue != null) {
            stmt.bindDouble(3, returnValue);
        }
 
        Integer currentRank = entity.getCurrentRank();
        if (currentRank != null) {
            stmt.bindLong(4, currentRank);
        }
 
        Integer rankCount = entity.getRankCount();
        if (rankCount != null) {
            stmt.bindLong(5, rankCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReturnHistoryEntity readEntity(Cursor cursor, int offset) {
        ReturnHistoryEntity entity = new ReturnHistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // period
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // returnValue
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // currentRank
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // rankCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReturnHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPeriod(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReturnValue(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setCurrentRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRankCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReturnHistoryEntity entity, long rowId) {
        // Gives an entity inserted with a null id its key; for example rowId 7 makes getId()
        // return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReturnHistoryEntity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
