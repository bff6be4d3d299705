/*
 * Maps RistAssessInfoEntity objects to and from the RIST_ASSESS_INFO_ENTITY SQLite table as a
 * greenDAO AbstractDao keyed by Long. createTable and dropTable manage the schema, bindValues
 * copies entity fields into an insert or update statement, and readKey plus the two readEntity
 * overloads rebuild a key, a new entity or an existing one from a cursor row. All of these rely on
 * one column order, id first through useModelPortfolio ninth, with bind indices counted from 1 and
 * cursor offsets from 0. The two Boolean fields are stored as INTEGER 1 or 0 and read back through
 * a non-zero test.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.RistAssessInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RIST_ASSESS_INFO_ENTITY".
*/
public class RistAssessInfoEntityDao extends AbstractDao<RistAssessInfoEntity, Long> {

    /**
     * Must equal the table name used in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "RIST_ASSESS_INFO_ENTITY";

    public RistAssessInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RistAssessInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nine columns in the order the Properties ordinals give; MODEL_PORTFOLIO and
        // USE_MODEL_PORTFOLIO are INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "'RIST_ASSESS_INFO_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COMPANY_ID' INTEGER," + // 1: companyId
                "'RISK_PROFILE' TEXT," + // 2: riskProfile
                "'RISK_PROFILE_NAME' TEXT," + // 3: riskProfileName
                "'ASSET_TYPE' TEXT," + // 4: assetType
                "'ASSET_TYPE_NAME' TEXT," + // 5: assetTypeName
                "'ASSET_ALLOC_PER' REAL," + // 6: assetAllocPer
                "'MODEL_PORTFOLIO' INTEGER," + // 7: modelPortfolio
                "'USE_MODEL_PORTFOLIO' INTEGER);"); // 8: useModelPortfolio
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RIST_ASSESS_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RistAssessInfoEntity entity) {
        // Resets all nine parameters to NULL so that fields skipped below because they are null
        // are written as NULL, not left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            // The Integer is widened to long, since SQLiteStatement binds integers only as long.
            stmt.bindLong(2, companyId);
        }
 
        String riskProfile = entity.getRiskProfile();
        if (riskProfile != null) {
            stmt.bindString(3, riskProfile);
        }
 
        String riskProfileName = entity.getRiskProfileName();
        if (riskProfileName != null) {
            stmt.bindString(4, riskProfileName);
        }
 
        String assetType = entity.getAssetType();
        if (assetType != null) {
            stmt.bindString(5, assetType);
        }
 
        String assetTypeName = entity.getAssetTypeName();
        if (assetTypeName != null) {
            stmt.bindString(6, assetTypeName);
        }
 
        Double assetAllocPer = entity.getAssetAllocPer();
        if (assetAllocPer != null) {
            stmt.bindDouble(7, assetAllocPer);
        }
 
        Boolean modelPortfolio = entity.getModelPortfolio();
        if (modelPortfolio != null) {
            // true binds as 1 and false as 0; a null Boolean is skipped and so stays NULL.
            stmt.bindLong(8, modelPortfolio ? 1L: 0L);
        }
 
        Boolean useModelPortfolio = entity.getUseModelPortfolio();
        if (useModelPortfolio != null) {
            stmt.bindLong(9, useModelPortfolio ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the start of this entity's columns; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RistAssessInfoEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 8, passing null for every NULL
        // column.
        RistAssessInfoEntity entity = new RistAssessInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // companyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // riskProfile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // riskProfileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // assetType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // assetTypeName
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // assetAllocPer
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // modelPortfolio
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // useModelPortfolio
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RistAssessInfoEntity entity, int offset) {
        // Overwrites every field of the given entity in place, setting null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRiskProfile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRiskProfileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAssetType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAssetTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAssetAllocPer(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        // Any non-zero stored value reads as true, e.g. 1 or 2 gives true and 0 gives false.
        entity.setModelPortfolio(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUseModelPortfolio(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RistAssessInfoEntity entity, long rowId) {
        // Copies the generated row id into the entity, so a key-less entity has its id set after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RistAssessInfoEntity entity) {
        // Returns null for a null entity rather than throwing.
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
