package de.greenrobot.dao.db;

/**
 * 数据库服务
 */
public interface SQLConnectService {

	/**
	 * 打开连接
	 * @param dbId 数据库ID
	 * @return 数据库操作对象
	 */
	public abstract DaoSession openConnect(String dbId);
	
	/**
	 * 打开连接，使用默认数据库ID（main）
	 * @return 数据库操作对象
	 */
	public abstract DaoSession openConnect();
	
	/**
	 * 关闭（计数减1）
	 * @param dbId
	 */
	public abstract void closeConnect(String dbId);

	/**
	 * 关闭
	 */
	public abstract void closeConnect();
	
	/**
	 * 强制关闭默认数据库（main）
	 */
	public abstract void forceCloseConnect();
	
	/**
	 * 强制关闭
	 * @param dbId
	 */
	public abstract void forceCloseConnect(String dbId);
	
	/**
	 * 根据数据库Id获取配置
	 * @param dbId 数据库Id
	 * @return 配置
	 */
	public abstract Configuration getConfiguration(String dbId);
}
