package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AdverEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.Date;

/** 
 * DAO for table "ADVER_ENTITY".
*/
public class AdverEntityDao extends AbstractDao<AdverEntity, Long> {

    public static final String TABLENAME = "ADVER_ENTITY";

    /**
     * Properties of entity AdverEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BelongId = new Property(1, Integer.class, "belongId", false, "BELONG_ID");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LocalPath = new Property(3, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property UpdateDate = new Property(4, java.util.Date.class, "updateDate", false, "UPDATE_DATE");
        public final static Property UpdateContent = new Property(5, java.util.Date.class, "updateContent", false, "UPDATE_CONTENT");
    };

    public AdverEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AdverEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ADVER_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BELONG_ID' INTEGER," + // 1: belongId
                "'IMAGE_URL' TEXT," + // 2: imageUrl
                "'LOCAL_PATH' TEXT," + // 3: localPath
                "'UPDATE_DATE' INTEGER," + // 4: updateDate
                "'UPDATE_CONTENT' INTEGER);"); // 5: updateContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADVER_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdverEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer belongId = entity.belongId;
        if (belongId != null) {
            stmt.bindLong(2, belongId);
        }
 
        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        Date updateDate = entity.updateDate;
        if (updateDate != null) {
            stmt.bindLong(5, updateDate.getTime());
        }
 
        Date updateContent = entity.updateContent;
        if (updateContent != null) {
            stmt.bindLong(6, updateContent.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdverEntity readEntity(Cursor cursor, int offset) {
        AdverEntity entity = new AdverEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdverEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.belongId = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.imageUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.localPath = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.updateDate = cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4));
        entity.updateContent = cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdverEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AdverEntity entity) {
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

    public NativeQueryBuilder<AdverEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
