/*
 * Shares one SQLiteDatabase for a single configuration among reference-counted callers.
 * openConnect raises a counter, opens or reopens the database only on the first open, and returns
 * a DaoSession over it; closeConnect lowers the counter and closes the database when it reaches
 * zero, and forceCloseConnect drains the counter at once. Opening places the file in the
 * application's default location or in a configured directory, then runs the configured upgrade
 * listener and stamps the version inside one transaction.
 */
package de.greenrobot.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.dao.table.SQLiteInitialization;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class SQLConnectDefaultFactory implements SQLConnectFactory {

	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private SQLiteDatabase mDatabase;
	private AtomicInteger mOpenCounter = new AtomicInteger();
	private final Configuration configuration;

	public SQLConnectDefaultFactory(Configuration configuration) {
		this.configuration = configuration;
	}

	/**
	 * Builds the master and session when either is missing, and rebuilds both when the master
	 * wraps a different database object than mDatabase, as happens after a reopen. While mDatabase
	 * is null nothing changes.
	 */
	private void butildDaoMaster() {
		if (daoMaster == null || daoSession == null) {
			if (mDatabase != null) {
				daoMaster = new DaoMaster(mDatabase, configuration.getDbVersion());
				daoSession = daoMaster.newSession();
			}
		} else {
			if (mDatabase != null) {
				if (daoMaster.getDatabase() != mDatabase) {
					daoMaster = new DaoMaster(mDatabase, configuration.getDbVersion());
					daoSession = daoMaster.newSession();
				}
			}
		}

	}

	@Override
	public synchronized DaoSession openConnect() {
		synchronized (this) {
			// Only the transition from 0 to 1 opens the database, and a handle that is held but
			// already closed gets replaced.
			if (mOpenCounter.incrementAndGet() == 1) {
				try {
					if (mDatabase == null) {
						mDatabase = createAndOpenDatabase(configuration);
					} else {
						if (!mDatabase.isOpen())
							mDatabase = createAndOpenDatabase(configuration);
					}
				} catch (RuntimeException e) {
					// Undoing the increment keeps the next openConnect counted as a first open, so
					// opening is retried.
					mOpenCounter.decrementAndGet();
					throw e;
				}
			}
			butildDaoMaster();
			return daoSession;
		}
	}

	@Override
	public synchronized void closeConnect() {
		synchronized (this) {
			// The get() guard stops extra closes from driving the counter below zero.
			if (mOpenCounter.get() > 0 && mOpenCounter.decrementAndGet() == 0) {
				if (mDatabase != null)
					mDatabase.close();
			}
		}
	}

	@Override
	public synchronized void forceCloseConnect() {
		synchronized (this) {
			// The database closes once, when the counter reaches zero. The handle stays set, so
			// the next openConnect reopens it through the isOpen check.
			while (mOpenCounter.get() > 0)
				if (mOpenCounter.decrementAndGet() == 0) {
					if (mDatabase != null)
						mDatabase.close();
				}
		}
	}

	private synchronized SQLiteDatabase createAndOpenDatabase(Configuration configuration) {

		SQLiteDatabase db = null;

		String dbDir = configuration.getDbDir();
		try {
			// With no directory configured, the application context creates the file privately;
			// otherwise the directory is created if missing.
			if (TextUtils.isEmpty(dbDir)) {
				db = (SQLiteInitialization.getIntance().getApplication()).openOrCreateDatabase(
						configuration.getDbName(), Context.MODE_PRIVATE, null);
			} else {
				File dbF = new File(dbDir);
				if (dbF.exists() || dbF.mkdirs()) {
					db = SQLiteDatabase.openOrCreateDatabase(new File(dbDir, configuration.getDbName()), null);
				}
			}
		} catch (Exception ex) {
			// Any failure is only logged here; db stays null and the check below throws instead,
			// which also covers a directory that could not be created.
			Log.e("SQLConnectDefaultFactory", "Opened " + configuration.getDbName() + " failed", ex);
		}
		if (db == null)
			throw new SQLiteException("Opened " + configuration.getDbName() + " failed");

		// get the version of the database
		int version = db.getVersion();
		// the newVersion is expected version
		int newVersion = configuration.getDbVersion();
		if (newVersion <= 0)
			throw new SQLiteException("Version is not allowed below of 0 , current version is" + newVersion);
		if (db.isReadOnly()) {
			throw new SQLiteException("Can't upgrade read-only database from version " + db.getVersion() + " to "
					+ newVersion + ": " + configuration.getDbName());
		}
		// the version of the database is compared with expected version
		if (version != newVersion || version == 0) {
			db.beginTransaction();
			try {
				if (version == 0) {
					configuration.getDbUpgradeListener().onCreate(db, configuration,
							SQLiteInitialization.getIntance().getApplication());
				} else {
					if (version > newVersion) {
						configuration.getDbUpgradeListener().onDowngrade(db, configuration,
								SQLiteInitialization.getIntance().getApplication(), version, newVersion);
					} else if (version < newVersion) {
						configuration.getDbUpgradeListener().onUpgrade(db, configuration,
								SQLiteInitialization.getIntance().getApplication(), version, newVersion);
					}
				}
				// version is updated to newVersion
				db.setVersion(newVersion);
				db.setTransactionSuccessful();
			} finally {
				// If a listener throws, the transaction ends without being marked successful, so
				// its changes and the new version roll back and the exception reaches openConnect.
				db.endTransaction();
			}
		}
		// warn if the database was opened read-only
		if (db.isReadOnly()) {
			Log.w("SQLConnectDefaultFactory", "Opened " + configuration.getDbName() + " in read-only mode");
		}
		mDatabase = db;
		return db;
	}

	@Override
	public Configuration getConfiguration() {
		return configuration;
	}

}
