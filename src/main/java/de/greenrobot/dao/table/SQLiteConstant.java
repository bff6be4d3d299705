package de.greenrobot.dao.table;

/**
 * These keys are suffixes. SQLiteTableCollection reads system properties named DEFAULT_LABEL + "."
 * + config + "." + key, for example com.zalnetix.sdk.db.main.dbRealScan.
 */
public interface SQLiteConstant {
	String describle = "我是数据库描述的所有常量內容";
	String ID = "id";
	String ERROR = "error";
	/**系统属性键的默认前缀*/
	String DEFAULT_LABEL = "com.zalnetix.sdk.db";
	/**这个是必须采用默认采用main作为自动的入口*/
	String MAIN_CONFIG_NAME = "main";
	/**
	* 这几个必须采用设置来赋值,当前的都是字符串的描述，具体在项目部定义的时候，用不同的来涉及
	*/
	String DB_DIR = "dbDir";
	/**指定数据库名称的描述默认*/
	String DB_NAME = "dbName";
	/**指定数据库的版本*/
	String DB_VERSION = "dbVersion";
	/**
	*指定数据库的升级侦听
	*/
	String DB_UPGRADE_LISTENER = "dbUpgradeListener";
	
	
	/**
	 丢弃要忽略的扫描模型文件
	 */
	String DB_IGNORE_SCAN = "dbIgnoreScan";
	/**
	 	只有被扫描到 DEX文件内容的时候，才会对其进行扫描
	 */
	String DB_REAL_SCAN = "dbRealScan";
	
	
	String DB_ASSERT_DBPATH = "dbAssertDbPath";
	String DB_ASSERT_SCRIPTPATH = "dbAssertScriptPath";
	
}
