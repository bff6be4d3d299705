package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ConsultationContactsEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.Date;

/** 
 * DAO for table "CONSULTATION_CONTACTS_ENTITY".
*/
public class ConsultationContactsEntityDao extends AbstractDao<ConsultationContactsEntity, Long> {

    public static final String TABLENAME = "CONSULTATION_CONTACTS_ENTITY";

    /**
     * Properties of entity ConsultationContactsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property UserType = new Property(2, String.class, "userType", false, "USER_TYPE");
        public final static Property EasemobId = new Property(3, String.class, "easemobId", false, "EASEMOB_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property UserPic = new Property(5, String.class, "userPic", false, "USER_PIC");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property IsRegistered = new Property(7, String.class, "isRegistered", false, "IS_REGISTERED");
        public final static Property CreateTime = new Property(8, java.util.Date.class, "createTime", false, "CREATE_TIME");
    };

    public ConsultationContactsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ConsultationContactsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CONSULTATION_CONTACTS_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'USER_TYPE' TEXT," + // 2: userType
                "'EASEMOB_ID' TEXT," + // 3: easemobId
                "'USER_NAME' TEXT," + // 4: userName
                "'USER_PIC' TEXT," + // 5: userPic
                "'MOBILE' TEXT," + // 6: mobile
                "'IS_REGISTERED' TEXT," + // 7: isRegistered
                "'CREATE_TIME' INTEGER);"); // 8: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULTATION_CONTACTS_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConsultationContactsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String userType = entity.userType;
        if (userType != null) {
            stmt.bindString(3, userType);
        }
 
        String easemobId = entity.easemobId;
        if (easemobId != null) {
            stmt.bindString(4, easemobId);
        }
 
        String userName = entity.userName;
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userPic = entity.userPic;
        if (userPic != null) {
            stmt.bindString(6, userPic);
        }
 
        String mobile = entity.mobile;
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String isRegistered = entity.isRegistered;
        if (isRegistered != null) {
            stmt.bindString(8, isRegistered);
        }
 
        Date createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindLong(9, createTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConsultationContactsEntity readEntity(Cursor cursor, int offset) {
        ConsultationContactsEntity entity = new ConsultationContactsEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConsultationContactsEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.userType = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.easemobId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.userName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.userPic = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.mobile = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.isRegistered = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.createTime = cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConsultationContactsEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ConsultationContactsEntity entity) {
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

    public NativeQueryBuilder<ConsultationContactsEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
