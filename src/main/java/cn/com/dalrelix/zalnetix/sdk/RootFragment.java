package cn.com.dalrelix.zalnetix.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.sdk.network.NetType;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import java.util.List;

import unnamed.KeyboardUtils;
import unnamed.PermissionCallbacks;
import unnamed.PermissionHelper;
import unnamed.RootEventBus;
import unnamed.RootEventHandler;
import unnamed.ToastUtil;

public class RootFragment extends Fragment implements RootEventHandler,PermissionCallbacks{
	
	public Activity rootActivity;

	@Override
	public void onAttach( Activity activity )
	{
		super.onAttach(activity);
		// Stored here so onPause and showToast have an activity. It stays null until the fragment
		// is attached.
		rootActivity = activity;
		System.gc();
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// Registered per fragment instance and paired with the unregister in onDestroy.
		RootEventBus.getDefault().register(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		try{
			// Uses the attached activity. Any failure is swallowed so the pause completes.
			KeyboardUtils.hideKeyboard(rootActivity);
		}catch(Exception e){
		}
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		RootEventBus.getDefault().unregister(this);
	}
	
	
	/**
	 * Application
	 */
	public RootApplication getRootApplication(){
		return RootApplication.getRootApplication();
	}
	
	@Override
	public void onEventMainThread( RootEvent event )
	{
		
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
	
	public void toast(Context context, String message)
	{
		new ToastView(context, message).show();
	}

	public void showToast(String message){
		// Goes through ToastUtil with the attached activity, unlike toast(), which takes an
		// explicit context.
		ToastUtil.showToast(rootActivity, message);
	}

	public void toast(Context context, String message,int gravity){
		ToastView tmpView = new ToastView(context, message);
		tmpView.setGravity(gravity, 0, 0);
		tmpView.show();
	}
	/**
	 * Not an override, and nothing in RootApplication dispatches to fragments. Only a caller that
	 * invokes it directly triggers it.
	 */
	public void onDisConnect(){
	}
	@Override
	public void onConnect( NetType type ){
	}
	
	/**
	 * 获取rootActivity对象;
	 * **/
	public Activity getRootActivity(){
		return rootActivity;
	}
	
	@Override
	public void onRequestPermissionsResult( int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults )
	{
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);

		// Passes this fragment as the callback target for the grant and deny hooks above.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
