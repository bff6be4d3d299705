/*
 * Maps AccoutSearchProductEntity to the ACCOUT_SEARCH_PRODUCT_ENTITY table through greenDAO, with
 * a Long key in "_id" and eighteen more nullable columns. createTable and dropTable manage the
 * schema. bindValues writes field N into bind index N+1, and the two readEntity methods read field
 * N from cursor column offset+N. After an insert, updateKeyAfterInsert copies the SQLite row id
 * back into the entity. The column order is shared by the SQL, the Properties class, bindValues
 * and both readers, so changing one alone shifts values into the wrong fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutSearchProductEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table ACCOUT_SEARCH_PRODUCT_ENTITY.
 */
public class AccoutSearchProductEntityDao extends AbstractDao<AccoutSearchProductEntity, Long> {

	/**
	 * Must equal the table name written into the SQL strings below.
	 */
	public static final String TABLENAME = "ACCOUT_SEARCH_PRODUCT_ENTITY";

	public AccoutSearchProductEntityDao(DaoConfig config) {
		super(config);
	}

	public AccoutSearchProductEntityDao(DaoConfig config,
			DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// In SQLite an INTEGER PRIMARY KEY column is an alias for the rowid, so an insert that
		// leaves _id unbound gets the next id assigned.
		db.execSQL("CREATE TABLE "
				+ constraint
				+ "'ACCOUT_SEARCH_PRODUCT_ENTITY' ("
				+ "'_id' INTEGER PRIMARY KEY ,"
				+ // 0: id
				"'PRODUCT_ID' TEXT," + // 1: productId
				"'PRODUCT_NAME' TEXT," + // 2: productName
				"'PRODUCT_TYPE' TEXT," + // 3: productType
				"'RETURN_3M_TEXT' TEXT," + // 4: return_3m_text
				"'ANNUAL_RATE' REAL," + // 5: annualRate
				"'ASSET_TYPE' TEXT," + // 6: assetType
				"'ASSET_TYPE_NAME' TEXT," + // 7: assetTypeName
				"'RETURN_3M' REAL," + // 8: return_3m
				"'PRODUCT_TERM' TEXT," + // 9: productTerm
				"'IS_COLLECTION_PRODUCT' INTEGER," + // 10: isCollectionProduct
				"'IS_ACCOUNT_PRODUCT' INTEGER," + // 11: isAccountProduct
				"'INVEST_START_TIME' INTEGER," + // 12: investStartTime
				"'LAUNCH_DATE' INTEGER," + // 13: launchDate
				"'MAIN_TYPE' TEXT," + // 14: mainType
				"'SUB_TYPE' TEXT," + // 15: subType
				"'SECOND_SUB_TYPE' TEXT," + // 16: SecondSubType
				"'RATE' TEXT," + // 17: Rate
				"'RATE_NAME' TEXT);"); // 18: RateName
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a missing table makes execSQL throw an SQLException.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'ACCOUT_SEARCH_PRODUCT_ENTITY'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, AccoutSearchProductEntity entity) {
		// Clearing matters because the statement is reused; every null field below is skipped and
		// so stays NULL instead of keeping an earlier entity's value.
		stmt.clearBindings();

		// A null id is left unbound, which lets SQLite assign the key and updateKeyAfterInsert
		// store it back.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String productId = entity.getProductId();
		if (productId != null) {
			stmt.bindString(2, productId);
		}

		String productName = entity.getProductName();
		if (productName != null) {
			stmt.bindString(3, productName);
		}

		String productType = entity.getProductType();
		if (productType != null) {
			stmt.bindString(4, productType);
		}

		String return_3m_text = entity.getReturn_3m_text();
		if (return_3m_text != null) {
			stmt.bindString(5, return_3m_text);
		}

		Double annualRate = entity.getAnnualRate();
		if (annualRate != null) {
			stmt.bindDouble(6, annualRate);
		}

		String assetType = entity.getAssetType();
		if (assetType != null) {
			stmt.bindString(7, assetType);
		}

		String assetTypeName = entity.getAssetTypeName();
		if (assetTypeName != null) {
			stmt.bindString(8, assetTypeName);
		}

		Double return_3m = entity.getReturn_3m();
		if (return_3m != null) {
			stmt.bindDouble(9, return_3m);
		}

		String productTerm = entity.getProductTerm();
		if (productTerm != null) {
			stmt.bindString(10, productTerm);
		}

		Boolean isCollectionProduct = entity.getIsCollectionProduct();
		if (isCollectionProduct != null) {
			// A Boolean is stored as 1 or 0; the readers convert with getShort != 0, so true binds
			// 1 and reads back true, and any nonzero value reads as true.
			stmt.bindLong(11, isCollectionProduct ? 1l : 0l);
		}

		Boolean isAccountProduct = entity.getIsAccountProduct();
		if (isAccountProduct != null) {
			stmt.bindLong(12, isAccountProduct ? 1l : 0l);
		}

		java.util.Date investStartTime = entity.getInvestStartTime();
		if (investStartTime != null) {
			// Dates are bound as getTime() milliseconds and rebuilt with new Date(long) on read.
			stmt.bindLong(13, investStartTime.getTime());
		}

		java.util.Date launchDate = entity.getLaunchDate();
		if (launchDate != null) {
			stmt.bindLong(14, launchDate.getTime());
		}

		String mainType = entity.getMainType();
		if (mainType != null) {
			stmt.bindString(15, mainType);
		}

		String subType = entity.getSubType();
		if (subType != null) {
			stmt.bindString(16, subType);
		}

		String secondSubType = entity.getSecondSubType();
		if (secondSubType != null) {
			stmt.bindString(17, secondSubType);
		}

		// Bind indexes 18 and 19 match the RATE and RATE_NAME columns at positions 17 and 18.
		String Rate = entity.getRate();
		if (Rate != null) {
			stmt.bindString(18, Rate);
		}

		String RateName = entity.getRateName();
		if (RateName != null) {
			stmt.bindString(19, RateName);
		}
	
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Returns the _id column at the given offset, or null when it is NULL.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public AccoutSearchProductEntity readEntity(Cursor cursor, int offset) {
		// Arguments follow the constructor order from column 0 to 18; with offset 5, for example,
		// productName is read from cursor column 7.
		AccoutSearchProductEntity entity = new AccoutSearchProductEntity(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productType
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // return_3m_text
				cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // annualRate
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // assetType
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // assetTypeName
				cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // return_3m
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productTerm
				cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isCollectionProduct
				cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isAccountProduct
				cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // investStartTime
				cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // launchDate
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mainType
				cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // subType
				cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // secondSubType
				cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // rate
				cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // rateName
		);
		return entity;
	} 

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, AccoutSearchProductEntity entity, int offset) {
		// Refills an existing instance with the same column mapping, and every NULL column sets
		// its field to null.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor
				.getLong(offset + 0));
		entity.setProductId(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setProductName(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
		entity.setProductType(cursor.isNull(offset + 3) ? null : cursor
				.getString(offset + 3));
		entity.setReturn_3m_text(cursor.isNull(offset + 4) ? null : cursor
				.getString(offset + 4));
		entity.setAnnualRate(cursor.isNull(offset + 5) ? null : cursor
				.getDouble(offset + 5));
		entity.setAssetType(cursor.isNull(offset + 6) ? null : cursor
				.getString(offset + 6));
		entity.setAssetTypeName(cursor.isNull(offset + 7) ? null : cursor
				.getString(offset + 7));
		entity.setReturn_3m(cursor.isNull(offset + 8) ? null : cursor
				.getDouble(offset + 8));
		entity.setProductTerm(cursor.isNull(offset + 9) ? null : cursor
				.getString(offset + 9));
		entity.setIsCollectionProduct(cursor.isNull(offset + 10) ? null : cursor
				.getShort(offset + 10) != 0);
		entity.setIsAccountProduct(cursor.isNull(offset + 11) ? null : cursor
				.getShort(offset + 11) != 0);
		entity.setInvestStartTime(cursor.isNull(offset + 12) ? null
				: new java.util.Date(cursor.getLong(offset + 12)));
		entity.setLaunchDate(cursor.isNull(offset + 13) ? null
				: new java.util.Date(cursor.getLong(offset + 13)));
		entity.setMainType(cursor.isNull(offset + 14) ? null : cursor
				.getString(offset + 14));
		entity.setSubType(cursor.isNull(offset + 15) ? null : cursor
				.getString(offset + 15));
		entity.setSecondSubType(cursor.isNull(offset + 16) ? null : cursor
				.getString(offset + 16));
		entity.setRate(cursor.isNull(offset + 17) ? null : cursor
				.getString(offset + 17));
		entity.setRateName(cursor.isNull(offset + 18) ? null : cursor
				.getString(offset + 18));
	
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(AccoutSearchProductEntity entity, long rowId) {
		// Stores the SQLite row id on the entity so it carries its key after insert, then returns
		// that id as the key.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(AccoutSearchProductEntity entity) {
		// A null entity yields a null key rather than an exception.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	public boolean isEntityUpdateable() {
		return true;
	}

}
