/*
 * Runtime-retained type annotation whose dao value is the class name the scanner loads as the
 * entity's AbstractDao.
 */
package de.greenrobot.dao.table;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)// 运行时有效
@Target({ ElementType.TYPE })
public  @interface SQLiteLinkTable {
	
	public abstract String dao();
}
