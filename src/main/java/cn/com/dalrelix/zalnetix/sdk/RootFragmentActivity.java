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

public class RootFragmentActivity extends FragmentActivity implements RootEventHandler,PermissionCallbacks{

	public  Activity rootActivity;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{	
		// Set before super.onCreate, matching RootActivity.
		rootActivity = this;
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy.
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
		// Makes this the activity that receives RootApplication's network callbacks.
		this.getRootApplication().setCurrentActivity(this);
		RootActivityManager.onActivityResumed(this);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		try{
			// Keyboard failures are swallowed so the pause is still reported.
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
	public void onBackPressed()
	{
		// Stops image loading before going back. Unlike RootActivity, exceptions from the default
		// handling are not caught.
		this.getRootApplication().getImageLoader().stop();
		super.onBackPressed();
	}
	
	/**
	 * Application
	 */
	public RootApplication getRootApplication(){
		return RootApplication.getRootApplication();
	}
	
	
	@Override
	public void onPermissionsGranted( int requestCode, List<String> grantedPermissions ){
	
	}

	@Override
	public void onPermissionsDenied( int requestCode, List<String> deniedPermissions ){
	
	}

	@Override
	public void onEventMainThread( RootEvent event )
	{
		
	}
	
	
	public void toast(Context context, String message) {
		new ToastView(context, message).show();
	}
	
	public void toast(Context context, String message,int gravity) {
		ToastView tmpView = new ToastView(context, message);
		tmpView.setGravity(gravity, 0, 0);
		tmpView.show();
	}
	/**
	 * Not an override. RootApplication calls it through a cast on disconnect.
	 */
	public void onDisConnect(){
	}
	@Override
	public void onConnect( NetType type ){
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Forwards results with this as the target for the grant and deny hooks.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
