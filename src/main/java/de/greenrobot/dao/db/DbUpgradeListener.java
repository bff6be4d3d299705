/*
 * Default create and upgrade behaviour for the database. onCreate copies a prebuilt database from
 * assets when configured, creates every table by calling each DAO class's static createTable, then
 * runs SQL script files from an asset folder inside one transaction. onUpgrade, only when the
 * version rises, drops every table through the static dropTable and repeats onCreate. Data is
 * therefore lost unless a subclass overrides the protected hooks to keep a table, optionally
 * copying chosen columns into the rebuilt table. The static methods are found by name and exact
 * parameter types using reflection.
 */
package de.greenrobot.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.table.SQLiteInitialization;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUpgradeListener {
	public void onCreate(SQLiteDatabase db, Configuration configuration,
			Context context) {
		copyAttachedDatabase(db, configuration, context);

		// false is passed as the ifNotExists flag to every createTable; a failure inside it
		// arrives as InvocationTargetException, is logged, and the loop continues.
		createAllTables(db, false);

		// -1 and the current version are passed, but every script in the folder runs whatever
		// these values are.
		executeMigrations(db, configuration, context, -1, db.getVersion());
	}

	public void copyAttachedDatabase(SQLiteDatabase db,
			Configuration configuration, Context context) {
		String attachedDbPath = configuration.getDbAssertDbPath();
		// A null or empty asset path means no prebuilt database, and an existing database file is
		// never overwritten.
		if ((attachedDbPath == null) || (attachedDbPath.equals(""))) {
			return;
		}
		File dbFile = context.getDatabasePath(configuration.getDbName());

		if (dbFile.exists()) {
			return;
		}
		// Creates the databases folder so FileOutputStream can open the target on first run.
		dbFile.getParentFile().mkdirs();

		try {
			InputStream fis = context.getAssets().open(attachedDbPath);
			OutputStream output = new FileOutputStream(dbFile);

			byte[] buffer = new byte[1024];
			int length;
			// Copies 1 KB at a time until read returns -1; an IOException is swallowed, so the
			// caller cannot tell whether the copy happened.
			while ((length = fis.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.flush();
			output.close();
			fis.close();
		} catch (IOException ex) {
		}
	}

	public void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		Set<Class<?>> tableClasss = SQLiteInitialization.getIntance()
				.getSQLiteTableCollection().getTableClass();
		Map<Class<?>, Class<? extends AbstractDao<?, ?>>> tableDaos = SQLiteInitialization
				.getIntance().getSQLiteTableCollection().getDaoMap();
		if (tableClasss != null) {
			Iterator<Class<?>> iterator = tableClasss.iterator();
			while (iterator.hasNext()) {
				Class<?> tableClass = (Class<?>) iterator.next();
				Class<? extends AbstractDao<?, ?>> classz = tableDaos
						.get(tableClass);
				try {
					// Looks for a public createTable(SQLiteDatabase, boolean); parameters must
					// match exactly, so a Boolean-wrapper parameter is not found and the null
					// branch logs instead.
					Method method = findMethod(classz, "createTable",
							new Class[] { SQLiteDatabase.class, Boolean.TYPE });
					if (null != method)
						invokeStaticMethod(method, new Object[] { db,
								Boolean.valueOf(ifNotExists) });
					else
						Log.e("DbUpgradeListener",
								classz
										+ "没有成功调用createTable方法，：：：：：对象已设置entity.setSkipTableCreation(true);");
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					Log.e("DbUpgradeListener", classz
							+ "没有成功调用createTable方法，请检查");
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					Log.e("DbUpgradeListener", classz
							+ "没有成功调用createTable方法，请检查");
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					Log.e("DbUpgradeListener", classz
							+ "没有成功调用createTable方法，请检查");
				}
			}
		}
	}

	public void onUpgrade(SQLiteDatabase db, Configuration configuration,
			Context context, int oldVersion, int newVersion) {
		// Equal or lower versions do nothing here; downgrades go to onDowngrade, which is empty.
		if (oldVersion < newVersion) {
			dropAllTables(db, true);

			onCreate(db, configuration, context);
		}
	}

	public void onDowngrade(SQLiteDatabase db, Configuration configuration,
			Context context, int oldVersion, int newVersion) {
	}

	public void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		Set<Class<?>> tableClasss = SQLiteInitialization.getIntance()
				.getSQLiteTableCollection().getTableClass();
		Map<Class<?>, Class<? extends AbstractDao<?, ?>>> tableDaos = SQLiteInitialization
				.getIntance().getSQLiteTableCollection().getDaoMap();
		if (tableClasss != null) {
			Iterator<Class<?>> iterator = tableClasss.iterator();
			while (iterator.hasNext()) {
				Class<?> tableClass = (Class<?>) iterator.next();
				Class<? extends AbstractDao<?, ?>> classz = tableDaos
						.get(tableClass);
				try {
					// With the default hooks every table is dropped. A subclass returning true
					// from shouldKeepTableData leaves the table untouched, unless
					// shouldDealPartTableData is also true and shouldKeepTableDataColumns names
					// columns, in which case the table is rebuilt keeping those columns' data.
					if (!shouldKeepTableData(tableClass)) {
						Method method = findMethod(classz, "dropTable",
								new Class[] { SQLiteDatabase.class,
										Boolean.TYPE });
						if (null != method)
							invokeStaticMethod(method, new Object[] { db,
									Boolean.valueOf(ifExists) });
						else
							Log.e("DbUpgradeListener", tableClass
									+ "没有成功调用dropTable方法，请检查");
					} else if ((shouldDealPartTableData(tableClass))
							&& (shouldKeepTableDataColumns(tableClass) != null))
						doKeepOldDataBaseTable(db, tableClass, classz);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					Log.e("DbUpgradeListener", tableClass
							+ "没有成功调用dropTable方法，请检查");
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					Log.e("DbUpgradeListener", tableClass
							+ "没有成功调用dropTable方法，请检查");
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					Log.e("DbUpgradeListener", tableClass
							+ "没有成功调用dropTable方法，请检查");
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
					Log.e("DbUpgradeListener", tableClass
							+ "没有成功调用dropTable方法，请检查");
				}
			}
		}
	}

	/**
	 * Rebuilds a table while keeping chosen columns. Example: keep columns "id,name" with temp
	 * definition "id INTEGER, name TEXT": rows are copied into the temporary table ptemp, the
	 * table is dropped and re-created from getNewTableCreatSql, id and name are copied back, and
	 * ptemp is dropped. A null from any hook returns before any SQL runs.
	 */
	private void doKeepOldDataBaseTable(SQLiteDatabase db,
			Class<?> tableClasss, Class<? extends AbstractDao<?, ?>> classz)
			throws IllegalAccessException, NoSuchFieldException {
		String numberColums = getTempKeepColumnsTableCreatSql(tableClasss);
		String keepColums = shouldKeepTableDataColumns(tableClasss);
		String createNew = getNewTableCreatSql(tableClasss);
		if ((keepColums == null) || (numberColums == null)
				|| (createNew == null))
			return;
		String tempTable = "ptemp";

		db.execSQL("CREATE TEMPORARY TABLE " + tempTable + "(" + numberColums
				+ ");");
		// TABLENAME is read as a public static field of the DAO class; if the field is missing,
		// NoSuchFieldException goes to dropAllTables, which logs it.
		String table = "" + classz.getField("TABLENAME").get(null);
		db.execSQL("INSERT INTO " + tempTable + " SELECT " + keepColums
				+ " FROM " + table + ";");

		db.execSQL("DROP TABLE IF EXISTS " + table + ";");

		db.execSQL(createNew);

		db.execSQL("INSERT INTO " + table + "(" + keepColums + ") SELECT "
				+ keepColums + " FROM " + tempTable + ";");

		db.execSQL("DROP TABLE IF EXISTS " + tempTable + ";");
	}

	/**
	 * By default nothing is kept; subclasses override these hooks per table class.
	 */
	protected boolean shouldKeepTableData(Class<?> tableClass) {
		return false;
	}

	protected String shouldKeepTableDataColumns(Class<?> tableClasss) {
		return null;
	}

	protected boolean shouldDealPartTableData(Class<?> tableClasss) {
		return false;
	}

	protected String getTempKeepColumnsTableCreatSql(Class<?> tableClasss) {
		return null;
	}

	protected String getNewTableCreatSql(Class<?> tableClasss) {
		return null;
	}

	public static Object invokeStaticMethod(Method method, Object... paramValues)
			throws IllegalAccessException, InvocationTargetException {
		// The receiver is null, so the method must be static; an exception thrown inside it
		// arrives wrapped in InvocationTargetException.
		return method.invoke(null, paramValues);
	}

	public static Method[] findMethods(final Class<?> clazz) {
		// Under a SecurityManager, getMethods runs as a privileged action.
		if (System.getSecurityManager() != null) {
			return AccessController.doPrivileged(new PrivilegedAction<Method[]>() {
				public Method[] run() {
					return clazz.getMethods();
				}
			});
		}
		return clazz.getMethods();
	}

	/**
	 * Returns the first public method, inherited ones included, whose name matches and whose
	 * parameter types are the same classes in the same order, compared with == so subtypes and
	 * boxed types do not match. Returns null when none matches. A null paramClasses matches a
	 * method that has no parameters.
	 */
	public static Method findMethod(Class<?> clazz, String methodName,
			Class<?>[] paramClasses) {
		Method[] methods = findMethods(clazz);
		for (int i = 0; i < methods.length; i++) {
			if (!methods[i].getName().equals(methodName))
				continue;
			Class<?>[] paramType = methods[i].getParameterTypes();
			if ((paramType == null)
					&& ((paramClasses == null) || (paramClasses.length == 0))) {
				return methods[i];
			}
			if ((paramClasses == null)
					&& ((paramType == null) || (paramType.length == 0))) {
				return methods[i];
			}
			if (paramClasses.length != paramType.length)
				continue;
			boolean match = true;
			for (int j = 0; j < paramClasses.length; j++) {
				if (paramClasses[j] == paramType[j]) {
					continue;
				}
				match = false;
				break;
			}
			if (match)
				return methods[i];
		}
		return null;
	}

	/**
	 * Runs every file in the script asset folder, sorted with NaturalOrderComparator, inside a
	 * single transaction. Each line is executed as one statement with every ';' removed, so a
	 * statement cannot span lines, and semicolons inside string literals are stripped too. A file
	 * that fails to open or read is skipped but still counts. The result is true once any file has
	 * been handled, and false if listing the folder fails.
	 */
	private boolean executeMigrations(SQLiteDatabase db,
			Configuration configuration, Context context, int oldVersion,
			int newVersion) {
		boolean migrationsApplied = false;
		try {
			List<String> files = Arrays.asList(context.getAssets().list(
					configuration.getDbAssertScriptPath()));
			Collections.sort(files, new NaturalOrderComparator());
			db.beginTransaction();
			try {
				Iterator<String> iterator = files.iterator();
				while (iterator.hasNext()) {
					String upgradeFile = iterator.next();
					try {
						InputStream assetsFile = context.getAssets().open(
								configuration.getDbAssertScriptPath()
										+ "/"
										+ upgradeFile);
						BufferedReader reader = null;
						reader = new BufferedReader(new InputStreamReader(
								assetsFile));
						String line;
						while ((line = reader.readLine()) != null) {
							db.execSQL(line.replace(";", ""));
						}
					} catch (IOException e) {
					}
					migrationsApplied = true;
				}
				// Reached only if no statement threw; an SQLException from execSQL skips this
				// line, so endTransaction rolls back every file's changes and the exception
				// propagates.
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return migrationsApplied;
	}
}
