/*
 * Session that builds one DAO per registered table class by reflection, each with its own clone of
 * the master's DaoConfig so identity scopes are not shared between sessions. init walks the table
 * classes from SQLiteInitialization, maps each one to its DAO class, and stores the cloned configs
 * keyed by table class. clear later uses that map to empty every identity scope. A table whose DAO
 * cannot be constructed is logged and skipped, leaving the session without that DAO.
 */
package de.greenrobot.dao.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.table.SQLiteInitialization;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DaoSession extends AbstractDaoSession {
	/**
	 * Keyed by entity class; filled in init and read by clear.
	 */
	protected final Map<Class<?>, DaoConfig> daoConfig = Collections
			.synchronizedMap(new HashMap());

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		init(type, daoConfigMap);
	}

	protected void init(
			IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		Set<Class<?>> tableClasss = SQLiteInitialization.getIntance()
				.getSQLiteTableCollection().getTableClass();
		Map<Class<?>, Class<? extends AbstractDao<?, ?>>> tableDaos = SQLiteInitialization
				.getIntance().getSQLiteTableCollection().getDaoMap();
		if (tableClasss != null) {
			Iterator<Class<?>> iterator = tableClasss.iterator();
			while (iterator.hasNext()) {
				try {
					Class<?> tableClass = (Class<?>) iterator.next();
					Class<? extends AbstractDao<?, ?>> classz = tableDaos
							.get(tableClass);

					// Cloning keeps the identity scope set up on the next line private to this
					// session rather than on the master's shared config.
					DaoConfig daoConfig = daoConfigMap.get(classz)
							.clone();
					daoConfig.initIdentityScope(type);

					// Each DAO class needs a public constructor taking (DaoConfig, DaoSession);
					// without one, NoSuchMethodException is logged and this table is skipped.
					Constructor<?> constructor = classz.getConstructor(
							new Class[] { DaoConfig.class, DaoSession.class });
					AbstractDao<?, ?> dao = (AbstractDao<?, ?>) constructor
							.newInstance(daoConfig, this);
					// The config is stored only after construction succeeds, so clear never
					// touches a table whose DAO failed.
					this.daoConfig.put(tableClass, daoConfig);
					registerDao((Class) tableClass, (AbstractDao) dao);
				} catch (NoSuchMethodException e) {
					Log.e("DaoSession", "table is not success ");
					e.printStackTrace();
				} catch (InstantiationException e) {
					Log.e("DaoSession", "table is not success ");
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					Log.e("DaoSession", "table is not success ");
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					Log.e("DaoSession", "table is not success ");
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					Log.e("DaoSession", "table is not success ");
					e.printStackTrace();
				}
			}
		}
	}

	public void clear() {
		Iterator<Class<?>> iterator = this.daoConfig.keySet().iterator();
		while (iterator.hasNext()) {
			Class<?> tableClass = (Class<?>) iterator.next();
			DaoConfig daoConfig = this.daoConfig.get(tableClass);
			// A config may have no identity scope; those are skipped.
			if (daoConfig.getIdentityScope() != null) {
				daoConfig.getIdentityScope().clear();
			}
		}
	}

	@Override
	public AbstractDao<?, ?> getDao(Class<? extends Object> enityClass) {
		return super.getDao(enityClass);
	}
}
