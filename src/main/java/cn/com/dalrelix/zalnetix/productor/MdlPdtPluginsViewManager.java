/*
 * Implements the view manager contract. Each getInstanceManager call builds a new manager, but all
 * of them share the single MdlPdtPluginsViewRegPool registry. initializationParameterDetection
 * accepts a command only when it is non-null, has a non-empty registration key and names this
 * class as its manager.
 */
package cn.com.dalrelix.zalnetix.productor;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsCommandInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewManagerInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewRegPoolInterface;

public class MdlPdtPluginsViewManager implements MdlPdtPluginsViewManagerInterface{
	MdlPdtPluginsViewRegPoolInterface viewRegPool = MdlPdtPluginsViewRegPool.getViewRegPool();
	
	private MdlPdtPluginsViewManager() {}

	public static MdlPdtPluginsViewManagerInterface getInstanceManager(){
		// Not cached: every call returns a distinct manager object.
		return new MdlPdtPluginsViewManager();
	}

	@Override
	public MdlPdtPluginsViewRegPoolInterface getViewRegPool() {
		return viewRegPool;
	}
	
	@Override
	public boolean initializationParameterDetection(MdlPdtPluginsCommandInterface mSIPluginsCommandInterface) {
		if(mSIPluginsCommandInterface == null){
			return false;
		}
		if(mSIPluginsCommandInterface.getRegOnlyKey() == null || "".equals(mSIPluginsCommandInterface.getRegOnlyKey())){
			return false;
		}
		//判断管理器是否为此管理器
		if(mSIPluginsCommandInterface.getViewManagerCanonicalName() == null || (!mSIPluginsCommandInterface.getViewManagerCanonicalName().equals(getClass().getCanonicalName()))){
			return false;
		}
		return true;
	}
}
