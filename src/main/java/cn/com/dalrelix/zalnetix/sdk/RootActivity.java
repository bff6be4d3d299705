package cn.com.dalrelix.zalnetix.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import cn.com.dalrelix.zalnetix.sdk.network.NetType;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import java.util.List;

import unnamed.KeyboardUtils;
import unnamed.PermissionCallbacks;
import unnamed.PermissionHelper;
import unnamed.RootEventBus;
import unnamed.RootEventHandler;

public class RootActivity extends FragmentActivity implements RootEventHandler,PermissionCallbacks{

	public Activity rootActivity;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{	
		// Assigned before super.onCreate, so the field is already set for anything that runs
		// during it.
		rootActivity = this;
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy. Keep the pair matched or the bus keeps a
		// reference to a dead activity.
		RootEventBus.getDefault().register(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		RootActivityManager.onActivityStarted(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Makes this the activity that RootApplication sends network connect and disconnect
		// callbacks to.
		this.getRootApplication().setCurrentActivity(this);
		RootActivityManager.onActivityResumed(this);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Failures to hide the keyboard are swallowed so the pause is always reported to
		// RootActivityManager.
		try{
			KeyboardUtils.hideKeyboard(this);
		}catch(Exception e){
		}
		RootActivityManager.onActivityPaused(this);
	}
	@Override
	public void onStop()
	{
		super.onStop();
		RootActivityManager.onActivityStopped(this);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		RootEventBus.getDefault().unregister(this);
		RootActivityManager.onActivityDestroyed(this);
	}
	
	@Override
	public void finish()
	{
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		// Any Throwable from the default back handling is dropped, so back never crashes this
		// activity.
		try {
			super.onBackPressed();
		} catch (Throwable e) {
		}
	}
	
	/**
	 * Application
	 */
	public RootApplication getRootApplication(){
		return RootApplication.getRootApplication();
	}

	@Override
	public void onPermissionsGranted( int requestCode,
			List<String> grantedPermissions )
	{
		
	}

	@Override
	public void onPermissionsDenied( int requestCode,
			List<String> deniedPermissions )
	{
		
	}

	@Override
	public void onEventMainThread( RootEvent event )
	{
		
	}
	
	/**
	 * Not an override. RootApplication calls it through a cast when connectivity is lost.
	 */
	public void onDisConnect(){
	}
	@Override
	public void onConnect( NetType type ){
	}
	
	@Override
	public void onRequestPermissionsResult( int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults )
	{
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);

		// Passes this as the callback target, so the empty grant and deny hooks above can be
		// overridden.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
	
	public void toast(Context context, String message) {
		new ToastView(context, message).show();
	}
	
	public void toast(Context context, String message,int gravity) {
		ToastView tmpView = new ToastView(context, message);
		tmpView.setGravity(gravity, 0, 0);
		tmpView.show();
	}
}
