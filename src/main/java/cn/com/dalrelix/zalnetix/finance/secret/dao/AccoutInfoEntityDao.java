/*
 * Maps AccoutInfoEntity to the ACCOUT_INFO_ENTITY table through greenDAO, with four nullable
 * columns and no primary key. bindValues writes each field into the insert statement at its column
 * position plus one. The two readEntity methods read the fields back at the cursor offset plus
 * that same position. Dates are stored as epoch milliseconds in an INTEGER column. Because the key
 * type is Void, readKey, getKey and updateKeyAfterInsert all return null.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * Rows have no key, so a record cannot be loaded by key or matched to a single row by key.
 */
public class AccoutInfoEntityDao extends AbstractDao<AccoutInfoEntity, Void> {

    public static final String TABLENAME = "ACCOUT_INFO_ENTITY";

    public AccoutInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AccoutInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes creation a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ACCOUT_INFO_ENTITY' (" +
                "'VALUE' REAL," + // 0: value
                "'REVENUE_DATE' INTEGER," + // 1: revenueDate
                "'ALL_VALUE' REAL," + // 2: allValue
                "'ALL_ASSETS' REAL);"); // 3: allAssets
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACCOUT_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccoutInfoEntity entity) {
        // The statement is reused, so clearing it first stops a null field from inheriting the
        // previous entity's value; an unbound slot is stored as SQL NULL.
        stmt.clearBindings();
 
        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(1, value);
        }
 
        Date revenueDate = entity.getRevenueDate();
        if (revenueDate != null) {
            // The date is kept as getTime() milliseconds, and readEntity rebuilds it with new
            // Date(long).
            stmt.bindLong(2, revenueDate.getTime());
        }
 
        Double allValue = entity.getAllValue();
        if (allValue != null) {
            stmt.bindDouble(3, allValue);
        }
 
        Double allAssets = entity.getAllAssets();
        if (allAssets != null) {
            stmt.bindDouble(4, allAssets);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AccoutInfoEntity readEntity(Cursor cursor, int offset) {
        // The offset allows this entity's columns to start partway through a wider cursor row;
        // positions 0 to 3 must follow the createTable order.
        AccoutInfoEntity entity = new AccoutInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0), // value
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // revenueDate
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // allValue
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3) // allAssets
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccoutInfoEntity entity, int offset) {
        // Refills an existing instance with the same column mapping, and a NULL column sets the
        // field to null.
        entity.setValue(cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0));
        entity.setRevenueDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setAllValue(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setAllAssets(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(AccoutInfoEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AccoutInfoEntity entity) {
        // Key type is Void, so every entity reports a null key.
        return null;
    }
    
    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
