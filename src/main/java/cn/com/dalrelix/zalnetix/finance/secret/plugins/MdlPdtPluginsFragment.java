/*
 * Hosts a plugin view inside a fragment. In onAttach it reads a command object from the arguments,
 * loads the view manager class that the command names and calls that class's static
 * getInstanceManager, then checks the command against the manager. In onCreate it asks the
 * manager's registration pool for the view that matches the command. It then forwards view
 * creation, resume, pause, destroy, network changes and activity results to that view. Each
 * missing piece throws IllegalAccessError, so the fragment stops early instead of running without
 * a view.
 */
package cn.com.dalrelix.zalnetix.finance.secret.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsCommandInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewManagerInterface;
import cn.com.dalrelix.zalnetix.sdk.network.NetType;

import java.lang.reflect.Method;

public class MdlPdtPluginsFragment extends FinanceSecretFragment {

	public final static String PluginsShowConfig = "MdlPdtPluginsFragment.PluginsShowConfig";

	MdlPdtPluginsCommandInterface command;
	MdlPdtPluginsViewManagerInterface viewManager;

	MdlPdtPluginsViewInterface pluginsView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The arguments must hold the command under PluginsShowConfig. A fragment with no
		// arguments at all fails on this line, before the null check.
		command  = (MdlPdtPluginsCommandInterface) getArguments().getSerializable(PluginsShowConfig);
		if(this.command == null){
			throw new IllegalAccessError("该处必须拥有插件指令接口对象值！如果没有可以采用普通对象运行");
		}
		String viewManagerClassName = command.getViewManagerCanonicalName();
		try {
			Class<?> genericsClazz = Class.forName(viewManagerClassName, true, getClass().getClassLoader());
			// getInstanceManager must be public, because getMethod is used, and static, because it
			// is invoked with a null target.
			Method method = genericsClazz.getMethod("getInstanceManager");
			method.setAccessible(true);
			viewManager = (MdlPdtPluginsViewManagerInterface) method.invoke(null);
		} catch (Exception e) {
			// Any reflection failure, such as an unknown class name or a failing manager method,
			// is rethrown as IllegalAccessError that keeps only the message.
			throw new IllegalAccessError(e.getMessage());
		}
		if(viewManager == null){
			throw new IllegalAccessError("插件指令对象未实现插件视图管理接口MdlPdtPluginsViewManagerInterface！");
		}
		if(!viewManager.initializationParameterDetection(command)){
			throw new IllegalAccessError("插件指令对象未通过管理器检测");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This relies on onAttach having set command and viewManager. attachActivity comes from
		// the base fragment.
		pluginsView = viewManager.getViewRegPool().getRegPluginsView(this.command, this, this.attachActivity);

		if(pluginsView == null){
			throw new IllegalAccessError("显示的插件View对象不存在！");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return pluginsView.onCreateView(container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		pluginsView.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		pluginsView.onResume();
	}

	@Override
	public void onPause() {
		// The plugin view is paused and destroyed before the base fragment, and resumed after it.
		pluginsView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		pluginsView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onConnect(NetType type) {
		pluginsView.onConnect(type);
	}

	@Override
	public void onDisConnect() {
		pluginsView.onDisConnect();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		pluginsView.onActivityResult(requestCode, resultCode, data);
	}
}
