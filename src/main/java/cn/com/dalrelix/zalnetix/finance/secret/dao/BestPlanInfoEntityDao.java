/*
 * Maps BestPlanInfoEntity objects to and from rows of the four-column BEST_PLAN_INFO_ENTITY table
 * for greenDAO's AbstractDao. The static createTable and dropTable manage the schema. The base
 * class calls bindValues on insert and update, updateKeyAfterInsert to store the new row id, and
 * readKey and the readEntity overloads when reading query results. Column positions 0 to 3 must
 * agree across the CREATE TABLE statement, bind indexes 1 to 4 and the cursor offsets.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BestPlanInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BEST_PLAN_INFO_ENTITY".
 */
public class BestPlanInfoEntityDao extends AbstractDao<BestPlanInfoEntity, Long> {

    public static final String TABLENAME = "BEST_PLAN_INFO_ENTITY";


    public BestPlanInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BestPlanInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY lets SQLite assign the row id when an insert leaves
        // it unbound. IF NOT EXISTS is added only when ifNotExists is true, so otherwise an
        // existing table makes execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "'BEST_PLAN_INFO_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FULL_NAME' TEXT," + // 1: fullName
                "'CLIENT_NUM' INTEGER," + // 2: clientNum
                "'USER_PIC' TEXT);"); // 3: userPic
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BEST_PLAN_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BestPlanInfoEntity entity) {
        // Clearing resets every parameter to NULL, so fields skipped below because they are null
        // do not keep values from the previously bound row.
        stmt.clearBindings();
 
        // Bind indexes are the column positions plus one; a null id leaves _id unbound so the
        // insert gets a fresh row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        Integer clientNum = entity.getClientNum();
        if (clientNum != null) {
            stmt.bindLong(3, clientNum);
        }
 
        String userPic = entity.getUserPic();
        if (userPic != null) {
            stmt.bindString(4, userPic);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at offset + 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BestPlanInfoEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 3 in createTable order; with offset 2, for example,
        // clientNum is read from cursor index 4.
        BestPlanInfoEntity entity = new BestPlanInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fullName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // clientNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userPic
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BestPlanInfoEntity entity, int offset) {
        // Every setter runs, so NULL columns overwrite existing values with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFullName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClientNum(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BestPlanInfoEntity entity, long rowId) {
        // Stores SQLite's row id in the entity after insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BestPlanInfoEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true reports that instances can be changed in place, which the setter-based
        // readEntity overload relies on.
        return true;
    }
    
}
