/*
 * Abstract base for an error-state view that can be linked to loading and empty views. Subclasses
 * must supply show and hide. Unless a subclass overrides them, the click handler and setters do
 * nothing and both callbacks return null.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item.empty;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewIndependItemnterface;

/**
 * 错误视图
 * 
 *
 */
public abstract class MdlPdtBaseErrorView implements MdlPdtPluginsViewIndependItemnterface {

	/**
	 * The error subclasses here register themselves as their button's listener and override this
	 * to request a refresh.
	 */
	public void onClick(View v) {
	}

	public abstract void showErrorView();

	public abstract void hideErrorView();

	public void setLoadView(MdlPdtBaseLodingView loaderView) {
	}

	public void setEmptyView(MdlPdtBaseEmptyView emptyView) {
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
