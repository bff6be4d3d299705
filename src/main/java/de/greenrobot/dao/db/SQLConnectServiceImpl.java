/*
 * Builds one connection factory per database ID from JVM system properties at construction, then
 * routes open, close, force-close and configuration lookups to the factory for an ID. The
 * comma-separated ID list is split, and for each ID the name, directory, version, upgrade listener
 * class and other settings are read under a per-ID property prefix. An ID missing its name or
 * version is logged and skipped, so it has no factory: opens for it return null and closes do
 * nothing. Methods without an ID use "main".
 */
package de.greenrobot.dao.db;

import android.util.Log;

import dalvik.system.DexClassLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

public class SQLConnectServiceImpl implements SQLConnectService {

	private Map<String, SQLConnectFactory> connectFactories = new HashMap<String, SQLConnectFactory>();
	private String dbids;
	private Map<String, Configuration> dbconfigs = new HashMap<String, Configuration>();

	/**
	 * dbids is a comma-separated ID list, e.g. "main,log". Each ID needs properties such as
	 * com.zalnetix.sdk.db.main.dbName and com.zalnetix.sdk.db.main.dbVersion.
	 */
	public SQLConnectServiceImpl(String dbids) {
		super();
		this.dbids = dbids;
		initialize(dbids);
	}

	public SQLConnectServiceImpl() {
		this("main");
	}

	private void initialize(String dbids) {
		extractProperties();

		buildFactories();
	}

	/**
	 * Returns true, after logging the missing property key, when the value is null or empty,
	 * telling the caller to skip that ID.
	 */
	private boolean checkNULL(String cher, String name) {
		boolean t = false;
		if (cher == null || "".equals(cher)) {
			Log.e("SQLConnectServiceImpl", "数据库配置不正确，缺少" + name + "配置项");
			t = true;
		}
		return t;
	}

	private void extractProperties() {
		Properties properties = System.getProperties();
		// StringTokenizer drops empty tokens and does not trim, so "main,,log" yields main and
		// log, while " log" keeps its leading space in the property keys.
		StringTokenizer beanNameTokenizer = new StringTokenizer(dbids, ",");
		while (beanNameTokenizer.hasMoreTokens()) {
			String beanName = beanNameTokenizer.nextToken();
			ConfigurationImpl configuration = new ConfigurationImpl();

			String dbbeanName = "com.zalnetix.sdk.db." + beanName + ".dbName";
			String tmp = properties.getProperty(dbbeanName);
			if (checkNULL(tmp, dbbeanName))
				continue;
			configuration.setDbName(tmp);

			// An empty directory makes the factory use the application's default database
			// location.
			configuration.setDbDir(properties.getProperty("com.zalnetix.sdk.db." + beanName + ".dbDir", ""));

			dbbeanName = "com.zalnetix.sdk.db." + beanName + ".dbVersion";
			tmp = properties.getProperty(dbbeanName, "");
			if (checkNULL(tmp, dbbeanName))
				continue;
			// A non-numeric version makes Integer.parseInt throw NumberFormatException, which
			// escapes the constructor.
			configuration.setDbVersion(Integer.parseInt(tmp));

			configuration.setDbUpgradeListener(initUpgradeListener(properties.getProperty("com.zalnetix.sdk.db."
					+ beanName + ".dbUpgradeListener", "")));
			configuration
					.setDbIgnoreScan(properties.getProperty("com.zalnetix.sdk.db." + beanName + ".dbIgnoreScan", ""));
			configuration.setDbAssertDbPath(properties.getProperty("com.zalnetix.sdk.db." + beanName
					+ ".dbAssertDbPath", ""));
			configuration.setDbAssertScriptPath(properties.getProperty("com.zalnetix.sdk.db." + beanName
					+ ".dbAssertScriptPath", ""));
			dbconfigs.put(beanName, configuration);

		}
	}

	private void buildFactories() {

		Set<String> keys = dbconfigs.keySet();

		// Factories are created without opening anything; each database opens on its first
		// openConnect.
		for (String key : keys) {
			Configuration configuration = dbconfigs.get(key);
			SQLConnectDefaultFactory defaultConnectFactory = new SQLConnectDefaultFactory(configuration);
			connectFactories.put(key, defaultConnectFactory);
		}
	}

	/**
	 * Tries the configured class name first and, if that yields nothing, the canonical name of
	 * DbUpgradeListener itself; the flag limits this to two attempts, after which null is
	 * returned.
	 */
	private DbUpgradeListener initUpgradeListener(String dbUpgradeListener) {
		boolean flag = false;
		String t = new StringBuilder(String.valueOf(dbUpgradeListener)).toString();
		do {
			DbUpgradeListener listener = getDbUpgradeListenerImpl(t);
			if (listener != null)
				return listener;
			if (flag)
				return listener;
			flag = true;
			t = DbUpgradeListener.class.getCanonicalName();
		} while (true);
	}

	private DbUpgradeListener getDbUpgradeListenerImpl(String t) {
		if (t == null)
			return null;
		DbUpgradeListener listener = null;
		try {
			// Instantiates through the no-argument constructor with this class's loader, falling
			// back to the system class loader; either failing leaves null.
			listener = (DbUpgradeListener) getClass().getClassLoader().loadClass(t).newInstance();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			try {
				listener = (DbUpgradeListener) DexClassLoader.getSystemClassLoader().loadClass(t).newInstance();
			} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e1) {
				listener = null;
			}
		}
		return listener;
	}

	@Override
	public DaoSession openConnect(String dbid) {
		// An ID without a factory, unknown or skipped for missing settings, returns null.
		SQLConnectFactory connectFactory = connectFactories.get(dbid);
		if (connectFactory != null)
			return connectFactory.openConnect();
		return null;
	}

	@Override
	public DaoSession openConnect() {
		return openConnect("main");
	}

	@Override
	public void closeConnect(String dbid) {
		// Closing an ID without a factory is silently ignored.
		SQLConnectFactory connectFactory = connectFactories.get(dbid);
		if (connectFactory != null) {
			connectFactory.closeConnect();
		}
	}

	@Override
	public void forceCloseConnect() {
		forceCloseConnect("main");
	}

	@Override
	public void forceCloseConnect(String dbid) {
		SQLConnectFactory connectFactory = connectFactories.get(dbid);
		if (connectFactory != null)
			connectFactory.forceCloseConnect();
	}

	@Override
	public void closeConnect() {
		closeConnect("main");
	}

	@Override
	public Configuration getConfiguration(String dbid) {
		// Returns null for IDs that were not configured.
		return dbconfigs.get(dbid);
	}

}
