/*
 * Abstract base for an empty-state view that can be linked to loading and error views. Subclasses
 * must supply show and hide. Unless a subclass overrides them, the click handler and setters do
 * nothing and both callbacks return null.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item.empty;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewIndependItemnterface;

/**
 * 空视图
 * 
 *
 */
public abstract class MdlPdtBaseEmptyView implements MdlPdtPluginsViewIndependItemnterface {

	/**
	 * Empty by default, so a click on a view wired to this object has no effect unless a subclass
	 * overrides it.
	 */
	public void onClick(View v) {
	}

	public abstract void showEmptyView();

	public abstract void hideEmptyView();

	public void setLoadView(MdlPdtBaseLodingView loaderView) {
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
