/*
 * Abstract base for a loading-state view that can be linked to empty and error views. Subclasses
 * must supply show and hide. Unless a subclass overrides them, the click handler and setters do
 * nothing and both callbacks return null.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item.empty;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewIndependItemnterface;

/**
 * 加载视图
 * 
 *
 */
public abstract class MdlPdtBaseLodingView implements MdlPdtPluginsViewIndependItemnterface {

	public void onClick(View v) {
	}

	public abstract void showLodingView();

	public abstract void hideLodingView();

	/**
	 * No-op by default, so a subclass that does not override it keeps no link and cannot hide the
	 * empty view.
	 */
	public void setEmptyView(MdlPdtBaseEmptyView emptyView) {
	}

	public void setErrorView(MdlPdtBaseErrorView errorView) {
	}

	@Override
	public Object onCallBackView(Object... param) {
		return null;
	}

	@Override
	public Object onActiveBackView(Object... param) {
		return null;
	}
}
