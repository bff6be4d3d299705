package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyLastModifyDateEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.Date;

/** 
 * DAO for table "AGENCY_LAST_MODIFY_DATE_ENTITY".
*/
public class AgencyLastModifyDateEntityDao extends AbstractDao<AgencyLastModifyDateEntity, Long> {

    public static final String TABLENAME = "AGENCY_LAST_MODIFY_DATE_ENTITY";

    /**
     * Properties of entity AgencyLastModifyDateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LastModifyDate = new Property(1, java.util.Date.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
    };

    public AgencyLastModifyDateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AgencyLastModifyDateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AGENCY_LAST_MODIFY_DATE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LAST_MODIFY_DATE' INTEGER);"); // 1: lastModifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AGENCY_LAST_MODIFY_DATE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AgencyLastModifyDateEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date lastModifyDate = entity.lastModifyDate;
        if (lastModifyDate != null) {
            stmt.bindLong(2, lastModifyDate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AgencyLastModifyDateEntity readEntity(Cursor cursor, int offset) {
        AgencyLastModifyDateEntity entity = new AgencyLastModifyDateEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AgencyLastModifyDateEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.lastModifyDate = cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AgencyLastModifyDateEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AgencyLastModifyDateEntity entity) {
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

    public NativeQueryBuilder<AgencyLastModifyDateEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
