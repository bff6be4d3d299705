/*
 * Maps the analysis entity to an SQLite table through greenDAO. Static methods create and drop the
 * table, bindValues copies an entity's fields into an insert or update statement, and readKey and
 * the readEntity methods rebuild keys and entities from cursor rows. Four places share one column
 * order: the CREATE statement, the Properties ordinals, the bind indices (ordinal plus one) and
 * the cursor offsets. A column added or moved must change all four together. The id comes either
 * from the entity before an insert or from the row id afterwards.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalysiEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HYPOTHETICAL_ANALYSI_ENTITY".
*/
public class HypotheticalAnalysiEntityDao extends AbstractDao<HypotheticalAnalysiEntity, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "HYPOTHETICAL_ANALYSI_ENTITY";

    public HypotheticalAnalysiEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HypotheticalAnalysiEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the clause makes the call do nothing on a database that already
        // has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias for SQLite's row id, so a row
        // inserted without an id is given one.
        db.execSQL("CREATE TABLE " + constraint + "'HYPOTHETICAL_ANALYSI_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PRODUCT_ID' TEXT," + // 1: ProductID
                "'PRODUCT_NAME' TEXT," + // 2: ProductName
                "'PRODUCT_TYPE_NAME' TEXT," + // 3: ProductTypeName
                "'PRODUCT_TYPE_CODE' TEXT," + // 4: ProductTypeCode
                "'MARKET_CODE' TEXT," + // 5: MarketCode
                "'MARKET_NAME' TEXT," + // 6: MarketName
                "'START_VALUE' REAL," + // 7: StartValue
                "'END_VALUE' REAL," + // 8: EndValue
                "'CHANGE' REAL," + // 9: Change
                "'RETURN' REAL," + // 10: Return
                "'MARKET_VALUE' REAL," + // 11: MarketValue
                "'START_PRICE' REAL," + // 12: StartPrice
                "'END_PRICE' REAL," + // 13: EndPrice
                "'QUANTITY' REAL);"); // 14: Quantity
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HYPOTHETICAL_ANALYSI_ENTITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HypotheticalAnalysiEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first; any field
        // that is null below is then left unbound, and SQLite writes NULL for it.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one more than the Property ordinal: id (ordinal 0) goes to
        // index 1, and Quantity (ordinal 14) goes to index 15.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so the insert puts NULL into the INTEGER PRIMARY
            // KEY and SQLite picks the row id, which updateKeyAfterInsert then writes back.
            stmt.bindLong(1, id);
        }
 
        String ProductID = entity.getProductID();
        if (ProductID != null) {
            stmt.bindString(2, ProductID);
        }
 
        String ProductName = entity.getProductName();
        if (ProductName != null) {
            stmt.bindString(3, ProductName);
        }
 
        String ProductTypeName = entity.getProductTypeName();
        if (ProductTypeName != null) {
            stmt.bindString(4, ProductTypeName);
        }
 
        String ProductTypeCode = entity.getProductTypeCode();
        if (ProductTypeCode != null) {
            stmt.bindString(5, ProductTypeCode);
        }
 
        String MarketCode = entity.getMarketCode();
        if (MarketCode != null) {
            stmt.bindString(6, MarketCode);
        }
 
        String MarketName = entity.getMarketName();
        if (MarketName != null) {
            stmt.bindString(7, MarketName);
        }
 
        // The Double fields bind as REAL; unboxing happens only after the null check, so a missing
        // value never throws a NullPointerException.
        Double StartValue = entity.getStartValue();
        if (StartValue != null) {
            stmt.bindDouble(8, StartValue);
        }
 
        Double EndValue = entity.getEndValue();
        if (EndValue != null) {
            stmt.bindDouble(9, EndValue);
        }
 
        Double Change = entity.getChange();
        if (Change != null) {
            stmt.bindDouble(10, Change);
        }
 
        Double Return = entity.getReturn();
        if (Return != null) {
            stmt.bindDouble(11, Return);
        }
 
        Double MarketValue = entity.getMarketValue();
        if (MarketValue != null) {
            stmt.bindDouble(12, MarketValue);
        }
 
        Double StartPrice = entity.getStartPrice();
        if (StartPrice != null) {
            stmt.bindDouble(13, StartPrice);
        }
 
        Double EndPrice = entity.getEndPrice();
        if (EndPrice != null) {
            stmt.bindDouble(14, EndPrice);
        }
 
        Double Quantity = entity.getQuantity();
        if (Quantity != null) {
            stmt.bindDouble(15, Quantity);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; offset lets the entity's
        // columns start part way through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HypotheticalAnalysiEntity readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong and getDouble return primitives,
        // which cannot carry NULL; for example a NULL START_VALUE yields a null StartValue, not a
        // number.
        HypotheticalAnalysiEntity entity = new HypotheticalAnalysiEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ProductID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ProductName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ProductTypeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ProductTypeCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MarketCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // MarketName
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // StartValue
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // EndValue
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // Change
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // Return
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // MarketValue
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // StartPrice
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // EndPrice
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14) // Quantity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HypotheticalAnalysiEntity entity, int offset) {
        // Fills an existing entity in place using the same offsets as the constructor form above,
        // so both methods must change together when a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductTypeCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarketCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMarketName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartValue(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setEndValue(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setChange(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setReturn(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setMarketValue(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setStartPrice(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setEndPrice(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setQuantity(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HypotheticalAnalysiEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; storing it on the entity gives
        // getKey a value for later updates and deletes of that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HypotheticalAnalysiEntity entity) {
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
        // Returning true lets the base DAO accept update calls for this entity type, locating rows
        // by the key from getKey.
        return true;
    }
    
}
