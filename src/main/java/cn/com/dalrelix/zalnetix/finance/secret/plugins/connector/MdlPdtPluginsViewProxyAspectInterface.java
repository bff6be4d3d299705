package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

import java.lang.reflect.Method;

/***
 * 标准 Aspect 委托代理类
 * 原有类 需要继承此类 回调 生命周期 函数 以实现 AOP 操作 目标 类 里嵌代理 或 任意 根据反射 方便使用
 */
public interface MdlPdtPluginsViewProxyAspectInterface {
	/***
	 * 代理 前置 方法
	 * @param method
	 */
	void beforeMethods(Method method,Object []args);
	/***
	 * 代理 后置 方法
	 * @param method
	 */
	void afterMethods(Method method,Object []args);	
	/***
	 * 代理 异常处理 方法
	 * @param method
	 */
	void AfterThrowing(Method method,Object []args,Throwable t);
	/***
	 * 代理 完成处理 方法 
	 * @param method
	 */
	void AfterReturning(Method method,Object []args,Object result);
}
