/*
 * Persists download error-history entities in an SQLite table through greenDAO. The static methods
 * create or drop the table. bindValues writes an entity's six fields into an insert or update
 * statement, and readKey and the readEntity overloads turn a cursor row back into an entity, all
 * by the same fixed column positions. After an insert, the database row id is copied back into the
 * entity as its key.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.Date;

public class MainDownLoadErrorHistoryDao extends AbstractDao<MainDownLoadErrorHistory, Long> {

	public static final String TABLENAME = "MAIN_DOWN_LOAD_ERROR_HISTORY";

	public MainDownLoadErrorHistoryDao(DaoConfig config) {
		super(config);
	}

	public MainDownLoadErrorHistoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
	 * database that already has the table does nothing instead of failing.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'S_SITE_URL' TEXT," + // 1: sSiteURL
				"'S_FILE_SAVE_PATH' TEXT," + // 2: sFileSavePath
				"'ERROR_INFO' TEXT," + // 3: errorInfo
				"'ERROR_TIME' INTEGER," + // 4: errorTime
				"'S_FILE_VERSION' REAL);"); // 5: sFileVersion
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, MainDownLoadErrorHistory entity) {
		// Clearing first matters because greenDAO reuses compiled statements: a null field below
		// is simply not bound, so it must fall back to SQL NULL rather than keep the previous
		// entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// A null id stays unbound, so SQLite assigns a new row id for the INTEGER PRIMARY KEY
			// column.
			stmt.bindLong(1, id);
		}

		String sSiteURL = entity.getSSiteURL();
		if (sSiteURL != null) {
			stmt.bindString(2, sSiteURL);
		}

		String sFileSavePath = entity.getSFileSavePath();
		if (sFileSavePath != null) {
			stmt.bindString(3, sFileSavePath);
		}

		String errorInfo = entity.getErrorInfo();
		if (errorInfo != null) {
			stmt.bindString(4, errorInfo);
		}

		Date errorTime = entity.getErrorTime();
		if (errorTime != null) {
			// Dates are stored as epoch milliseconds, the same value readEntity turns back into a
			// Date.
			stmt.bindLong(5, errorTime.getTime());
		}

		Float sFileVersion = entity.getSFileVersion();
		if (sFileVersion != null) {
			stmt.bindDouble(6, sFileVersion);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// offset is the index of this entity's first column in the cursor, so column offset + 0 is
		// _id.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public MainDownLoadErrorHistory readEntity(Cursor cursor, int offset) {
		// Arguments follow the table's column order; a NULL column becomes a null field rather
		// than 0 or an empty string.
		MainDownLoadErrorHistory entity = new MainDownLoadErrorHistory(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
				cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)),
				cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, MainDownLoadErrorHistory entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setSSiteURL(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setSFileSavePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setErrorInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setErrorTime(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
		entity.setSFileVersion(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
	}

	@Override
	protected Long updateKeyAfterInsert(MainDownLoadErrorHistory entity, long rowId) {
		// Writes the SQLite row id into the entity so that later updates and deletes can find it
		// by key.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(MainDownLoadErrorHistory entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean isEntityUpdateable() {
		return true;
	}

	public NativeQueryBuilder<MainDownLoadErrorHistory> queryBuilderNative() {
		return NativeQueryBuilder.internalCreate_2(this);
	}
}
