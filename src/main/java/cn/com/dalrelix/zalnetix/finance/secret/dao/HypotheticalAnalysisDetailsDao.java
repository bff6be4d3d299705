/*
 * Maps the details entity to an SQLite table through greenDAO. Static methods create and drop the
 * table, bindValues writes an entity into a statement, and the readEntity methods rebuild it from
 * a cursor. The table definition, the Properties ordinals, the bind indices (ordinal plus one) and
 * the cursor offsets all share one column order, so they must change together.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalysisDetails;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HYPOTHETICAL_ANALYSIS_DETAILS".
*/
public class HypotheticalAnalysisDetailsDao extends AbstractDao<HypotheticalAnalysisDetails, Long> {

    public static final String TABLENAME = "HYPOTHETICAL_ANALYSIS_DETAILS";

    public HypotheticalAnalysisDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public HypotheticalAnalysisDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MarketValue and ChangePercent are Float in Java but are stored in REAL columns, which
        // hold doubles.
        db.execSQL("CREATE TABLE " + constraint + "'HYPOTHETICAL_ANALYSIS_DETAILS' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SERIAL_NUMBER' INTEGER," + // 1: SerialNumber
                "'YEAR_MONTH' TEXT," + // 2: YearMonth
                "'MARKET_VALUE' REAL," + // 3: MarketValue
                "'CHANGE_PERCENT' REAL);"); // 4: ChangePercent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HYPOTHETICAL_ANALYSIS_DETAILS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HypotheticalAnalysisDetails entity) {
        // Clearing old bindings first means a null field below stays unbound and is stored as NULL
        // rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id to SQLite, which assigns the row id that updateKeyAfterInsert later
        // copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SerialNumber = entity.getSerialNumber();
        if (SerialNumber != null) {
            // The Integer widens to long for binding; for example SerialNumber 7 is bound as 7L at
            // index 2 into the INTEGER column.
            stmt.bindLong(2, SerialNumber);
        }
 
        String YearMonth = entity.getYearMonth();
        if (YearMonth != null) {
            stmt.bindString(3, YearMonth);
        }
 
        Float MarketValue = entity.getMarketValue();
        if (MarketValue != null) {
            // The Float is widened to double for the REAL column: 1.5f binds as exactly 1.5, while
            // 0.1f binds as the double nearest that float, not as 0.1.
            stmt.bindDouble(4, MarketValue);
        }
 
        Float ChangePercent = entity.getChangePercent();
        if (ChangePercent != null) {
            stmt.bindDouble(5, ChangePercent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HypotheticalAnalysisDetails readEntity(Cursor cursor, int offset) {
        // getInt and getFloat narrow the stored values back to the entity's Integer and Float
        // types, and the isNull checks keep NULL columns as null fields rather than zero.
        HypotheticalAnalysisDetails entity = new HypotheticalAnalysisDetails(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SerialNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // YearMonth
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // MarketValue
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4) // ChangePercent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HypotheticalAnalysisDetails entity, int offset) {
        // Uses the same offsets as the constructor form, so both must change together with the
        // table.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSerialNumber(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setYearMonth(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMarketValue(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setChangePercent(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HypotheticalAnalysisDetails entity, long rowId) {
        // Writes the row id SQLite assigned back onto the entity so it has a key for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HypotheticalAnalysisDetails entity) {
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
        return true;
    }
    
}
