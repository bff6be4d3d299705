/*
 * Holds a single shared registry mapping fully qualified view class names to classes, with one
 * entry registered. getRegPool returns the map itself, so entries callers add are seen by every
 * user of the pool.
 */
package cn.com.dalrelix.zalnetix.productor;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.MdlPdtPluginsViewAbsRegPool;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewInterface;
import cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtCommonReplaceFragmentLayout;

import java.util.HashMap;

public class MdlPdtPluginsViewRegPool extends MdlPdtPluginsViewAbsRegPool{
	private static MdlPdtPluginsViewRegPool viewRegPool;
	
	private MdlPdtPluginsViewRegPool() {}

	public static MdlPdtPluginsViewRegPool getViewRegPool(){
		if(viewRegPool == null){
			synchronized(MdlPdtPluginsViewRegPool.class){
				viewRegPool = new MdlPdtPluginsViewRegPool();
			}
		}
		return viewRegPool;
	}

	private HashMap<String, Class<? extends MdlPdtPluginsViewInterface>> regPool = new HashMap<String, Class<? extends MdlPdtPluginsViewInterface>>(){
		private static final long serialVersionUID = 796945603281501738L;

	{
		// The key is the class's fully qualified name written as a literal, so it must match the
		// class's actual package and name.
		put("cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtCommonReplaceFragmentLayout", MdlPdtCommonReplaceFragmentLayout.class);
	}};

	@Override
	public HashMap<String, Class<? extends MdlPdtPluginsViewInterface>> getRegPool() {
		return regPool;
	}
}
