package de.greenrobot.dao.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

class DaoMaster extends AbstractDaoMaster {
	public DaoMaster(SQLiteDatabase db, int schemaVersion) {
		super(db, schemaVersion);
	}

	@Override
	public DaoSession newSession() {
		// The default session has no identity scope; pass a type to the overload to get one.
		return new DaoSession(this.db, IdentityScopeType.None,
				this.daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(this.db, type, this.daoConfigMap);
	}
}
