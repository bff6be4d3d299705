/*
 * Base fragment that records its host activity on attach, binds annotated view fields once its
 * view exists, and gives empty defaults for every network-response and error-refresh callback, so
 * subclasses override only the ones they need.
 */
package cn.com.dalrelix.zalnetix.productor.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.productor.MdlPdtErrorRefreshListener;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.android.volley.VolleyError;

import unnamed.ViewInjector2;

public abstract class MdlPdtMainAbsFragment extends FinanceSecretFragment implements NetResopnseListener, MdlPdtErrorRefreshListener {
	protected Fragment mdlPdtPluginsFragment;
	protected Activity attachActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attachActivity = activity;
		// Holds the fragment itself so subclasses can call fragment methods such as isDetached
		// through this field; it stays null until onAttach has run.
		mdlPdtPluginsFragment = this;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Binds annotated view fields against the SDK's id table
		ViewInjector2.getInstance().inject(this, view, R.id.class);
	}

	@Override
	public <T> void onResponse(int requesttype, String url, T model) {
	}

	@Override
	public <T> void onResponseCheckFailed(int result, int requesttype, String url, T model) {

	}

	@Override
	public void onCancelResponse(int requesttype, String url) {

	}

	@Override
	public void onErrorResponse(int requesttype, String url, VolleyError error) {

	}

	@Override
	public void onErrorRefresh() {

	}

	/**
	 * Casts the activity stored in onAttach, so it returns null before attach and throws
	 * ClassCastException when the host is not a FragmentActivity.
	 */
	public FragmentActivity getAttachFragmentActivity() {
		return (FragmentActivity) attachActivity;
	}
}
