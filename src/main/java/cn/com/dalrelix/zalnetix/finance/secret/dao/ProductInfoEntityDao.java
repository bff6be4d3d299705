/*
 * Maps ProductInfoEntity objects to rows of the PRODUCT_INFO_ENTITY SQLite table through the
 * greenDAO AbstractDao base, which calls the overridden hooks here when it inserts, updates, loads
 * and refreshes entities. One column order ties the table's forty columns together across four
 * places: the Properties ordinals, the CREATE TABLE statement, the 1-based bindings in bindValues
 * and the cursor offsets in both readEntity overloads. Changing or adding a field means changing
 * all four in step. Dates are stored as millisecond longs and Booleans as 1 or 0, and a null Java
 * field becomes SQL NULL and comes back as null. The Long primary key lives in the "_id" column
 * and is filled from the SQLite row id after an insert.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT_INFO_ENTITY".
*/
public class ProductInfoEntityDao extends AbstractDao<ProductInfoEntity, Long> {

    /**
     * The same name is written out literally, in quotes, inside createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "PRODUCT_INFO_ENTITY";

    /**
     * Properties of entity ProductInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records the column's ordinal, Java type, entity field name, primary-key
         * flag and SQL column name. The ordinal equals the cursor offset used in readEntity and is
         * one less than the bind index in bindValues. Id is the only property flagged as primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssetType = new Property(1, String.class, "assetType", false, "ASSET_TYPE");
        public final static Property AssetTypeName = new Property(2, String.class, "assetTypeName", false, "ASSET_TYPE_NAME");
        public final static Property FundName = new Property(3, String.class, "fundName", false, "FUND_NAME");
        /**
         * Double properties map to REAL columns and are bound with bindDouble and read with
         * getDouble.
         */
        public final static Property DayUpsAndDowns = new Property(4, Double.class, "dayUpsAndDowns", false, "DAY_UPS_AND_DOWNS");
        public final static Property OneMonthReturn = new Property(5, Double.class, "oneMonthReturn", false, "ONE_MONTH_RETURN");
        public final static Property ThreeMonthReturn = new Property(6, Double.class, "threeMonthReturn", false, "THREE_MONTH_RETURN");
        public final static Property SixMonthReturn = new Property(7, Double.class, "sixMonthReturn", false, "SIX_MONTH_RETURN");
        public final static Property YearReturn = new Property(8, Double.class, "yearReturn", false, "YEAR_RETURN");
        public final static Property ThreeYearReturn = new Property(9, Double.class, "threeYearReturn", false, "THREE_YEAR_RETURN");
        public final static Property LatestPrice = new Property(10, Double.class, "latestPrice", false, "LATEST_PRICE");
        public final static Property AwbFundID = new Property(11, String.class, "awbFundID", false, "AWB_FUND_ID");
        /**
         * There is no SQL date type behind a Date property; the column is INTEGER and holds
         * Date.getTime() milliseconds.
         */
        public final static Property LaunchDate = new Property(12, java.util.Date.class, "launchDate", false, "LAUNCH_DATE");
        public final static Property FundSize = new Property(13, String.class, "fundSize", false, "FUND_SIZE");
        public final static Property FundCompanyName = new Property(14, String.class, "fundCompanyName", false, "FUND_COMPANY_NAME");
        /**
         * Typed Integer, so the column is INTEGER and the value is bound with bindLong and read
         * with getInt rather than handled as text.
         */
        public final static Property ResearchRatingImageUrl = new Property(15, Integer.class, "researchRatingImageUrl", false, "RESEARCH_RATING_IMAGE_URL");
        public final static Property FundsManager = new Property(16, String.class, "fundsManager", false, "FUNDS_MANAGER");
        public final static Property InitialFee = new Property(17, Double.class, "initialFee", false, "INITIAL_FEE");
        public final static Property MinInitInvestLS = new Property(18, String.class, "minInitInvestLS", false, "MIN_INIT_INVEST_LS");
        public final static Property FundPinYin = new Property(19, String.class, "fundPinYin", false, "FUND_PIN_YIN");
        /**
         * The three Boolean properties, ordinals 20 to 22, are stored as INTEGER 1 or 0. Ischeck
         * and IsProductLibility below are String-typed and stored as TEXT, so they are not
         * converted this way.
         */
        public final static Property IsCollectionProduct = new Property(20, Boolean.class, "isCollectionProduct", false, "IS_COLLECTION_PRODUCT");
        public final static Property IsAccountProduct = new Property(21, Boolean.class, "isAccountProduct", false, "IS_ACCOUNT_PRODUCT");
        public final static Property IsLibilityProduct = new Property(22, Boolean.class, "isLibilityProduct", false, "IS_LIBILITY_PRODUCT");
        public final static Property Ischeck = new Property(23, String.class, "ischeck", false, "ISCHECK");
        public final static Property MSedol = new Property(24, String.class, "mSedol", false, "M_SEDOL");
        public final static Property Value = new Property(25, Double.class, "value", false, "VALUE");
        public final static Property TotalDistribution = new Property(26, Double.class, "totalDistribution", false, "TOTAL_DISTRIBUTION");
        public final static Property ExcludingDate = new Property(27, java.util.Date.class, "excludingDate", false, "EXCLUDING_DATE");
        public final static Property LatestPriceDate = new Property(28, java.util.Date.class, "latestPriceDate", false, "LATEST_PRICE_DATE");
        public final static Property ProductType = new Property(29, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property IsProductLibility = new Property(30, String.class, "isProductLibility", false, "IS_PRODUCT_LIBILITY");
        public final static Property Weight = new Property(31, Double.class, "weight", false, "WEIGHT");
        public final static Property Return_3m_text = new Property(32, String.class, "return_3m_text", false, "RETURN_3M_TEXT");
        /**
         * Return_3m_text and Return_3m are two independent columns, TEXT and REAL. Neither is
         * derived from the other in this class.
         */
        public final static Property Return_3m = new Property(33, Double.class, "return_3m", false, "RETURN_3M");
        public final static Property FundManagerCode = new Property(34, String.class, "fundManagerCode", false, "FUND_MANAGER_CODE");
        public final static Property MainType = new Property(35, String.class, "mainType", false, "MAIN_TYPE");
        public final static Property SubType = new Property(36, String.class, "subType", false, "SUB_TYPE");
        public final static Property SecondSubType = new Property(37, String.class, "secondSubType", false, "SECOND_SUB_TYPE");
        public final static Property Rate = new Property(38, String.class, "rate", false, "RATE");
        /**
         * The last ordinal is 39, so there are forty columns and the highest bind index in
         * bindValues is 40.
         */
        public final static Property RateName = new Property(39, String.class, "rateName", false, "RATE_NAME");
    }


    /**
     * Builds the DAO from a DaoConfig alone and hands it to the AbstractDao base with no session.
     */
    public ProductInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public ProductInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart from the quoted name. True gives "CREATE
        // TABLE IF NOT EXISTS 'PRODUCT_INFO_ENTITY'", which does nothing if the table is already
        // there. False gives plain "CREATE TABLE 'PRODUCT_INFO_ENTITY'", which fails with an SQL
        // error when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties ordinal order. "_id" is INTEGER PRIMARY KEY, so SQLite
        // assigns a row id when an insert leaves it NULL. Dates and Booleans use INTEGER, Doubles
        // REAL and Strings TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT_INFO_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ASSET_TYPE' TEXT," + // 1: assetType
                "'ASSET_TYPE_NAME' TEXT," + // 2: assetTypeName
                "'FUND_NAME' TEXT," + // 3: fundName
                "'DAY_UPS_AND_DOWNS' REAL," + // 4: dayUpsAndDowns
                "'ONE_MONTH_RETURN' REAL," + // 5: oneMonthReturn
                "'THREE_MONTH_RETURN' REAL," + // 6: threeMonthReturn
                "'SIX_MONTH_RETURN' REAL," + // 7: sixMonthReturn
                "'YEAR_RETURN' REAL," + // 8: yearReturn
                "'THREE_YEAR_RETURN' REAL," + // 9: threeYearReturn
                "'LATEST_PRICE' REAL," + // 10: latestPrice
                "'AWB_FUND_ID' TEXT," + // 11: awbFundID
                "'LAUNCH_DATE' INTEGER," + // 12: launchDate
                "'FUND_SIZE' TEXT," + // 13: fundSize
                "'FUND_COMPANY_NAME' TEXT," + // 14: fundCompanyName
                "'RESEARCH_RATING_IMAGE_URL' INTEGER," + // 15: researchRatingImageUrl
                "'FUNDS_MANAGER' TEXT," + // 16: fundsManager
                "'INITIAL_FEE' REAL," + // 17: initialFee
                "'MIN_INIT_INVEST_LS' TEXT," + // 18: minInitInvestLS
                "'FUND_PIN_YIN' TEXT," + // 19: fundPinYin
                "'IS_COLLECTION_PRODUCT' INTEGER," + // 20: isCollectionProduct
                "'IS_ACCOUNT_PRODUCT' INTEGER," + // 21: isAccountProduct
                "'IS_LIBILITY_PRODUCT' INTEGER," + // 22: isLibilityProduct
                "'ISCHECK' TEXT," + // 23: ischeck
                "'M_SEDOL' TEXT," + // 24: mSedol
                "'VALUE' REAL," + // 25: value
                "'TOTAL_DISTRIBUTION' REAL," + // 26: totalDistribution
                "'EXCLUDING_DATE' INTEGER," + // 27: excludingDate
                "'LATEST_PRICE_DATE' INTEGER," + // 28: latestPriceDate
                "'PRODUCT_TYPE' TEXT," + // 29: productType
                "'IS_PRODUCT_LIBILITY' TEXT," + // 30: isProductLibility
                "'WEIGHT' REAL," + // 31: weight
                "'RETURN_3M_TEXT' TEXT," + // 32: return_3m_text
                "'RETURN_3M' REAL," + // 33: return_3m
                "'FUND_MANAGER_CODE' TEXT," + // 34: fundManagerCode
                "'MAIN_TYPE' TEXT," + // 35: mainType
                "'SUB_TYPE' TEXT," + // 36: subType
                "'SECOND_SUB_TYPE' TEXT," + // 37: secondSubType
                "'RATE' TEXT," + // 38: rate
                "'RATE_NAME' TEXT);"); // 39: rateName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP raises an error if the table is absent; with true it
        // quietly does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductInfoEntity entity) {
        // Clearing first matters because a compiled statement may be reused across entities. A
        // null field is simply not bound below, and only this clear makes that parameter NULL
        // instead of the value left over from the previous entity.
        stmt.clearBindings();
 
        // SQLite bind indexes start at 1, so each field goes to its Properties ordinal plus one.
        // For example, id (ordinal 0) is bound at index 1 and rateName (ordinal 39) at index 40.
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the insert writes NULL into the INTEGER PRIMARY KEY
            // column and SQLite picks the row id. updateKeyAfterInsert then copies that id back
            // onto the entity.
            stmt.bindLong(1, id);
        }
 
        String assetType = entity.getAssetType();
        if (assetType != null) {
            stmt.bindString(2, assetType);
        }
 
        String assetTypeName = entity.getAssetTypeName();
        if (assetTypeName != null) {
            stmt.bindString(3, assetTypeName);
        }
 
        String fundName = entity.getFundName();
        if (fundName != null) {
            stmt.bindString(4, fundName);
        }
 
        Double dayUpsAndDowns = entity.getDayUpsAndDowns();
        if (dayUpsAndDowns != null) {
            stmt.bindDouble(5, dayUpsAndDowns);
        }
 
        Double oneMonthReturn = entity.getOneMonthReturn();
        if (oneMonthReturn != null) {
            stmt.bindDouble(6, oneMonthReturn);
        }
 
        Double threeMonthReturn = entity.getThreeMonthReturn();
        if (threeMonthReturn != null) {
            stmt.bindDouble(7, threeMonthReturn);
        }
 
        Double sixMonthReturn = entity.getSixMonthReturn();
        if (sixMonthReturn != null) {
            stmt.bindDouble(8, sixMonthReturn);
        }
 
        Double yearReturn = entity.getYearReturn();
        if (yearReturn != null) {
            stmt.bindDouble(9, yearReturn);
        }
 
        Double threeYearReturn = entity.getThreeYearReturn();
        if (threeYearReturn != null) {
            stmt.bindDouble(10, threeYearReturn);
        }
 
        Double latestPrice = entity.getLatestPrice();
        if (latestPrice != null) {
            stmt.bindDouble(11, latestPrice);
        }
 
        String awbFundID = entity.getAwbFundID();
        if (awbFundID != null) {
            stmt.bindString(12, awbFundID);
        }
 
        java.util.Date launchDate = entity.getLaunchDate();
        if (launchDate != null) {
            // Stored as epoch milliseconds. For example, a Date whose getTime() is 86400000 is
            // bound as the long 86400000, and readEntity rebuilds the same instant with new
            // Date(86400000).
            stmt.bindLong(13, launchDate.getTime());
        }
 
        String fundSize = entity.getFundSize();
        if (fundSize != null) {
            stmt.bindString(14, fundSize);
        }
 
        String fundCompanyName = entity.getFundCompanyName();
        if (fundCompanyName != null) {
            stmt.bindString(15, fundCompanyName);
        }
 
        Integer researchRatingImageUrl = entity.getResearchRatingImageUrl();
        if (researchRatingImageUrl != null) {
            // The Integer is widened to long only for binding; both readEntity overloads read it
            // back with getInt.
            stmt.bindLong(16, researchRatingImageUrl);
        }
 
        String fundsManager = entity.getFundsManager();
        if (fundsManager != null) {
            stmt.bindString(17, fundsManager);
        }
 
        Double initialFee = entity.getInitialFee();
        if (initialFee != null) {
            stmt.bindDouble(18, initialFee);
        }
 
        String minInitInvestLS = entity.getMinInitInvestLS();
        if (minInitInvestLS != null) {
            stmt.bindString(19, minInitInvestLS);
        }
 
        String fundPinYin = entity.getFundPinYin();
        if (fundPinYin != null) {
            stmt.bindString(20, fundPinYin);
        }
 
        Boolean isCollectionProduct = entity.getIsCollectionProduct();
        if (isCollectionProduct != null) {
            // True is bound as 1 and false as 0. On the way back, readEntity treats any non-zero
            // stored value as true, not only 1.
            stmt.bindLong(21, isCollectionProduct ? 1l: 0l);
        }
 
        Boolean isAccountProduct = entity.getIsAccountProduct();
        if (isAccountProduct != null) {
            stmt.bindLong(22, isAccountProduct ? 1l: 0l);
        }
 
        Boolean isLibilityProduct = entity.getIsLibilityProduct();
        if (isLibilityProduct != null) {
            stmt.bindLong(23, isLibilityProduct ? 1l: 0l);
        }
 
        String ischeck = entity.getIscheck();
        if (ischeck != null) {
            stmt.bindString(24, ischeck);
        }
 
        String mSedol = entity.getMSedol();
        if (mSedol != null) {
            stmt.bindString(25, mSedol);
        }
 
        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(26, value);
        }
 
        Double totalDistribution = entity.getTotalDistribution();
        if (totalDistribution != null) {
            stmt.bindDouble(27, totalDistribution);
        }
 
        java.util.Date excludingDate = entity.getExcludingDate();
        if (excludingDate != null) {
            stmt.bindLong(28, excludingDate.getTime());
        }
 
        java.util.Date latestPriceDate = entity.getLatestPriceDate();
        if (latestPriceDate != null) {
            stmt.bindLong(29, latestPriceDate.getTime());
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(30, productType);
        }
 
        String isProductLibility = entity.getIsProductLibility();
        if (isProductLibility != null) {
            stmt.bindString(31, isProductLibility);
        }
 
        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(32, weight);
        }
 
        String return_3m_text = entity.getReturn_3m_text();
        if (return_3m_text != null) {
            stmt.bindString(33, return_3m_text);
        }
 
        Double return_3m = entity.getReturn_3m();
        if (return_3m != null) {
            stmt.bindDouble(34, return_3m);
        }
 
        String fundManagerCode = entity.getFundManagerCode();
        if (fundManagerCode != null) {
            stmt.bindString(35, fundManagerCode);
        }
 
        String mainType = entity.getMainType();
        if (mainType != null) {
            stmt.bindString(36, mainType);
        }
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(37, subType);
        }
 
        String secondSubType = entity.getSecondSubType();
        if (secondSubType != null) {
            stmt.bindString(38, secondSubType);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(39, rate);
        }
 
        String rateName = entity.getRateName();
        if (rateName != null) {
            // rateName is the final bind at index 40, matching the fortieth column in createTable.
            stmt.bindString(40, rateName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. isNull is checked first so a NULL key
        // comes back as null instead of whatever getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductInfoEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all forty column values to the ProductInfoEntity
        // constructor, so the argument order here must match that constructor's parameter list
        // exactly. The offset is added to every index, letting this entity's columns start at any
        // position in the cursor row. Each column is tested with isNull first so SQL NULL becomes
        // a Java null rather than a primitive default such as 0 or false.
        ProductInfoEntity entity = new ProductInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // assetType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // assetTypeName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fundName
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // dayUpsAndDowns
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // oneMonthReturn
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // threeMonthReturn
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // sixMonthReturn
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // yearReturn
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // threeYearReturn
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // latestPrice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // awbFundID
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // launchDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fundSize
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fundCompanyName
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // researchRatingImageUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fundsManager
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // initialFee
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // minInitInvestLS
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fundPinYin
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isCollectionProduct
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isAccountProduct
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isLibilityProduct
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ischeck
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // mSedol
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // value
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26), // totalDistribution
            cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)), // excludingDate
            cursor.isNull(offset + 28) ? null : new java.util.Date(cursor.getLong(offset + 28)), // latestPriceDate
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // productType
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // isProductLibility
            cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31), // weight
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // return_3m_text
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // return_3m
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // fundManagerCode
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // mainType
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // subType
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // secondSubType
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // rate
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39) // rateName
        );
        // The entity carries whatever the row held, including its id from offset plus zero, so the
        // caller can use getKey on it directly.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductInfoEntity entity, int offset) {
        // Refresh variant that writes every column into an existing entity through its setters,
        // using the same offsets as the constructor path. A NULL column overwrites a previously
        // set field with null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAssetTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFundName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDayUpsAndDowns(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setOneMonthReturn(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setThreeMonthReturn(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setSixMonthReturn(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setYearReturn(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setThreeYearReturn(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setLatestPrice(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setAwbFundID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Uses the same millisecond conversion as the constructor path, creating a new Date object
        // on each call.
        entity.setLaunchDate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setFundSize(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFundCompanyName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setResearchRatingImageUrl(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setFundsManager(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInitialFee(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setMinInitInvestLS(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFundPinYin(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // getShort followed by != 0 turns the stored integer back into a Boolean: 1 gives true, 0
        // gives false and NULL gives null.
        entity.setIsCollectionProduct(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setIsAccountProduct(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setIsLibilityProduct(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setIscheck(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMSedol(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setValue(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setTotalDistribution(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
        entity.setExcludingDate(cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)));
        entity.setLatestPriceDate(cursor.isNull(offset + 28) ? null : new java.util.Date(cursor.getLong(offset + 28)));
        entity.setProductType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsProductLibility(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setWeight(cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31));
        entity.setReturn_3m_text(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setReturn_3m(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setFundManagerCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMainType(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSubType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSecondSubType(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setRate(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setRateName(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductInfoEntity entity, long rowId) {
        // The base class calls this after an insert with the row id SQLite assigned. Storing it on
        // the entity means getKey returns it for later operations on that same object, and the
        // same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductInfoEntity entity) {
        // A null entity yields a null key instead of throwing. An entity whose id field is still
        // null also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base that entities of this type may be updated.
        // Here the id is a settable field, written by updateKeyAfterInsert and read by getKey.
        return true;
    }
    
}
