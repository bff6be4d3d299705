/*
 * Location-aware host activity that is on the application's location listener list only between
 * onResume and onPause. It sets its own platform model after the base onCreate, and received
 * locations are only checked for null and server error.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class FinanceSecretLocationFragmentActivity extends FinanceSecretFragmentActivity implements BDLocationListener {

	/**
	 * This field hides the base class field of the same name. Access through a
	 * FinanceSecretFragmentActivity reference reads the base field, and both onCreate methods fill
	 * each field from getCurrentPlatform.
	 */
	public CurrentPlatformModel platformModle;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platformModle = FinanceSecretApplication.getmApplication().getCurrentPlatform();
    }
    
    @Override
    public void onPause() {
    	FinanceSecretApplication.getmApplication().removeLocationListners(this);
    	super.onPause();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	FinanceSecretApplication.getmApplication().addLocationListners(this);
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    }

    @Override
    public void onStart() {
    	super.onStart();
    }
    
    
    @Override
    public void onReceiveLocation(BDLocation loc) {
		if (null == loc) return;

        if (loc.getLocType() == BDLocation.TypeServerError) return;
    }

}
