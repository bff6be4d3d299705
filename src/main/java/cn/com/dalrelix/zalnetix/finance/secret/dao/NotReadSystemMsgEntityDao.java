package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.Date;

/** 
 * DAO for table "NOT_READ_SYSTEM_MSG_ENTITY".
*/
public class NotReadSystemMsgEntityDao extends AbstractDao<NotReadSystemMsgEntity, Long> {

    public static final String TABLENAME = "NOT_READ_SYSTEM_MSG_ENTITY";

    /**
     * Properties of entity NotReadSystemMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageType = new Property(2, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property MessageTypeName = new Property(3, String.class, "messageTypeName", false, "MESSAGE_TYPE_NAME");
        public final static Property MessageContent = new Property(4, String.class, "messageContent", false, "MESSAGE_CONTENT");
        public final static Property RelatedId = new Property(5, String.class, "relatedId", false, "RELATED_ID");
        public final static Property SendUserId = new Property(6, Long.class, "sendUserId", false, "SEND_USER_ID");
        public final static Property SendUserName = new Property(7, String.class, "sendUserName", false, "SEND_USER_NAME");
        public final static Property SendUserPic = new Property(8, String.class, "sendUserPic", false, "SEND_USER_PIC");
        public final static Property SendEasemobId = new Property(9, String.class, "sendEasemobId", false, "SEND_EASEMOB_ID");
        public final static Property ReceiveUserId = new Property(10, Long.class, "receiveUserId", false, "RECEIVE_USER_ID");
        public final static Property CreateTime = new Property(11, java.util.Date.class, "createTime", false, "CREATE_TIME");
        public final static Property DeviceReceivesTime = new Property(12, java.util.Date.class, "deviceReceivesTime", false, "DEVICE_RECEIVES_TIME");
        public final static Property IsAgree = new Property(13, Integer.class, "isAgree", false, "IS_AGREE");
        public final static Property IsMarked = new Property(14, Boolean.class, "isMarked", false, "IS_MARKED");
        public final static Property StarLevel = new Property(15, Integer.class, "starLevel", false, "STAR_LEVEL");
        public final static Property CityName = new Property(16, String.class, "cityName", false, "CITY_NAME");
        public final static Property AgencyName = new Property(17, String.class, "agencyName", false, "AGENCY_NAME");
    };

    public NotReadSystemMsgEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NotReadSystemMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'NOT_READ_SYSTEM_MSG_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MESSAGE_ID' TEXT," + // 1: messageId
                "'MESSAGE_TYPE' TEXT," + // 2: messageType
                "'MESSAGE_TYPE_NAME' TEXT," + // 3: messageTypeName
                "'MESSAGE_CONTENT' TEXT," + // 4: messageContent
                "'RELATED_ID' TEXT," + // 5: relatedId
                "'SEND_USER_ID' INTEGER," + // 6: sendUserId
                "'SEND_USER_NAME' TEXT," + // 7: sendUserName
                "'SEND_USER_PIC' TEXT," + // 8: sendUserPic
                "'SEND_EASEMOB_ID' TEXT," + // 9: sendEasemobId
                "'RECEIVE_USER_ID' INTEGER," + // 10: receiveUserId
                "'CREATE_TIME' INTEGER," + // 11: createTime
                "'DEVICE_RECEIVES_TIME' INTEGER," + // 12: deviceReceivesTime
                "'IS_AGREE' INTEGER," + // 13: isAgree
                "'IS_MARKED' INTEGER," + // 14: isMarked
                "'STAR_LEVEL' INTEGER," + // 15: starLevel
                "'CITY_NAME' TEXT," + // 16: cityName
                "'AGENCY_NAME' TEXT);"); // 17: agencyName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOT_READ_SYSTEM_MSG_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NotReadSystemMsgEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.messageId;
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String messageType = entity.messageType;
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }
 
        String messageTypeName = entity.messageTypeName;
        if (messageTypeName != null) {
            stmt.bindString(4, messageTypeName);
        }
 
        String messageContent = entity.messageContent;
        if (messageContent != null) {
            stmt.bindString(5, messageContent);
        }
 
        String relatedId = entity.relatedId;
        if (relatedId != null) {
            stmt.bindString(6, relatedId);
        }
 
        Long sendUserId = entity.sendUserId;
        if (sendUserId != null) {
            stmt.bindLong(7, sendUserId);
        }
 
        String sendUserName = entity.sendUserName;
        if (sendUserName != null) {
            stmt.bindString(8, sendUserName);
        }
 
        String sendUserPic = entity.sendUserPic;
        if (sendUserPic != null) {
            stmt.bindString(9, sendUserPic);
        }
 
        String sendEasemobId = entity.sendEasemobId;
        if (sendEasemobId != null) {
            stmt.bindString(10, sendEasemobId);
        }
 
        Long receiveUserId = entity.receiveUserId;
        if (receiveUserId != null) {
            stmt.bindLong(11, receiveUserId);
        }
 
        Date createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindLong(12, createTime.getTime());
        }
 
        Date deviceReceivesTime = entity.deviceReceivesTime;
        if (deviceReceivesTime != null) {
            stmt.bindLong(13, deviceReceivesTime.getTime());
        }
 
        Integer isAgree = entity.isAgree;
        if (isAgree != null) {
            stmt.bindLong(14, isAgree);
        }
 
        Boolean isMarked = entity.isMarked;
        if (isMarked != null) {
            stmt.bindLong(15, isMarked ? 1L: 0L);
        }
 
        Integer starLevel = entity.starLevel;
        if (starLevel != null) {
            stmt.bindLong(16, starLevel);
        }
 
        String cityName = entity.cityName;
        if (cityName != null) {
            stmt.bindString(17, cityName);
        }
 
        String agencyName = entity.agencyName;
        if (agencyName != null) {
            stmt.bindString(18, agencyName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotReadSystemMsgEntity readEntity(Cursor cursor, int offset) {
        NotReadSystemMsgEntity entity = new NotReadSystemMsgEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotReadSystemMsgEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.messageId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.messageType = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.messageTypeName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.messageContent = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.relatedId = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.sendUserId = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.sendUserName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.sendUserPic = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.sendEasemobId = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.receiveUserId = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.createTime = cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11));
        entity.deviceReceivesTime = cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12));
        entity.isAgree = cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13);
        entity.isMarked = cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0;
        entity.starLevel = cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15);
        entity.cityName = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.agencyName = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NotReadSystemMsgEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NotReadSystemMsgEntity entity) {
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

    public NativeQueryBuilder<NotReadSystemMsgEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
