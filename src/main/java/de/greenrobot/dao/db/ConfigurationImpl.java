/*
 * Plain mutable holder for Configuration with no validation; each setter stores its argument as
 * given and each getter returns it, nulls included.
 */
package de.greenrobot.dao.db;

public class ConfigurationImpl implements Configuration {
	private String dbDir;
	private String dbName;
	/**
	 * Defaults to 1 when setDbVersion is never called; every other field starts null.
	 */
	private int dbVersion = 1;
	/**
	 * When null or empty, DbUpgradeListener.copyAttachedDatabase skips copying a database from
	 * assets.
	 */
	private String dbAssertDbPath;
	/**
	 * Names the asset folder that DbUpgradeListener lists and runs as migration scripts.
	 */
	String dbAssertScriptPath;
	private DbUpgradeListener dbUpgradeListener;
	private String dbIgnoreScan;

	@Override
	public String getDbName() {
		return this.dbName;
	}

	@Override
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	@Override
	public int getDbVersion() {
		return this.dbVersion;
	}

	@Override
	public void setDbVersion(int dbVersion) {
		this.dbVersion = dbVersion;
	}

	@Override
	public DbUpgradeListener getDbUpgradeListener() {
		return this.dbUpgradeListener;
	}

	@Override
	public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
		this.dbUpgradeListener = dbUpgradeListener;
	}

	@Override
	public String getDbDir() {
		return this.dbDir;
	}

	@Override
	public void setDbDir(String dbDir) {
		this.dbDir = dbDir;
	}

	@Override
	public String getDbIgnoreScan() {
		return this.dbIgnoreScan;
	}

	@Override
	public void setDbIgnoreScan(String dbIgnoreScan) {
		this.dbIgnoreScan = dbIgnoreScan;
	}

	@Override
	public String getDbAssertDbPath() {
		return this.dbAssertDbPath;
	}

	@Override
	public void setDbAssertDbPath(String dbAssertDbPath) {
		this.dbAssertDbPath = dbAssertDbPath;
	}

	@Override
	public String getDbAssertScriptPath() {
		return this.dbAssertScriptPath;
	}

	@Override
	public void setDbAssertScriptPath(String dbAssertScriptPath) {
		this.dbAssertScriptPath = dbAssertScriptPath;
	}
}
