package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

/** 
 * DAO for table "CITY_INFO_ENTITY".
*/
public class CityInfoEntityDao extends AbstractDao<CityInfoEntity, Long> {

    public static final String TABLENAME = "CITY_INFO_ENTITY";

    /**
     * Properties of entity CityInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityId = new Property(1, Integer.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static Property Spelling = new Property(3, String.class, "Spelling", false, "SPELLING");
        public final static Property Abbreviation = new Property(4, String.class, "Abbreviation", false, "ABBREVIATION");
        public final static Property IsHot = new Property(5, String.class, "isHot", false, "IS_HOT");
        public final static Property OrderNum = new Property(6, Integer.class, "orderNum", false, "ORDER_NUM");
    };

    public CityInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CityInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CITY_INFO_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CITY_ID' INTEGER," + // 1: cityId
                "'CITY_NAME' TEXT," + // 2: cityName
                "'SPELLING' TEXT," + // 3: Spelling
                "'ABBREVIATION' TEXT," + // 4: Abbreviation
                "'IS_HOT' TEXT," + // 5: isHot
                "'ORDER_NUM' INTEGER);"); // 6: orderNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITY_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CityInfoEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer cityId = entity.cityId;
        if (cityId != null) {
            stmt.bindLong(2, cityId);
        }
 
        String cityName = entity.cityName;
        if (cityName != null) {
            stmt.bindString(3, cityName);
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
 
        Integer orderNum = entity.orderNum;
        if (orderNum != null) {
            stmt.bindLong(7, orderNum);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CityInfoEntity readEntity(Cursor cursor, int offset) {
        CityInfoEntity entity = new CityInfoEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityInfoEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.cityId = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.cityName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Spelling = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.Abbreviation = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.isHot = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.orderNum = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CityInfoEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CityInfoEntity entity) {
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

    public NativeQueryBuilder<CityInfoEntity> queryBuilderNative() {
        return NativeQueryBuilder.internalCreate_2(this);
    }
    
}
