/*
 * Abstract base for plugin views that keeps the hosting activity, the owning fragment, a command
 * object and an inflater built from that activity. The regit methods swap these references after
 * construction, and swapping the activity also rebuilds the inflater. onViewCreated binds
 * annotated view fields from the given content view. Every other callback is an empty default or
 * returns null, so subclasses override only what they use.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsCommandInterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewInterface;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.network.NetType;

import unnamed.ViewInjector2;

public abstract class MdlPdtAbsOverAllView implements MdlPdtPluginsViewInterface {

	protected Activity attachActivity;
	protected Fragment mdlPdtPluginsFragment;
	protected MdlPdtPluginsCommandInterface configs;
	protected LayoutInflater inflater;

	public MdlPdtAbsOverAllView(Activity attachActivity, Fragment mdlPdtPluginsFragment, MdlPdtPluginsCommandInterface configs) {
		this.attachActivity = attachActivity;
		this.mdlPdtPluginsFragment = mdlPdtPluginsFragment;
		this.configs = configs;

		// Built from the activity so inflated layouts use its context; regitActivity rebuilds it
		// for the same reason when the activity changes.
		inflater = LayoutInflater.from(this.attachActivity);
	}

	@Override
	public void regitActivity(Activity activity) {
		this.attachActivity = activity;
		inflater = LayoutInflater.from(this.attachActivity);
	}

	@Override
	public void regitFragment(Fragment fragment) {
		this.mdlPdtPluginsFragment = fragment;
	}

	@Override
	public void regitCommand(MdlPdtPluginsCommandInterface configs) {
		this.configs = configs;
	}

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		// binds the annotated view fields of this object by their id names
		ViewInjector2.getInstance().inject(this, contentView, R.id.class);
	}

	@Override
	public FragmentActivity getAttachFragmentActivity() {
		// The registered activity must be a FragmentActivity, otherwise this cast throws
		// ClassCastException.
		return (FragmentActivity) attachActivity;
	}

	@Override
	public Object onCallBackView(Object... params) {
		// The default returns null; subclasses that answer these callbacks override it.
		return null;
	}

	@Override
	public Object onActiveBackView(Object... params) {
		return null;
	}

	@Override
	public void onConnect(NetType netType) {

	}

	@Override
	public void onDisConnect() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {

	}

}
