/*
 * Maps WarnSearchProductEntity objects to rows of one SQLite table through greenDAO. createTable
 * and dropTable manage the schema, bindValues turns an entity into statement parameters, and
 * readKey and the two readEntity methods turn cursor rows back into entities. Column order is
 * fixed by the Properties ordinals: a field sits at cursor column offset + ordinal and at bind
 * index ordinal + 1. After an insert, updateKeyAfterInsert copies the row id SQLite assigned back
 * into the entity, so getKey can find it later.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.WarnSearchProductEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WARN_SEARCH_PRODUCT_ENTITY".
*/
public class WarnSearchProductEntityDao extends AbstractDao<WarnSearchProductEntity, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "WARN_SEARCH_PRODUCT_ENTITY";


    public WarnSearchProductEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WarnSearchProductEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, 0 to 14, with Double fields as REAL and the rest
        // as TEXT. _id as INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting a NULL id
        // lets SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "'WARN_SEARCH_PRODUCT_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PRODUCT_ID' TEXT," + // 1: productId
                "'PRODUCT_NAME' TEXT," + // 2: productName
                "'ANNUAL_RATE' REAL," + // 3: annualRate
                "'ASSET_TYPE' TEXT," + // 4: assetType
                "'ASSET_TYPE_NAME' TEXT," + // 5: assetTypeName
                "'IS_COLLECTION' TEXT," + // 6: isCollection
                "'ISCHECK' TEXT," + // 7: ischeck
                "'RETURN_3M' REAL," + // 8: return_3m
                "'RETURN_3M_TEXT' TEXT," + // 9: return_3m_text
                "'MAIN_TYPE' TEXT," + // 10: mainType
                "'SUB_TYPE' TEXT," + // 11: subType
                "'SECOND_SUB_TYPE' TEXT," + // 12: secondSubType
                "'RATE' TEXT," + // 13: rate
                "'RATE_NAME' TEXT);"); // 14: rateName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WARN_SEARCH_PRODUCT_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WarnSearchProductEntity entity) {
        // greenDAO reuses compiled statements, so earlier values are cleared first. Any field that
        // is null below is simply not bound and is stored as SQL NULL.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so each field goes to its ordinal plus one: id at 1,
        // productId at 2, up to rateName at 15. A null id leaves _id NULL, which makes SQLite
        // assign a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        Double annualRate = entity.getAnnualRate();
        if (annualRate != null) {
            stmt.bindDouble(4, annualRate);
        }
 
        String assetType = entity.getAssetType();
        if (assetType != null) {
            stmt.bindString(5, assetType);
        }
 
        String assetTypeName = entity.getAssetTypeName();
        if (assetTypeName != null) {
            stmt.bindString(6, assetTypeName);
        }
 
        String isCollection = entity.getIsCollection();
        if (isCollection != null) {
            stmt.bindString(7, isCollection);
        }
 
        String ischeck = entity.getIscheck();
        if (ischeck != null) {
            stmt.bindString(8, ischeck);
        }
 
        Double return_3m = entity.getReturn_3m();
        if (return_3m != null) {
            stmt.bindDouble(9, return_3m);
        }
 
        String return_3m_text = entity.getReturn_3m_text();
        if (return_3m_text != null) {
            stmt.bindString(10, return_3m_text);
        }
 
        String mainType = entity.getMainType();
        if (mainType != null) {
            stmt.bindString(11, mainType);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(12, subType);
        }
 
        String secondSubType = entity.getSecondSubType();
        if (secondSubType != null) {
            stmt.bindString(13, secondSubType);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(14, rate);
        }
 
        String rateName = entity.getRateName();
        if (rateName != null) {
            stmt.bindString(15, rateName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check is needed because getLong returns a primitive and cannot report a NULL
        // key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WarnSearchProductEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so rows that carry other
        // columns first can still be read. For example, with offset 3, productName comes from
        // column 5. Each isNull check keeps a NULL column as a null field, since getLong,
        // getDouble and the other getters cannot return null for it.
        WarnSearchProductEntity entity = new WarnSearchProductEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // annualRate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // assetType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // assetTypeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isCollection
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ischeck
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // return_3m
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // return_3m_text
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mainType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // subType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // secondSubType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // rate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // rateName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WarnSearchProductEntity entity, int offset) {
        // Uses the same column mapping as the constructing variant, but overwrites every field of
        // an existing entity. Fields whose column is NULL are set back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnnualRate(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setAssetType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAssetTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsCollection(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIscheck(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReturn_3m(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setReturn_3m_text(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMainType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSubType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSecondSubType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRateName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WarnSearchProductEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it into the entity links the
        // in-memory object to its row, and the returned value becomes the key greenDAO uses for
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WarnSearchProductEntity entity) {
        // A null entity gives a null key instead of throwing. An entity whose id is still null
        // also gives null.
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
