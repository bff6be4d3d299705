package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.UpdateApkEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/** 
 * DAO for table "UPDATE_APK_ENTITY".
*/
public class UpdateApkEntityDao extends AbstractDao<UpdateApkEntity, Long> {

    public static final String TABLENAME = "UPDATE_APK_ENTITY";

    /**
     * Properties of entity UpdateApkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VersionNo = new Property(1, Float.class, "versionNo", false, "VERSION_NO");
        public final static Property ApkUrl = new Property(2, String.class, "apkUrl", false, "APK_URL");
        public final static Property ApkName = new Property(3, String.class, "apkName", false, "APK_NAME");
        public final static Property IsTips = new Property(4, Boolean.class, "isTips", false, "IS_TIPS");
    };

    public UpdateApkEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UpdateApkEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'UPDATE_APK_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VERSION_NO' REAL," + // 1: versionNo
                "'APK_URL' TEXT," + // 2: apkUrl
                "'APK_NAME' TEXT," + // 3: apkName
                "'IS_TIPS' INTEGER);"); // 4: isTips
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UPDATE_APK_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UpdateApkEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float versionNo = entity.versionNo;
        if (versionNo != null) {
            stmt.bindDouble(2, versionNo);
        }
 
        String apkUrl = entity.apkUrl;
        if (apkUrl != null) {
            stmt.bindString(3, apkUrl);
        }
 
        String apkName = entity.apkName;
        if (apkName != null) {
            stmt.bindString(4, apkName);
        }
 
        Boolean isTips = entity.isTips;
        if (isTips != null) {
            stmt.bindLong(5, isTips ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UpdateApkEntity readEntity(Cursor cursor, int offset) {
        UpdateApkEntity entity = new UpdateApkEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UpdateApkEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.versionNo = cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1);
        entity.apkUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.apkName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.isTips = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UpdateApkEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UpdateApkEntity entity) {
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

    public NativeQueryBuilder<UpdateApkEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
