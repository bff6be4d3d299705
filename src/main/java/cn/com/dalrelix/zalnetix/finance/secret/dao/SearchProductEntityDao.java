/*
 * Maps SearchProductEntity objects to and from the SEARCH_PRODUCT_ENTITY SQLite table as a
 * greenDAO AbstractDao keyed by Long. createTable and dropTable manage the schema; bindValues
 * copies the fourteen fields into an insert or update statement, and readKey with the two
 * readEntity overloads rebuild a key, a new entity or an existing one from a cursor row. The
 * CREATE statement, the 1-based bind indices and the 0-based cursor offsets follow one column
 * order, from id to isProductLibility, so a column change must touch all three. Besides plain
 * text, real and integer columns, launchDate travels as epoch milliseconds and the two Boolean
 * fields as 1 or 0.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "SEARCH_PRODUCT_ENTITY".
*/
public class SearchProductEntityDao extends AbstractDao<SearchProductEntity, Long> {

    /**
     * Must equal the table name spelled out in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "SEARCH_PRODUCT_ENTITY";

    public SearchProductEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SearchProductEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Empty unless ifNotExists is true, in which case an existing table is left as is instead
        // of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LAUNCH_DATE is INTEGER because dates are stored as milliseconds, and the two IS_ columns
        // are INTEGER flags.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_PRODUCT_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PRODUCT_ID' TEXT," + // 1: productId
                "'PRODUCT_NAME' TEXT," + // 2: productName
                "'PRODUCT_TYPE' TEXT," + // 3: productType
                "'M_SEDOL' TEXT," + // 4: mSedol
                "'RETURN_3M_TEXT' TEXT," + // 5: return_3m_text
                "'ANNUAL_RATE' REAL," + // 6: annualRate
                "'ASSET_TYPE' TEXT," + // 7: assetType
                "'ASSET_TYPE_NAME' TEXT," + // 8: assetTypeName
                "'RETURN_3M' REAL," + // 9: return_3m
                "'LAUNCH_DATE' INTEGER," + // 10: launchDate
                "'PRODUCT_TERM' INTEGER," + // 11: productTerm
                "'IS_COLLECTION' INTEGER," + // 12: isCollection
                "'IS_PRODUCT_LIBILITY' INTEGER);"); // 13: isProductLibility
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds instead of raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_PRODUCT_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchProductEntity entity) {
        // Resets all fourteen parameters to NULL so fields skipped below for being null end up
        // NULL, not carrying over an earlier entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indices are the column ordinals plus one.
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
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(4, productType);
        }
 
        String mSedol = entity.getMSedol();
        if (mSedol != null) {
            stmt.bindString(5, mSedol);
        }
 
        String return_3m_text = entity.getReturn_3m_text();
        if (return_3m_text != null) {
            stmt.bindString(6, return_3m_text);
        }
 
        Double annualRate = entity.getAnnualRate();
        if (annualRate != null) {
            stmt.bindDouble(7, annualRate);
        }
 
        String assetType = entity.getAssetType();
        if (assetType != null) {
            stmt.bindString(8, assetType);
        }
 
        String assetTypeName = entity.getAssetTypeName();
        if (assetTypeName != null) {
            stmt.bindString(9, assetTypeName);
        }
 
        Double return_3m = entity.getReturn_3m();
        if (return_3m != null) {
            stmt.bindDouble(10, return_3m);
        }
 
        Date launchDate = entity.getLaunchDate();
        if (launchDate != null) {
            // Stored as milliseconds since the epoch; for example new Date(1000) binds 1000.
            stmt.bindLong(11, launchDate.getTime());
        }
 
        Integer productTerm = entity.getProductTerm();
        if (productTerm != null) {
            // The Integer is widened to long for binding and is read back with getInt.
            stmt.bindLong(12, productTerm);
        }
 
        Boolean isCollection = entity.getIsCollection();
        if (isCollection != null) {
            // true binds as 1 and false as 0; null is skipped and stays NULL.
            stmt.bindLong(13, isCollection ? 1L: 0L);
        }
 
        Boolean isProductLibility = entity.getIsProductLibility();
        if (isProductLibility != null) {
            stmt.bindLong(14, isProductLibility ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor; a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchProductEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 13, turning each NULL column
        // into a null argument.
        SearchProductEntity entity = new SearchProductEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mSedol
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // return_3m_text
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // annualRate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // assetType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // assetTypeName
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // return_3m
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // launchDate
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // productTerm
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isCollection
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // isProductLibility
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchProductEntity entity, int offset) {
        // Refreshes an existing entity in place, overwriting every field, with null wherever the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMSedol(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReturn_3m_text(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnnualRate(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setAssetType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAssetTypeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReturn_3m(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        // Rebuilds the Date from the stored milliseconds, the reverse of getTime() in bindValues.
        entity.setLaunchDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setProductTerm(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsCollection(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsProductLibility(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SearchProductEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchProductEntity entity) {
        // A null entity gives a null key rather than an exception.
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
