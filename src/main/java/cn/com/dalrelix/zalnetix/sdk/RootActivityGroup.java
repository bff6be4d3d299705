package cn.com.dalrelix.zalnetix.sdk;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Bundle;

import cn.com.dalrelix.zalnetix.sdk.network.NetType;

import unnamed.KeyboardUtils;
import unnamed.RootEventBus;
import unnamed.RootEventHandler;

public class RootActivityGroup extends ActivityGroup implements RootEventHandler{

	public  Activity rootActivity;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		// Set before super.onCreate, matching RootActivity.
		rootActivity = this;
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy.
		RootEventBus.getDefault().register(this);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		RootActivityManager.onActivityStarted(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Makes this group the target of RootApplication's network callbacks.
		this.getRootApplication().setCurrentActivity(this);
		RootActivityManager.onActivityResumed(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		try{
			KeyboardUtils.hideKeyboard(this);
		}catch(Exception e){
		}
		RootActivityManager.onActivityPaused(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		RootActivityManager.onActivityStopped(this);
	}
	
	@Override
	protected void onDestroy()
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
		// Halts image loading before the default back handling runs. Unlike RootActivity, an
		// exception here is not caught.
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
	public void onEventMainThread( RootEvent event )
	{
		
	}
	
	@Override
	public void onConnect( NetType type )
	{
	}

	public void onDisConnect()
	{
		
	}

}
