/*
 * Base host activity for fragments that keeps the support library from restoring saved fragments,
 * removes any fragments still held on create, and loads the current platform model from the
 * application. On each resume it pins the font scale to 1 and resets a registered
 * ErrorContrainerView. Network callbacks show or hide that view, and connect events go to
 * fragments implementing NetChangeObserver. Back presses are offered to FinanceSecretFragment
 * instances first. A permission denial shows a hint dialog that is built once and reused.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootFragmentActivity;
import cn.com.dalrelix.zalnetix.sdk.network.NetType;

import com.android.volley.VolleyError;

import java.util.List;

import unnamed.DialogFactory;
import unnamed.NetChangeObserver;

/**
 * <br>
 *   Fragment 宿主Activity顶级类 
 */
public class FinanceSecretFragmentActivity extends RootFragmentActivity implements NetResopnseListener,ErrorContrainerView.ErrorRefreshListener{
	/**
	 * Bundle key under which the support FragmentActivity stores fragment state; removing it means
	 * saved fragments are not restored.
	 */
	static final String FRAGMENTS_TAG = "android:support:fragments";
	private ErrorContrainerView errorContrainerView;

	public CurrentPlatformModel platformModle;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		// The key is removed before super.onCreate, because the support library reads fragment
		// state during that call.
		if(savedInstanceState != null) {
			savedInstanceState.remove(FRAGMENTS_TAG);
		}
        super.onCreate(savedInstanceState);

        // Removes every fragment the manager still holds. commitAllowingStateLoss lets the commit
        // go ahead even after state has been saved.
        FragmentManager f = getSupportFragmentManager();
		if(f!=null) {
			FragmentTransaction t = f.beginTransaction();
			List<Fragment> fs = f.getFragments();

			if (t != null && fs != null && fs.size() >= 1) {
				for (int i = 0; i < fs.size(); i++) {
					t.remove(fs.get(i));
				}
				t.commitAllowingStateLoss();
			}
		}
        platformModle = FinanceSecretApplication.getmApplication().getCurrentPlatform();
    }
    
    @Override
    public void onResume() {
    	Resources res = getResources();
        Configuration cfg = res.getConfiguration();
    	// Forces fontScale back to 1 so the system font-size setting does not resize the UI. If
    	// the check throws, the catch block makes the same reset without the check.
    	try {
			 if(cfg.fontScale!=1) {
	            cfg.fontScale=1; 
	            res.updateConfiguration(cfg, res.getDisplayMetrics());
	        }
		 }catch(Exception e) {
			 cfg.fontScale=1; 
	         res.updateConfiguration(cfg, res.getDisplayMetrics());
		 }
        
    	// Resets the error view before super.onResume, but only if one was registered through
    	// setErrorContrainerView.
    	if(errorContrainerView!=null) {
    		errorContrainerView.initErrorView();
    	}
    	
    	super.onResume();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);

		// The key is removed after super has written it, so the saved bundle carries no fragment
		// state.
		if(outState != null) {
			outState.remove(FRAGMENTS_TAG);
		}
    }
    
    @Override
    public void onAttachFragment(Fragment fragment) {
    	super.onAttachFragment(fragment);
    }

	@Override
	public void onDisConnect() {

	}
    
    /**
     * Forwards the connect event only to fragments that implement NetChangeObserver. Other
     * fragments are skipped.
     */
    @Override
	public void onConnect(NetType t) {
		FragmentManager f=getSupportFragmentManager();
		if(f==null) return;
		List<Fragment> fs = f.getFragments();
		if(fs != null && fs.size() >= 1) {
			for(int i = 0; i < fs.size(); i++) {
				Fragment mFragment = fs.get(i);
				if(mFragment instanceof NetChangeObserver) {
					((NetChangeObserver)mFragment).onConnect(t);
				}
			}
		}
	}
	
    @Override
	public <T> void onResponse(int id,String url,T response) {
		// Any successful response hides the error view, whatever its request id or url.
		if(errorContrainerView!=null) {
			errorContrainerView.hideErrorView();
		}
	}
    
    @Override
	public <T> void onResponseCheckFailed(int id, int code,String url, T response) {		
	}

	@Override
	public void onCancelResponse(int id, String url) {
		
	} 
	
    @Override
	public void onErrorResponse(int id,String url,VolleyError response) {
		// Any failed request shows the error view, and the VolleyError is not examined.
		if(errorContrainerView!=null) {
    		errorContrainerView.showErrorView();
    	}
	} 
	
	@Override
	public void onErrorRefresh() {
		
	}
	
    @Override
    public void onBackPressed() {
    	// Offers the back press to each attached FinanceSecretFragment in list order and skips
    	// null or detached fragments. Once one returns true, the rest are not asked. If none
    	// consumes it, or something throws first, the default back handling runs.
    	boolean isBack=false;
    	try {
			FragmentManager f=this.getSupportFragmentManager();
			List<Fragment> mFragments=f.getFragments();
			if(mFragments!=null && mFragments.size()>=1) {
				for(int i=0;i<mFragments.size();i++) {
					Fragment mFragment=mFragments.get(i);
					if(mFragment==null || mFragment.isDetached()) continue;
					if(mFragment instanceof FinanceSecretFragment) {
						if(!isBack){
							isBack=((FinanceSecretFragment) mFragment).onBackPressed();
							if(!isBack){
								continue;
							}else {
								isBack=true;
							}
						}
					}
				}
			}
    	}catch(Throwable e) {
    		e.printStackTrace();
    	}
    	if(!isBack) {
    		super.onBackPressed();
    	}
    }

	public void setErrorContrainerView(ErrorContrainerView c) { 
		errorContrainerView=c;
	}
	
	protected void sendEvent(Object o) {
    	FinanceSecretApplication.getmApplication().sendRootEvent(o);
    }
	
	/**
	 * Built on the first denial. Later denials call show() on the same instance instead of
	 * creating another dialog.
	 */
	private Dialog mShowHitmInfoDialog;

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
		if(mShowHitmInfoDialog==null) {
			// The listener opens the app settings only when the confirm button is chosen.
			mShowHitmInfoDialog = DialogFactory.showHintDialog(rootActivity,R.style.dialog_theme,"您未允许星河获取手机相关权限，您可在系统设置中开启",new FinanceSecretFragmentActivity$PermissionDialogListener(this),"去设置","暂不");
		}else {
			mShowHitmInfoDialog.show();
		}
	}

	/**
	 * Returns true when the application has no JoleControlModel or its jole is UNLOGIN. Any other
	 * jole value counts as logged in.
	 */
	protected boolean needLogin(){
		JoleControlModel mJoleControl=FinanceSecretApplication.getmApplication().getJoleControlModel();
		if(mJoleControl == null || mJoleControl.jole == JoleControlModel.Jole.UNLOGIN) {
			return true;
		}else {
			return false;
		}
	}
}
