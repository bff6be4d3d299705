/*
 * Master for the schema: its constructor registers every DAO class in the SQLiteInitialization
 * table collection, and each new session gets this master's database and DAO config map. The
 * no-argument newSession uses IdentityScopeType.None.
 */
package de.greenrobot.dao.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.table.SQLiteInitialization;

class DaoMaster extends AbstractDaoMaster {
	public DaoMaster(SQLiteDatabase db, int schemaVersion) {
		super(db, schemaVersion);
		for (Class<? extends AbstractDao<?, ?>> daoClass : SQLiteInitialization.getIntance().getSQLiteTableCollection().getDaoMap().values()) {
			registerDaoClass(daoClass);
		}
	}

	@Override
	public DaoSession newSession() {
		return new DaoSession(this.db, IdentityScopeType.None,
				this.daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(this.db, type, this.daoConfigMap);
	}
}
