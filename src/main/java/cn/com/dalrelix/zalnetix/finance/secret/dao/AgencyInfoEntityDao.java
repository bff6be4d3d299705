package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/** 
 * DAO for table "AGENCY_INFO_ENTITY".
*/
public class AgencyInfoEntityDao extends AbstractDao<AgencyInfoEntity, Long> {

    public static final String TABLENAME = "AGENCY_INFO_ENTITY";

    /**
     * Properties of entity AgencyInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AgencyId = new Property(1, Long.class, "agencyId", false, "AGENCY_ID");
        public final static Property AgencyName = new Property(2, String.class, "agencyName", false, "AGENCY_NAME");
        public final static Property Spelling = new Property(3, String.class, "Spelling", false, "SPELLING");
        public final static Property Abbreviation = new Property(4, String.class, "Abbreviation", false, "ABBREVIATION");
        public final static Property IsHot = new Property(5, String.class, "isHot", false, "IS_HOT");
        public final static Property AgencyLogoPic = new Property(6, String.class, "agencyLogoPic", false, "AGENCY_LOGO_PIC");
        public final static Property OrderNum = new Property(7, Integer.class, "orderNum", false, "ORDER_NUM");
        public final static Property HasSubBranch = new Property(8, Boolean.class, "hasSubBranch", false, "HAS_SUB_BRANCH");
    };

    public AgencyInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AgencyInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AGENCY_INFO_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'AGENCY_ID' INTEGER," + // 1: agencyId
                "'AGENCY_NAME' TEXT," + // 2: agencyName
                "'SPELLING' TEXT," + // 3: Spelling
                "'ABBREVIATION' TEXT," + // 4: Abbreviation
                "'IS_HOT' TEXT," + // 5: isHot
                "'AGENCY_LOGO_PIC' TEXT," + // 6: agencyLogoPic
                "'ORDER_NUM' INTEGER," + // 7: orderNum
                "'HAS_SUB_BRANCH' INTEGER);"); // 8: hasSubBranch
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AGENCY_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AgencyInfoEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long agencyId = entity.agencyId;
        if (agencyId != null) {
            stmt.bindLong(2, agencyId);
        }
 
        String agencyName = entity.agencyName;
        if (agencyName != null) {
            stmt.bindString(3, agencyName);
        }
 
        String Spelling = entity.Spelling;
        if (Spelling != null) {
            stmt.bindString(4, Spelling);
        }
 
        String Abbreviation = entity.Abbreviation;
        if (Abbreviation != null) {
            stmt.bindString(5, Abbreviation);
        }
 
        String isHot = entity.isHot;
        if (isHot != null) {
            stmt.bindString(6, isHot);
        }
 
        String agencyLogoPic = entity.agencyLogoPic;
        if (agencyLogoPic != null) {
            stmt.bindString(7, agencyLogoPic);
        }
 
        Integer orderNum = entity.orderNum;
        if (orderNum != null) {
            stmt.bindLong(8, orderNum);
        }
 
        Boolean hasSubBranch = entity.hasSubBranch;
        if (hasSubBranch != null) {
            stmt.bindLong(9, hasSubBranch ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AgencyInfoEntity readEntity(Cursor cursor, int offset) {
        AgencyInfoEntity entity = new AgencyInfoEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AgencyInfoEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.agencyId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.agencyName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Spelling = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.Abbreviation = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.isHot = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.agencyLogoPic = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.orderNum = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7);
        entity.hasSubBranch = cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0;
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AgencyInfoEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AgencyInfoEntity entity) {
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

    public NativeQueryBuilder<AgencyInfoEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
