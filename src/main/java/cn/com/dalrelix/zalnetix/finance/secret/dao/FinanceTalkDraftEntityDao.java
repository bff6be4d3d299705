package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceTalkDraftEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/** 
 * DAO for table "FINANCE_TALK_DRAFT_ENTITY".
*/
public class FinanceTalkDraftEntityDao extends AbstractDao<FinanceTalkDraftEntity, Long> {

    public static final String TABLENAME = "FINANCE_TALK_DRAFT_ENTITY";

    /**
     * Properties of entity FinanceTalkDraftEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Contents = new Property(2, String.class, "contents", false, "CONTENTS");
        public final static Property AgencyId = new Property(3, Long.class, "agencyId", false, "AGENCY_ID");
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
    };

    public FinanceTalkDraftEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FinanceTalkDraftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FINANCE_TALK_DRAFT_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'CONTENTS' TEXT," + // 2: contents
                "'AGENCY_ID' INTEGER," + // 3: agencyId
                "'TIME' INTEGER);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FINANCE_TALK_DRAFT_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FinanceTalkDraftEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String contents = entity.contents;
        if (contents != null) {
            stmt.bindString(3, contents);
        }
 
        Long agencyId = entity.agencyId;
        if (agencyId != null) {
            stmt.bindLong(4, agencyId);
        }
 
        Long time = entity.time;
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FinanceTalkDraftEntity readEntity(Cursor cursor, int offset) {
        FinanceTalkDraftEntity entity = new FinanceTalkDraftEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FinanceTalkDraftEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.contents = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.agencyId = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.time = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FinanceTalkDraftEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FinanceTalkDraftEntity entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    public NativeQueryBuilder<FinanceTalkDraftEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
