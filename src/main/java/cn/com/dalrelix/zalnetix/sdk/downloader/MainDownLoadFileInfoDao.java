/*
 * Persists downloaded-file records in an SQLite table through greenDAO. createTable and dropTable
 * manage the table. bindValues copies an entity's eight fields into a statement, and readKey and
 * the readEntity overloads rebuild them from a cursor, all by the same fixed positions, while
 * updateKeyAfterInsert stores the new row id on the entity. queryBuilderNative supplies the
 * builder that MainDownLoadFileInfo uses for its raw URL lookups.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.NativeQueryBuilder;

public class MainDownLoadFileInfoDao extends AbstractDao<MainDownLoadFileInfo, Long> {

	public static final String TABLENAME = "MAIN_DOWN_LOAD_FILE_INFO";

	public MainDownLoadFileInfoDao(DaoConfig config) {
		super(config);
	}

	public MainDownLoadFileInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * With ifNotExists true, IF NOT EXISTS is added so the call does nothing when the table
	 * already exists; with false, SQLite raises an error in that case.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'S_SITE_URL' TEXT," + // 1: sSiteURL
				"'S_FILE_PATH' TEXT," + // 2: sFilePath
				"'S_FILE_NAME' TEXT," + // 3: sFileName
				"'S_FILE_SIZE' INTEGER," + // 4: sFileSize
				"'N_SPLITTER' INTEGER," + // 5: nSplitter
				"'N_FILE_MD5' TEXT," + // 6: nFileMd5
				"'N_FILE_VERSION' REAL);"); // 7: nFileVersion
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, MainDownLoadFileInfo entity) {
		// Resets earlier bindings on the reused statement so that a null field below ends up as
		// SQL NULL rather than a leftover value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String sSiteURL = entity.getSSiteURL();
		if (sSiteURL != null) {
			stmt.bindString(2, sSiteURL);
		}

		String sFilePath = entity.getSFilePath();
		if (sFilePath != null) {
			stmt.bindString(3, sFilePath);
		}

		String sFileName = entity.getSFileName();
		if (sFileName != null) {
			stmt.bindString(4, sFileName);
		}

		Long sFileSize = entity.getSFileSize();
		if (sFileSize != null) {
			stmt.bindLong(5, sFileSize);
		}

		Integer nSplitter = entity.getNSplitter();
		if (nSplitter != null) {
			// The Integer segment count is widened to a long for binding, and readEntity reads it
			// back with getInt.
			stmt.bindLong(6, nSplitter);
		}

		String nFileMd5 = entity.getNFileMd5();
		if (nFileMd5 != null) {
			stmt.bindString(7, nFileMd5);
		}

		Float nFileVersion = entity.getNFileVersion();
		if (nFileVersion != null) {
			// The Float version is stored as a REAL; for example, 1.1f is bound as the double
			// 1.100000023841858, and getFloat later narrows it back to 1.1f.
			stmt.bindDouble(8, nFileVersion);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Column offset + 0 holds _id; a NULL there gives a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public MainDownLoadFileInfo readEntity(Cursor cursor, int offset) {
		// Arguments follow the column order 0 to 7, and each NULL column becomes a null field.
		MainDownLoadFileInfo entity = new MainDownLoadFileInfo(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
				cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
				cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
				cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, MainDownLoadFileInfo entity, int offset) {
		// Fills an existing entity in place, using the same column mapping as the
		// constructor-based read above.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setSSiteURL(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setSFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setSFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setSFileSize(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
		entity.setNSplitter(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
		entity.setNFileMd5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setNFileVersion(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
	}

	@Override
	protected Long updateKeyAfterInsert(MainDownLoadFileInfo entity, long rowId) {
		// Puts the SQLite row id on the entity; for an entity inserted with a null id, this is the
		// key SQLite generated.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(MainDownLoadFileInfo entity) {
		// A null entity yields a null key instead of an exception.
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

	public NativeQueryBuilder<MainDownLoadFileInfo> queryBuilderNative() {
		return NativeQueryBuilder.internalCreate_2(this);
	}
}
