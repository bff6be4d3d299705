/*
 * Resolves a plugin view from a map, supplied by a subclass, of registration keys to view classes.
 * The command's registration key selects the class, and a null or unregistered key throws
 * IllegalAccessError. Classes marked with Aspect go through the helper's proxy path and all others
 * are built directly. The resulting view is then given the activity, fragment and command.
 */
package cn.com.dalrelix.zalnetix.finance.secret.plugins;

import android.app.Activity;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.annotation.Aspect;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsCommandInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewRegPoolInterface;

import java.util.HashMap;

public abstract class MdlPdtPluginsViewAbsRegPool implements MdlPdtPluginsViewRegPoolInterface {

	@Override
	public MdlPdtPluginsViewInterface getRegPluginsView(MdlPdtPluginsCommandInterface configs, Fragment mdlPdtPluginsFragment, Activity attachActivity) {
		String onlyKey = configs.getRegOnlyKey();
		if(onlyKey == null){
			throw new IllegalAccessError("MdlPdtPluginsConfigInterface 注册的onlyKey为空");
		}
		// The map comes from getRegPool twice, once for this check and once for the lookup below.
		if(!getRegPool().containsKey(onlyKey)){
			throw new IllegalAccessError("未注册"+onlyKey+"键值的MdlPdtPluginsViewInterface对象！");
		}
		return doClassResolve(getRegPool().get(onlyKey), configs, mdlPdtPluginsFragment, attachActivity);
	}

	/*abstract methods, which to use in local pool for getting the object*/
	public abstract HashMap<String, Class<? extends MdlPdtPluginsViewInterface>> getRegPool();


	private MdlPdtPluginsViewInterface doClassResolve(Class<? extends MdlPdtPluginsViewInterface> clazz, MdlPdtPluginsCommandInterface configs, Fragment mdlPdtPluginsFragment, Activity attachActivity){
		MdlPdtPluginsViewInterface result = null;
		if(clazz.isAnnotationPresent(Aspect.class)){
			MdlPdtPluginsGenerationViewHelper helper = new MdlPdtPluginsGenerationViewHelper(clazz, configs, mdlPdtPluginsFragment, attachActivity);
			// The proxy path throws rather than return null when no instance can be built.
			result = helper.proxyGenerationPluginView();
		}else{
			MdlPdtPluginsGenerationViewHelper helper = new MdlPdtPluginsGenerationViewHelper(clazz, configs, mdlPdtPluginsFragment, attachActivity);
			// The direct path can return null, and the registration calls below would then throw
			// NullPointerException.
			result = helper.directGenerationPluginView();
		}
		// When a proxy was made, these calls go through it, so any listed registration methods
		// also pass through the aspect.
		result.regitActivity(attachActivity);
		result.regitFragment(mdlPdtPluginsFragment);
		result.regitCommand(configs);
		return result;
	}
}
