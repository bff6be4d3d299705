/*
 * Maps SubDownLoadFileInfo to the SUB_DOWN_LOAD_FILE_INFO table for the greenDAO AbstractDao base
 * class. createTable and dropTable manage the table, and bindValues writes an entity into an
 * insert or update statement. The readEntity methods build or refill an entity from a cursor row,
 * and the key methods tie id to the row id. Every method uses the same column order: _id, S_URL,
 * N_SAVE_PATH, START, N_START_POS, N_END_POS. queryBuilderNative supplies the native-SQL builder
 * that the entity's static helpers use.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/**
 * DAO for table "SUB_DOWN_LOAD_FILE_INFO".
*/
public class SubDownLoadFileInfoDao extends AbstractDao<SubDownLoadFileInfo, Long> {

    /**
     * Must stay equal to the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SUB_DOWN_LOAD_FILE_INFO";

    public SubDownLoadFileInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SubDownLoadFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of causing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite makes it an alias of the row id, which
        // updateKeyAfterInsert relies on.
        db.execSQL("CREATE TABLE " + constraint + "'SUB_DOWN_LOAD_FILE_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'S_URL' TEXT," + // 1: sURL
                "'N_SAVE_PATH' TEXT," + // 2: nSavePath
                "'START' INTEGER," + // 3: start
                "'N_START_POS' INTEGER," + // 4: nStartPos
                "'N_END_POS' INTEGER);"); // 5: nEndPos
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUB_DOWN_LOAD_FILE_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SubDownLoadFileInfo entity) {
        // Clearing first matters because statements are reused: a null field then stays unbound,
        // which SQLite reads as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind positions are one-based, so id goes to position 1 while readEntity reads it from
        // offset 0.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sURL = entity.getSURL();
        if (sURL != null) {
            stmt.bindString(2, sURL);
        }
 
        String nSavePath = entity.getNSavePath();
        if (nSavePath != null) {
            stmt.bindString(3, nSavePath);
        }
 
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(4, start);
        }
 
        Long nStartPos = entity.getNStartPos();
        if (nStartPos != null) {
            stmt.bindLong(5, nStartPos);
        }
 
        Long nEndPos = entity.getNEndPos();
        if (nEndPos != null) {
            stmt.bindLong(6, nEndPos);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0, column 0 is
        // _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubDownLoadFileInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that a NULL stays null instead of becoming 0.
        SubDownLoadFileInfo entity = new SubDownLoadFileInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sURL
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nSavePath
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // start
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // nStartPos
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // nEndPos
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubDownLoadFileInfo entity, int offset) {
        // Refills an existing entity in place and leaves uuid unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSURL(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNSavePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStart(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setNStartPos(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setNEndPos(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SubDownLoadFileInfo entity, long rowId) {
        // Gives an entity inserted without an id the row id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubDownLoadFileInfo entity) {
        // A null entity yields a null key rather than an exception.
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

    public NativeQueryBuilder<SubDownLoadFileInfo> queryBuilderNative() {
        // SubDownLoadFileInfo's helpers use this builder to run hand-written SQL against this
        // table.
        return NativeQueryBuilder.internalCreate_2(this);
    }
}
