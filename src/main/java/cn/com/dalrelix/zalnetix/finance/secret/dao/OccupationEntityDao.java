/*
 * Maps OccupationEntity objects to rows of the OCCUPATION_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. bindValues writes the four fields into a prepared statement,
 * and readKey and the readEntity overloads rebuild them from a cursor. All of these use one column
 * order (id, parent name, child name, select flag), which must match
 * OccupationEntityDao$Properties. After an insert, updateKeyAfterInsert copies the new row id back
 * into the entity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.OccupationEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OCCUPATION_ENTITY".
*/
public class OccupationEntityDao extends AbstractDao<OccupationEntity, Long> {

    public static final String TABLENAME = "OCCUPATION_ENTITY";

    public OccupationEntityDao(DaoConfig config) {
        super(config);
    }
    
    public OccupationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so it does nothing on
        // a database that already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and so aliases SQLite's rowid, which means a row inserted
        // with a NULL id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'OCCUPATION_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PARENT_OCCUPATION_NAME' TEXT," + // 1: parentOccupationName
                "'CHILD_OCCUPATION_NAME' TEXT," + // 2: childOccupationName
                "'IS_SELECT' INTEGER);"); // 3: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OCCUPATION_ENTITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OccupationEntity entity) {
        // Clearing sets every parameter to NULL, so a field skipped below because it is null is
        // written as NULL and not as a value from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so each field binds at its column ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        String parentOccupationName = entity.getParentOccupationName();
        if (parentOccupationName != null) {
            stmt.bindString(2, parentOccupationName);
        }
 
        String childOccupationName = entity.getChildOccupationName();
        if (childOccupationName != null) {
            stmt.bindString(3, childOccupationName);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // true is stored as 1 and false as 0, while a null flag stays NULL.
            stmt.bindLong(4, isSelect ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so column k is read at
        // offset + k.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OccupationEntity readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field; IS_SELECT reads as true for any nonzero value, so a
        // stored 2 comes back as true.
        OccupationEntity entity = new OccupationEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentOccupationName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // childOccupationName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isSelect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OccupationEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentOccupationName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChildOccupationName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsSelect(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OccupationEntity entity, long rowId) {
        // Because _id aliases the rowid, the rowid SQLite returns for the insert is the entity's
        // new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OccupationEntity entity) {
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
