/*
 * Maps FinanceReportInfoEntity objects to and from the FINANCE_REPORT_INFO_ENTITY SQLite table for
 * the greenDAO AbstractDao base class. The static createTable and dropTable methods manage the
 * schema. The base class drives bindValues for writes, readEntity and readKey for reads, and
 * updateKeyAfterInsert to return the generated id. Besides text, real and integer columns, a Date
 * is stored as epoch milliseconds and a Boolean as 1 or 0, and both are converted back on read.
 * The nth column in createTable is Property ordinal n, bind index n+1 and cursor offset+n.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

public class FinanceReportInfoEntityDao extends AbstractDao<FinanceReportInfoEntity, Long> {

    /**
     * Matches the literal table name used in the SQL below, so the two must be changed together.
     */
    public static final String TABLENAME = "FINANCE_REPORT_INFO_ENTITY";

    public FinanceReportInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FinanceReportInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns creation on a database that already has the table into a no-op
        // instead of an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert with no id bound
        // receives the next rowid. CREATED_DATE and HAS_PROFIT are INTEGER because they hold
        // milliseconds and 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "'FINANCE_REPORT_INFO_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CLIENT_ID' INTEGER," + // 1: clientId
                "'CREATEDAY' TEXT," + // 2: createday
                "'PLAN_NAME' TEXT," + // 3: planName
                "'MONTH' TEXT," + // 4: month
                "'USER_NAME' TEXT," + // 5: userName
                "'DAY' TEXT," + // 6: day
                "'RISK_PROFILE' TEXT," + // 7: riskProfile
                "'RISK_PROFILE_NAME' TEXT," + // 8: riskProfileName
                "'INITIAL_INVESTMENT' REAL," + // 9: initialInvestment
                "'GOAL_AMOUNT' REAL," + // 10: goalAmount
                "'PERIOD' REAL," + // 11: period
                "'SUCCESS' REAL," + // 12: success
                "'COMPANY_ID' REAL," + // 13: companyId
                "'IMAGE_URL' TEXT," + // 14: imageUrl
                "'TOTAL_PROFIT' REAL," + // 15: totalProfit
                "'CREATED_DATE' INTEGER," + // 16: createdDate
                "'HAS_PROFIT' INTEGER," + // 17: hasProfit
                "'MONTHLY_INVESTMENT' REAL);"); // 18: monthlyInvestment
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from throwing; any stored reports are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FINANCE_REPORT_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FinanceReportInfoEntity entity) {
        // Clearing first matters because the statement is reused. A null field below is simply not
        // bound, so it must end up as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based: ordinal 0 binds at 1, and monthlyInvestment at ordinal 18
        // binds at 19.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(2, clientId);
        }
 
        String createday = entity.getCreateday();
        if (createday != null) {
            stmt.bindString(3, createday);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(4, planName);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(5, month);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(7, day);
        }
 
        String riskProfile = entity.getRiskProfile();
        if (riskProfile != null) {
            stmt.bindString(8, riskProfile);
        }
 
        String riskProfileName = entity.getRiskProfileName();
        if (riskProfileName != null) {
            stmt.bindString(9, riskProfileName);
        }
 
        Double initialInvestment = entity.getInitialInvestment();
        if (initialInvestment != null) {
            stmt.bindDouble(10, initialInvestment);
        }
 
        Double goalAmount = entity.getGoalAmount();
        if (goalAmount != null) {
            stmt.bindDouble(11, goalAmount);
        }
 
        Double period = entity.getPeriod();
        if (period != null) {
            stmt.bindDouble(12, period);
        }
 
        Double success = entity.getSuccess();
        if (success != null) {
            stmt.bindDouble(13, success);
        }
 
        Double companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindDouble(14, companyId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(15, imageUrl);
        }
 
        Double totalProfit = entity.getTotalProfit();
        if (totalProfit != null) {
            stmt.bindDouble(16, totalProfit);
        }
 
        // Only the millisecond value is kept. For example, a Date 1500 ms after the epoch is
        // stored as 1500, and readEntity rebuilds the Date from that number.
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(17, createdDate.getTime());
        }
 
        Boolean hasProfit = entity.getHasProfit();
        if (hasProfit != null) {
            // The Boolean becomes 1 for true and 0 for false. A null hasProfit stays unbound and
            // is stored as NULL, which is a third state distinct from false.
            stmt.bindLong(18, hasProfit ? 1L: 0L);
        }
 
        Double monthlyInvestment = entity.getMonthlyInvestment();
        if (monthlyInvestment != null) {
            // monthlyInvestment is the last column, bound at 19 and read back at offset+18.
            stmt.bindDouble(19, monthlyInvestment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, where offset is the entity's first column in the
        // cursor; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FinanceReportInfoEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed in the order shown, which places the column at
        // offset+18 right after initialInvestment instead of in column order, so this list must
        // line up with the entity constructor's parameters whenever either changes. Each value is
        // checked with isNull first, because cursor getters return 0 for NULL.
        FinanceReportInfoEntity entity = new FinanceReportInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // clientId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createday
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // planName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // month
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // day
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // riskProfile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // riskProfileName
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // initialInvestment
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // monthlyInvestment
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // goalAmount
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // period
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // success
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // companyId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // imageUrl
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // totalProfit
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // createdDate
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // hasProfit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FinanceReportInfoEntity entity, int offset) {
        // Refreshes an existing entity from the row in column order 0 to 18. It overwrites every
        // field and sets those whose column is NULL to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClientId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreateday(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlanName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMonth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRiskProfile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRiskProfileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInitialInvestment(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setGoalAmount(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setPeriod(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setSuccess(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setCompanyId(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setImageUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTotalProfit(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        // The stored epoch milliseconds are wrapped in a new Date, so 1500 becomes new Date(1500),
        // the same instant that was written.
        entity.setCreatedDate(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        // Any nonzero value reads as true: 1 and also 2 give true, 0 gives false, and NULL gives
        // null.
        entity.setHasProfit(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setMonthlyInvestment(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FinanceReportInfoEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity can be found again for later updates or
        // deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FinanceReportInfoEntity entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances through the setter-based
        // readEntity.
        return true;
    }
    
}
