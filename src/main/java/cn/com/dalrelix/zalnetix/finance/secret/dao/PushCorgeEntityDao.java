package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PushCorgeEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/** 
 * DAO for table "PUSH_CORGE_ENTITY".
*/
public class PushCorgeEntityDao extends AbstractDao<PushCorgeEntity, Long> {

    public static final String TABLENAME = "PUSH_CORGE_ENTITY";

    /**
     * Properties of entity PushCorgeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PushChannelId = new Property(1, String.class, "pushChannelId", false, "PUSH_CHANNEL_ID");
        public final static Property PushUserId = new Property(2, String.class, "pushUserId", false, "PUSH_USER_ID");
        public final static Property PushAppId = new Property(3, String.class, "pushAppId", false, "PUSH_APP_ID");
        public final static Property PushRequestId = new Property(4, String.class, "pushRequestId", false, "PUSH_REQUEST_ID");
    };

    public PushCorgeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PushCorgeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PUSH_CORGE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PUSH_CHANNEL_ID' TEXT," + // 1: pushChannelId
                "'PUSH_USER_ID' TEXT," + // 2: pushUserId
                "'PUSH_APP_ID' TEXT," + // 3: pushAppId
                "'PUSH_REQUEST_ID' TEXT);"); // 4: pushRequestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUSH_CORGE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PushCorgeEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pushChannelId = entity.pushChannelId;
        if (pushChannelId != null) {
            stmt.bindString(2, pushChannelId);
        }
 
        String pushUserId = entity.pushUserId;
        if (pushUserId != null) {
            stmt.bindString(3, pushUserId);
        }
 
        String pushAppId = entity.pushAppId;
        if (pushAppId != null) {
            stmt.bindString(4, pushAppId);
        }
 
        String pushRequestId = entity.pushRequestId;
        if (pushRequestId != null) {
            stmt.bindString(5, pushRequestId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PushCorgeEntity readEntity(Cursor cursor, int offset) {
        PushCorgeEntity entity = new PushCorgeEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushCorgeEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.pushChannelId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.pushUserId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.pushAppId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.pushRequestId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PushCorgeEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PushCorgeEntity entity) {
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

    public NativeQueryBuilder<PushCorgeEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
