package de.greenrobot.dao.db;

/**
 * Pair each openConnect with one closeConnect. forceCloseConnect closes regardless of the count.
 */
public interface SQLConnectFactory {

	/**
	 * 打开连接，及获得内容操作实体data set操作对象
	 * @return 数据库操作对像
	 */
	public abstract DaoSession openConnect();

	/**
	 * 关闭一次，关闭数为1
	 */
	public abstract void closeConnect();
	
	/**
	 * 强制关闭
	 */
	public abstract void forceCloseConnect();
	
	/**
	 * 配置
	 * @return 数据库配置
	 */
	public abstract Configuration getConfiguration();
}
