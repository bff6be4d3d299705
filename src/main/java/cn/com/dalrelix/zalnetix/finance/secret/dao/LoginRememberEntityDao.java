package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.LoginRememberEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/** 
 * DAO for table "LOGIN_REMEMBER_ENTITY".
*/
public class LoginRememberEntityDao extends AbstractDao<LoginRememberEntity, Long> {

    public static final String TABLENAME = "LOGIN_REMEMBER_ENTITY";

    /**
     * Properties of entity LoginRememberEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property LoginPassword = new Property(2, String.class, "loginPassword", false, "LOGIN_PASSWORD");
        public final static Property AuthCode = new Property(3, String.class, "authCode", false, "AUTH_CODE");
        public final static Property LoginCheck = new Property(4, Boolean.class, "loginCheck", false, "LOGIN_CHECK");
    };

    public LoginRememberEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LoginRememberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOGIN_REMEMBER_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LOGIN_NAME' TEXT," + // 1: loginName
                "'LOGIN_PASSWORD' TEXT," + // 2: loginPassword
                "'AUTH_CODE' TEXT," + // 3: authCode
                "'LOGIN_CHECK' INTEGER);"); // 4: loginCheck
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOGIN_REMEMBER_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoginRememberEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginName = entity.loginName;
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }
 
        String loginPassword = entity.loginPassword;
        if (loginPassword != null) {
            stmt.bindString(3, loginPassword);
        }
 
        String authCode = entity.authCode;
        if (authCode != null) {
            stmt.bindString(4, authCode);
        }
 
        Boolean loginCheck = entity.loginCheck;
        if (loginCheck != null) {
            stmt.bindLong(5, loginCheck ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoginRememberEntity readEntity(Cursor cursor, int offset) {
        LoginRememberEntity entity = new LoginRememberEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoginRememberEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.loginName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.loginPassword = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.authCode = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.loginCheck = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoginRememberEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LoginRememberEntity entity) {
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

    public NativeQueryBuilder<LoginRememberEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
