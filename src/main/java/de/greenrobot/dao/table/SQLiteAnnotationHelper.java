/*
 * Tells whether a class carries the runtime SQLiteLinkTable annotation.
 */
package de.greenrobot.dao.table;

public class SQLiteAnnotationHelper {

	public static Boolean isAnnotationTable(Class<?> key){
		if(key.isAnnotationPresent(SQLiteLinkTable.class)){
			return true;
		}
		return false;
	}
}
