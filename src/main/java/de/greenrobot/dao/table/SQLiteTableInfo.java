/*
 * Pairs an entity class with an AbstractDao subclass type in two private fields.
 */
package de.greenrobot.dao.table;

import de.greenrobot.dao.AbstractDao;

/***
 * 数据库的描述
 */
public class SQLiteTableInfo {
	
	private Class<?> bean;
	private Class<? extends AbstractDao> dao;
	
	public SQLiteTableInfo(Class<?> bean){
	}
	
}
