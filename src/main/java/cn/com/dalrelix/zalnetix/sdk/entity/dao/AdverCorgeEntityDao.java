/*
 * Maps AdverCorgeEntity to the ADVER_CORGE_ENTITY table for the greenDAO base class, which calls
 * these hooks when saving, loading and keying entities. Column order is id, SRC_URI, URI,
 * DOWNLOAD_TIME throughout: 1-based bind indexes in bindValues and 0-based cursor offsets in the
 * read methods. The download time is stored as epoch milliseconds in an INTEGER column.
 */
package cn.com.dalrelix.zalnetix.sdk.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.sdk.entity.AdverCorgeEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.Date;

/** 
 * DAO for table "ADVER_CORGE_ENTITY".
*/
public class AdverCorgeEntityDao extends AbstractDao<AdverCorgeEntity, Long> {

    public static final String TABLENAME = "ADVER_CORGE_ENTITY";

    public AdverCorgeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AdverCorgeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the call can run on every start without failing when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ADVER_CORGE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SRC_URI' TEXT," + // 1: srcUri
                "'URI' TEXT," + // 2: uri
                "'DOWNLOAD_TIME' INTEGER);"); // 3: downloadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADVER_CORGE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdverCorgeEntity entity) {
        // The statement is reused between entities, so old values are cleared first; any null
        // field is then left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, and SQLite's INTEGER PRIMARY KEY then assigns the next
            // row id on insert.
            stmt.bindLong(1, id);
        }
 
        String srcUri = entity.getSrcUri();
        if (srcUri != null) {
            stmt.bindString(2, srcUri);
        }
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(3, uri);
        }
 
        Date downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            // Stored as milliseconds since the epoch; readEntity turns it back into a Date.
            stmt.bindLong(4, downloadTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column; offset lets the entity's columns start later in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdverCorgeEntity readEntity(Cursor cursor, int offset) {
        // Each column maps SQL NULL to a Java null, so a row with only _id set yields an entity
        // with three null fields.
        AdverCorgeEntity entity = new AdverCorgeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // srcUri
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uri
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // downloadTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdverCorgeEntity entity, int offset) {
        // Overwrites every field, nulls included, so nothing of the entity's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSrcUri(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUri(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownloadTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdverCorgeEntity entity, long rowId) {
        // After an insert the SQLite row id is written into the entity so later updates and
        // deletes find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdverCorgeEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // True lets the base class update existing rows of this entity.
        return true;
    }

    /**
     * Native builder used by AdverCorgeEntity's lookup to run raw SQL against this table.
     */
    public NativeQueryBuilder<AdverCorgeEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
}
