/*
 * Adds list-screen state handling to the base fragment: subclasses supply error, empty and loading
 * views, which are created and cross-linked once the fragment view exists. Each network callback
 * first stops any registered pull-to-refresh layout. A request error then shows the error view,
 * and a failed check or a cancel shows the empty view. A successful response only stops the
 * refresh and leaves the choice of view to the subclass.
 */
package cn.com.dalrelix.zalnetix.productor.fragment.common;

import android.os.Bundle;
import android.view.View;

import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseEmptyView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseErrorView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseLodingView;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import unnamed.ViewHelper;

public abstract class MdlPdtMainAbsListFragment extends MdlPdtMainAbsFragment {
	protected MdlPdtBaseErrorView mdlErrorView;
	protected MdlPdtBaseEmptyView mdlEmptyView;
	protected MdlPdtBaseLodingView mdlLodingView;

	protected PtrClassicFrameLayout autoFragment;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mdlErrorView = null;
		mdlErrorView = getMdlErrorView();

		mdlEmptyView = null;
		mdlEmptyView = getMdlEmptyView();

		mdlLodingView = null;
		mdlLodingView = getMdlLoadingView();

		// onCreateView runs on all three views first. Each view then gets onViewCreated with the
		// result of another onCreateView call and references to its two siblings. A getter that
		// returns null skips that view and passes null to its siblings' setters.
		if (mdlErrorView != null) {
			mdlErrorView.onCreateView();
		}

		if (mdlEmptyView != null) {
			mdlEmptyView.onCreateView();
		}

		if (mdlLodingView != null) {
			mdlLodingView.onCreateView();
		}

		if (mdlErrorView != null) {
			mdlErrorView.onViewCreated(mdlErrorView.onCreateView());
			mdlErrorView.setEmptyView(mdlEmptyView);
			mdlErrorView.setLoadView(mdlLodingView);
		}

		if (mdlEmptyView != null) {
			mdlEmptyView.onViewCreated(mdlEmptyView.onCreateView());
			mdlEmptyView.setErrorView(mdlErrorView);
			mdlEmptyView.setLoadView(mdlLodingView);
		}

		if (mdlLodingView != null) {
			mdlLodingView.onViewCreated(mdlLodingView.onCreateView());
			mdlLodingView.setErrorView(mdlErrorView);
			mdlLodingView.setEmptyView(mdlEmptyView);
		}
	}

	abstract public MdlPdtBaseErrorView getMdlErrorView();

	abstract public MdlPdtBaseEmptyView getMdlEmptyView();

	abstract public MdlPdtBaseLodingView getMdlLoadingView();

	@Override
	public void onErrorResponse(int requesttype, String url, VolleyError error) {
		doAutoResult();
		doERRORViewShowControl();
	}

	@Override
	public <T> void onResponse(int requesttype, String url, T model) {
		doAutoResult();
	}

	@Override
	public <T> void onResponseCheckFailed(int result, int requesttype, String url, T model) {
		doAutoResult();
		doEmptyViewShowControl();
	}

	@Override
	public void onCancelResponse(int requesttype, String url) {
		doAutoResult();
		doEmptyViewShowControl();
	}

	/**
	 * Until a layout is registered here, doAutoResult does nothing and the callbacks only switch
	 * the state views.
	 */
	public void regitAutoRefreshControl(PtrClassicFrameLayout autoFragment) {
		this.autoFragment = autoFragment;
	}

	public void doAutoResult() {
		if (autoFragment != null) {
			ViewHelper.stopRefresh(autoFragment);
		}
	}

	/**
	 * The view is shown only when its getter returned non-null and the fragment is not detached.
	 * The detached check goes through mdlPdtPluginsFragment, which onAttach sets. No callback here
	 * calls doLodingViewShowControl, so showing the loading view is left to other code.
	 */
	public void doEmptyViewShowControl() {
		if (mdlEmptyView != null && !mdlPdtPluginsFragment.isDetached()) {
			mdlEmptyView.showEmptyView();
		}
	}

	public void doLodingViewShowControl() {
		if (mdlLodingView != null && !mdlPdtPluginsFragment.isDetached()) {
			mdlLodingView.showLodingView();
		}
	}

	public void doERRORViewShowControl() {
		if (mdlErrorView != null && !mdlPdtPluginsFragment.isDetached()) {
			mdlErrorView.showErrorView();
		}
	}
}
