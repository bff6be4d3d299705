/*
 * Fragment with three tabs that share one container. The left tab shows
 * FinanceProductsFundsFragment, the right tab shows FinanceProductsBankFragment, and the third
 * tab's content depends on the current platform and login state; a search button opens the search
 * activity. initViews reads the platform from the application, labels the third tab, checks the
 * left tab and loads its fragment. Each later tab click builds a new fragment and replaces the one
 * in all_product_layout. The platform and login state are read again on every third-tab click, so
 * they follow changes made elsewhere in the application.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootFragment;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FinanceAllProductsFragment extends FinanceSecretFragment implements View.OnClickListener {
	//注入注解
	@InV(name = "radio_left")
	RadioButton radio_left;

	@InV(name = "radio_right")
	RadioButton radio_right;

	@InV(name = "radio_right2")
	RadioButton radio_right2;
	
	@InV(name = "searchButton")
	Button searchButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_finance_product2, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//注入View
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	private void initViews() {
		// Only two platforms get past this check. FinancialPlanner keeps the layout's own label
		// for the third tab, FinancialRequirePerson relabels it, and any other value throws before
		// any listener is set.
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {
			
		}
		else if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) {
			radio_right2.setText("我的收藏");
		}
		else 
			throw new IllegalAccessError("应该是永远不可调用的代码处");
		
		searchButton.setOnClickListener(this);
		radio_left.setOnClickListener(this);
		radio_right.setOnClickListener(this);
		radio_right2.setOnClickListener(this);
		// Checking the left tab here matches the funds fragment loaded just below, so the selected
		// tab and the content agree on first display.
		radio_left.setChecked(true);
		//初始化
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		FinanceProductsFundsFragment fundsFragment = new FinanceProductsFundsFragment();
		transaction.replace(R.id.all_product_layout, fundsFragment);
		transaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {//返回键.
			getActivity().finish();
		}
		// Every tab click makes a fresh fragment instance and replaces whatever the container
		// holds, so nothing from the previous tab's fragment is carried over.
		if (id == R.id.radio_left) {
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			FinanceProductsFundsFragment fundsFragment = new FinanceProductsFundsFragment();
			transaction.replace(R.id.all_product_layout, fundsFragment);
			transaction.commit();
		}
		else if (id == R.id.radio_right) {
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			FinanceProductsBankFragment fundsFragment = new FinanceProductsBankFragment();
			transaction.replace(R.id.all_product_layout, fundsFragment);
			transaction.commit();
		}
		else if (id == R.id.radio_right2) {
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			
			RootFragment fragment = null;
			CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
			// A user counts as logged in only when the Jole model exists and its jole is not
			// UNLOGIN. For example, a logged-in planner gets FuctionNotifyProductsFragment with
			// commin_option_params set to true, while one who is not logged in gets
			// FuctionNotifyProductsNoLoginFragment.
			if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {
				if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && 
						FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
					fragment = new FuctionNotifyProductsFragment();
					Bundle bundle = new Bundle();
					bundle.putBoolean("commin_option_params", true);
					fragment.setArguments(bundle);
				}else {
					fragment = new FuctionNotifyProductsNoLoginFragment();
				}
			}
			else if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) {
				// Same login rule as the planner branch, but a logged-in FinancialRequirePerson
				// gets FuctionColloctProductsFragment. The not-logged-in case uses the same
				// fragment as the planner.
				if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && 
						FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
					fragment = new FuctionColloctProductsFragment();
					Bundle bundle = new Bundle();
					bundle.putBoolean("commin_option_params", true);
					fragment.setArguments(bundle);
				}else {
					fragment = new FuctionNotifyProductsNoLoginFragment();
				}
			}
			transaction.replace(R.id.all_product_layout, fragment);
			transaction.commit();
		}
		else if (id == R.id.searchButton) {// 搜索
			startSearch();
		}
	}

	/**
	 * Opens FuctionsSearchFragmentControlActivity. FRAGMENT_INDEX tells it which fragment to show,
	 * and the FuctionsDatasRefreshFragment_OPeration extra marks the search as covering all
	 * products.
	 */
	private void startSearch() {
		Intent intent = new Intent(rootActivity, FuctionsSearchFragmentControlActivity.class);
		intent.putExtra(FuctionsSearchFragmentControlActivity.FRAGMENT_INDEX, FuctionsSearchFragmentControlActivity.fuctionsDatasRefreshFragment_index);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FuctionsDatasRefreshFragment_OPeration", SearchProductorsType.AllProductorsSearch);
		intent.putExtras(bundle);
		rootActivity.startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
