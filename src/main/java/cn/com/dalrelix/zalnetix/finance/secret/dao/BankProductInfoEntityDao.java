/*
 * Maps BankProductInfoEntity objects to and from rows of the BANK_PRODUCT_INFO_ENTITY SQLite table
 * for greenDAO's AbstractDao, which drives inserts, updates and queries through the hooks
 * overridden here. createTable and dropTable are static schema helpers for setting up or
 * rebuilding the table. On writes the base class calls bindValues to fill a prepared statement,
 * then updateKeyAfterInsert to copy the new row id back into the entity. On reads it calls
 * readKey, readEntity or the refreshing readEntity overload with a column offset into the cursor.
 * All of these rely on one fixed column order, ordinals 0 to 27 in
 * BankProductInfoEntityDao$Properties.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BANK_PRODUCT_INFO_ENTITY".
 */
public class BankProductInfoEntityDao extends AbstractDao<BankProductInfoEntity, Long> {

    /**
     * Public name constant for the table. createTable and dropTable spell the same name as a
     * literal, so a rename must change all three places.
     */
    public static final String TABLENAME = "BANK_PRODUCT_INFO_ENTITY";


    /**
     * Builds a DAO from its DaoConfig alone; the two-argument form below also hands a DaoSession
     * to AbstractDao.
     */
    public BankProductInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BankProductInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists. With false, running it on an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the offsets in both readEntity
        // methods. Dates and Booleans are kept as INTEGER. Declaring _id as INTEGER PRIMARY KEY
        // lets SQLite choose a row id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "'BANK_PRODUCT_INFO_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'AWB_BANK_PRODUCT_ID' TEXT," + // 1: awbBankProductId
                "'PRODUCT_NAME' TEXT," + // 2: productName
                "'PRODUCT_TERM' INTEGER," + // 3: productTerm
                "'ANNUAL_RATE' REAL," + // 4: annualRate
                "'RISK_LEVEL' REAL," + // 5: riskLevel
                "'RISK_LEVEL_NAME' TEXT," + // 6: riskLevelName
                "'ACQUIRED_RATE' REAL," + // 7: acquiredRate
                "'INVESTMENT_THRESHOLD' REAL," + // 8: investmentThreshold
                "'PROFITABILITY_TYPE' INTEGER," + // 9: profitabilityType
                "'PROFITABILITY_TYPE_NAME' TEXT," + // 10: profitabilityTypeName
                "'PRODUCT_TYPE' TEXT," + // 11: productType
                "'BANK_PIN_YIN' TEXT," + // 12: bankPinYin
                "'BANK_NAME' TEXT," + // 13: bankName
                "'SALE_END_TIME' INTEGER," + // 14: saleEndTime
                "'SALE_START_TIME' INTEGER," + // 15: saleStartTime
                "'INVEST_START_TIME' INTEGER," + // 16: investStartTime
                "'INVEST_END_TIME' INTEGER," + // 17: investEndTime
                "'IS_BREAKEVEN' INTEGER," + // 18: isBreakeven
                "'WEIGHT' REAL," + // 19: weight
                "'IS_COLLECTION_PRODUCT' INTEGER," + // 20: isCollectionProduct
                "'IS_ACCOUNT_PRODUCT' INTEGER," + // 21: isAccountProduct
                "'IS_LIBILITY_PRODUCT' INTEGER," + // 22: isLibilityProduct
                "'MAIN_TYPE' TEXT," + // 23: mainType
                "'SUB_TYPE' TEXT," + // 24: subType
                "'SECOND_SUB_TYPE' TEXT," + // 25: secondSubType
                "'RATE' TEXT," + // 26: rate
                "'RATE_NAME' TEXT);"); // 27: rateName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists the DROP throws when the table is missing; with it, dropping a missing
        // table does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANK_PRODUCT_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BankProductInfoEntity entity) {
        // Clearing first matters because the statement is reused from row to row. Each parameter
        // skipped below for a null field must read as NULL rather than keep the previous row's
        // value.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so each field uses its Property ordinal plus one. A null id
        // leaves _id unbound, which on insert lets SQLite assign the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String awbBankProductId = entity.getAwbBankProductId();
        if (awbBankProductId != null) {
            stmt.bindString(2, awbBankProductId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        Integer productTerm = entity.getProductTerm();
        if (productTerm != null) {
            // Integer values widen to long for bindLong, and readEntity narrows them back with
            // getInt.
            stmt.bindLong(4, productTerm);
        }
 
        Double annualRate = entity.getAnnualRate();
        if (annualRate != null) {
            stmt.bindDouble(5, annualRate);
        }
 
        Double riskLevel = entity.getRiskLevel();
        if (riskLevel != null) {
            stmt.bindDouble(6, riskLevel);
        }
 
        String riskLevelName = entity.getRiskLevelName();
        if (riskLevelName != null) {
            stmt.bindString(7, riskLevelName);
        }
 
        Double acquiredRate = entity.getAcquiredRate();
        if (acquiredRate != null) {
            stmt.bindDouble(8, acquiredRate);
        }
 
        Double investmentThreshold = entity.getInvestmentThreshold();
        if (investmentThreshold != null) {
            stmt.bindDouble(9, investmentThreshold);
        }
 
        Integer profitabilityType = entity.getProfitabilityType();
        if (profitabilityType != null) {
            stmt.bindLong(10, profitabilityType);
        }
 
        String profitabilityTypeName = entity.getProfitabilityTypeName();
        if (profitabilityTypeName != null) {
            stmt.bindString(11, profitabilityTypeName);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(12, productType);
        }
 
        String bankPinYin = entity.getBankPinYin();
        if (bankPinYin != null) {
            stmt.bindString(13, bankPinYin);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(14, bankName);
        }
 
        // Dates are stored as the millisecond count from Date.getTime() and rebuilt with new
        // Date(long) on read, so a Date of 1500 ms is stored as 1500 and read back as an equal
        // Date.
        java.util.Date saleEndTime = entity.getSaleEndTime();
        if (saleEndTime != null) {
            stmt.bindLong(15, saleEndTime.getTime());
        }
 
        java.util.Date saleStartTime = entity.getSaleStartTime();
        if (saleStartTime != null) {
            stmt.bindLong(16, saleStartTime.getTime());
        }
 
        java.util.Date investStartTime = entity.getInvestStartTime();
        if (investStartTime != null) {
            stmt.bindLong(17, investStartTime.getTime());
        }
 
        java.util.Date investEndTime = entity.getInvestEndTime();
        if (investEndTime != null) {
            stmt.bindLong(18, investEndTime.getTime());
        }
 
        Boolean isBreakeven = entity.getIsBreakeven();
        if (isBreakeven != null) {
            // Booleans are written as 1 or 0. readEntity turns any nonzero value back into true,
            // so a stored 1 reads as true and 0 as false.
            stmt.bindLong(19, isBreakeven ? 1L: 0L);
        }
 
        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(20, weight);
        }
 
        Boolean isCollectionProduct = entity.getIsCollectionProduct();
        if (isCollectionProduct != null) {
            stmt.bindLong(21, isCollectionProduct ? 1L: 0L);
        }
 
        Boolean isAccountProduct = entity.getIsAccountProduct();
        if (isAccountProduct != null) {
            stmt.bindLong(22, isAccountProduct ? 1L: 0L);
        }
 
        Boolean isLibilityProduct = entity.getIsLibilityProduct();
        if (isLibilityProduct != null) {
            stmt.bindLong(23, isLibilityProduct ? 1L: 0L);
        }
 
        String mainType = entity.getMainType();
        if (mainType != null) {
            stmt.bindString(24, mainType);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(25, subType);
        }
 
        String secondSubType = entity.getSecondSubType();
        if (secondSubType != null) {
            stmt.bindString(26, secondSubType);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(27, rate);
        }
 
        String rateName = entity.getRateName();
        if (rateName != null) {
            // Index 28 is the last parameter and matches the 28th column, RATE_NAME. Adding a
            // column means extending this chain, createTable, the Properties class and both
            // readEntity methods together.
            stmt.bindString(28, rateName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0, and a NULL there comes
        // back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BankProductInfoEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 27 in createTable order and turns each SQL NULL
        // into a Java null. The offset lets the caller point at this entity's block inside a wider
        // cursor; with offset 5, for example, bankName (column 13) is read from cursor index 18.
        BankProductInfoEntity entity = new BankProductInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // awbBankProductId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // productTerm
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // annualRate
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // riskLevel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // riskLevelName
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // acquiredRate
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // investmentThreshold
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // profitabilityType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // profitabilityTypeName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // productType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bankPinYin
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bankName
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // saleEndTime
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // saleStartTime
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // investStartTime
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // investEndTime
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isBreakeven
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // weight
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isCollectionProduct
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isAccountProduct
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isLibilityProduct
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // mainType
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // subType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // secondSubType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // rate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // rateName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BankProductInfoEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same mapping as the constructor-based
        // overload. Every setter is called, so a NULL column overwrites any earlier value with
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAwbBankProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductTerm(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAnnualRate(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setRiskLevel(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRiskLevelName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAcquiredRate(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setInvestmentThreshold(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setProfitabilityType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setProfitabilityTypeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBankPinYin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBankName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSaleEndTime(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setSaleStartTime(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setInvestStartTime(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setInvestEndTime(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        // getShort(...) != 0 turns the stored integer back into a Boolean, so 1 gives true and 0
        // gives false.
        entity.setIsBreakeven(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setWeight(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setIsCollectionProduct(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setIsAccountProduct(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setIsLibilityProduct(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setMainType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSubType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSecondSubType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRateName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BankProductInfoEntity entity, long rowId) {
        // Called after an insert to copy SQLite's row id into the entity, so the object carries
        // its primary key from then on; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BankProductInfoEntity entity) {
        // A null entity gives a null key instead of an exception. An entity that was never
        // inserted and has no id also returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true reports that instances can be changed after construction, which the
        // setter-based readEntity overload relies on.
        return true;
    }
    
}
