/*
 * Accessor contract for database settings: directory, file name, schema version, asset paths for a
 * prebuilt database and for migration scripts, a scan-ignore value and the DbUpgradeListener that
 * handles create and upgrade.
 */
package de.greenrobot.dao.db;

public interface Configuration {
	String getDbAssertDbPath();

	String getDbAssertScriptPath();

	String getDbDir();

	String getDbIgnoreScan();

	String getDbName();

	DbUpgradeListener getDbUpgradeListener();

	int getDbVersion();

	void setDbAssertDbPath(String dbAssertDbPath);

	void setDbAssertScriptPath(String dbAssertScriptPath);

	void setDbDir(String dbDir);

	void setDbIgnoreScan(String dbIgnoreScan);

	void setDbName(String dbName);

	void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener);

	void setDbVersion(int dbVersion);
}
