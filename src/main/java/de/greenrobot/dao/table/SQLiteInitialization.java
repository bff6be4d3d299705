/*
 * Keeps one SQLiteInitialization per config name in a static synchronized map. The first
 * initialize for a name stores the Application and builds a SQLiteTableCollection, which scans for
 * annotated tables at once. Later calls with that name return the stored instance and ignore the
 * Application passed in. getIntance only looks up, logging an error and returning null when
 * initialize has not run for that name. clear drops every instance, so the next initialize scans
 * again.
 */
package de.greenrobot.dao.table;

import android.app.Application;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SQLiteInitialization {
	
	private static Map<String,SQLiteInitialization> syMap = Collections.synchronizedMap(new HashMap<String,SQLiteInitialization>());
	private SQLiteTableCollection tableCollect;
	private Application application;

	private SQLiteInitialization(Application application) {
	}

	public synchronized static SQLiteInitialization initialize(Application application,String config) {
		SQLiteInitialization instance = syMap.get(config);
		if(instance == null){
			instance = new SQLiteInitialization(application);
			instance.application = application;
			instance.tableCollect = new SQLiteTableCollection(instance.application,config);
			syMap.put(config, instance);
		}
		return instance;
	}

	/**
	 * 首先必须来生成的
	 * @param application
	 */
	public synchronized static SQLiteInitialization initialize(Application application) {
		return initialize(application, SQLiteConstant.MAIN_CONFIG_NAME);
	}

	public synchronized static SQLiteInitialization getIntance(String config ) {
		SQLiteInitialization instance = syMap.get(config);
		if (instance == null) {
			Log.e("SQLiteInitialization",
					"this is not call initialize(Application mApplication) before call getIntance()");
		}
		return instance;
	}

	public synchronized static SQLiteInitialization getIntance() {
		return getIntance(SQLiteConstant.MAIN_CONFIG_NAME);
	}
	
	public synchronized static void clear(){
		syMap.clear();
	}

	
	public SQLiteTableCollection getSQLiteTableCollection() {
		return tableCollect;	
	}

	public Application getApplication() {
		return application;
	}
}
