/*
 * A base fragment with the same network and error-view behaviour as the activity base. On attach
 * it records the host activity and the platform. It sizes an optional status-bar spacer, drops
 * child fragments restored from saved state, and passes activity results and hidden-state changes
 * down to its children. It also reports resume and pause to Baidu Mobile Stats.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootFragment;
import cn.com.dalrelix.zalnetix.sdk.network.NetType;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;

import java.util.List;

import unnamed.ScreenUtils2;

public class FinanceSecretFragment extends RootFragment implements NetResopnseListener,
    ErrorContrainerView.ErrorRefreshListener {
  protected Activity attachActivity;
  public CurrentPlatformModel platformModle;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    Log.e("Fragment --> ", getClass().getName());
    attachActivity = activity;
    // Resolved once per attach; an unresolved platform property makes getCurrentPlatform throw, so
    // the attach fails.
    platformModle = FinanceSecretApplication.getmApplication().getCurrentPlatform();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Layouts that contain a view with id vInsetStatusBar get it stretched to the status bar
    // height; layouts without it are left alone.
    View vInsertStatusBar = view.findViewById(R.id.vInsetStatusBar);
    if (vInsertStatusBar != null) {
      ViewGroup.LayoutParams layout = vInsertStatusBar.getLayoutParams();
      // The height is in pixels as returned by ScreenUtils2 for rootActivity, the activity
      // supplied by RootFragment.
      layout.height = ScreenUtils2.getStatusBarHeight(rootActivity);
      vInsertStatusBar.setLayoutParams(layout);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The error view is null unless a subclass called setErrorContrainerView.
    if (errorContrainerView != null) {
      errorContrainerView.initErrorView();
    }
    StatService.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    StatService.onPause(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentManager fragmentManager = this.getChildFragmentManager();
    if (fragmentManager != null) {
      List<Fragment> fragmentList = fragmentManager.getFragments();
      // Child fragments already in the manager at creation, such as ones restored from saved
      // state, are removed, so they do not remain alongside children the subclass adds again.
      if (fragmentList != null && fragmentList.size() >= 1) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; fragmentTransaction != null && i < fragmentList.size(); i++) {
          fragmentTransaction.remove(fragmentList.get(i));
        }
        // commitAllowingStateLoss lets the removal commit even if the host has already saved its
        // state, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
      }
    }
  }

  public FinanceSecretApplication getFinanceSecretApplication() {
    // Valid only while attached, because it goes through getActivity().
    return (FinanceSecretApplication) getActivity().getApplication();
  }

  @Override public <T> void onResponse(int requestCode, String url, T response) {
    Log.e("-->",
        "onResponse() called with: requestCode = [" + requestCode + "], url = [" + url + "], response = [" + response + "]");
    if (errorContrainerView != null) {
      errorContrainerView.hideErrorView();
    }
  }

  @Override
  public <T> void onResponseCheckFailed(int requestCode, int status, String url, T response) {
    Log.e("-->",
        "onResponseCheckFailed() called with: requestCode = ["
            + requestCode
            + "], responseStatus = ["
            + status
            + "], url = ["
            + url
            + "], response = ["
            + response
            + "]");
  }

  @Override public void onConnect(NetType netType) {

  }

  @Override public void onDisConnect() {

  }

  @Override public void onErrorResponse(int requestCode, String url, VolleyError error) {
    Log.e("-->",
        "onErrorResponse() called with: requestCode = ["
            + requestCode
            + "], url = ["
            + url
            + "], error = ["
            + error
            + "]");
    // The isDetached check keeps the error view from changing after the fragment has left its
    // activity.
    if (errorContrainerView != null && !isDetached()) {
      errorContrainerView.showErrorView();
    }
  }

  @Override public void onCancelResponse(int requestCode, String url) {
    // Unlike the activity, a cancel is only logged here and shows no toast.
    Log.e("-->", "onCancelResponse() called with: requestCode = [" + requestCode + "], url = [" + url + "]");
  }

  @Override public void onErrorRefresh() {

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every non-null, attached child receives the same result first, and then this fragment's own
    // handling runs.
    List<Fragment> fragments = this.getChildFragmentManager().getFragments();
    if (fragments != null && fragments.size() >= 1) {
      for (int i = 0; i < fragments.size(); i++) {
        Fragment f = fragments.get(i);
        if (f != null && !f.isDetached()) {
          f.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onHiddenChanged(boolean hidden) {
    // Hide and show are passed to each attached child, so nested fragments see the same visibility
    // change as their parent.
    List<Fragment> fragments = this.getChildFragmentManager().getFragments();
    if (fragments != null && fragments.size() >= 1) {
      for (int i = 0; i < fragments.size(); i++) {
        Fragment f = fragments.get(i);
        if (f != null && !f.isDetached()) {
          f.onHiddenChanged(hidden);
        }
      }
    }
    super.onHiddenChanged(hidden);
  }

  /**
   * Despite the name, returns a string, looked up through the application's resources rather than
   * the fragment's context.
   */
  public String getResources(int id) {
    return RootApplication.getRootApplication().getResources().getString(id);
  }

  private ErrorContrainerView errorContrainerView;

  public void setErrorContrainerView(ErrorContrainerView errorContrainerView) {
    this.errorContrainerView = errorContrainerView;
  }

  public boolean isPlannerLogin() {
    return FinanceSecretApplication.getmApplication().getCurrentPlatform()
        == CurrentPlatformModel.FinancialPlanner;
  }

  public boolean needLogin() {
    JoleControlModel joleControlModel =
        FinanceSecretApplication.getmApplication().getJoleControlModel();
    // A missing model counts as logged out, as does one in the UNLOGIN role.
    if (joleControlModel == null || joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
      return true;
    } else {
      return false;
    }
  }

  private Dialog mShowHitmInfoDialog;

  @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
    super.onPermissionsDenied(requestCode, perms);
  }

  public boolean onBackPressed() {
    // The default reports the back press as not handled.
    return false;
  }
}
