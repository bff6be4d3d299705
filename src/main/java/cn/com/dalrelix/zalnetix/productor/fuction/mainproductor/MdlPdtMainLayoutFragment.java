/*
 * Hosts a three-tab product screen in which the left, right and second-right radio buttons each
 * swap one child fragment into all_product_layout, while a search entry opens a separate activity
 * and a return button finishes the host activity. onViewCreated injects the views, checks the
 * current platform and wires one click listener for all controls. It then simulates a tap on the
 * left tab so the fund list shows first. Each tab's child fragment is built on first selection and
 * kept in a field, so later taps re-attach the same instance with unchanged arguments.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MdlPdtMainLayoutFragment extends FinanceSecretFragment implements View.OnClickListener {

	@InV(name = "radio_left")
	RadioButton radio_left;
	@InV(name = "radio_right")
	RadioButton radio_right;
	@InV(name = "radio_right2")
	RadioButton radio_right2;

	@InV(name = "all_product_layout")
	FrameLayout all_product_layout;

	@InV(name = "title")
	TextView title;

	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "profole_serach")
	LinearLayout profole_serach;

	MdlPdtMainOverAllFundFragment mainOverAllFundFragment;
	Fragment meCollectProductorTypeFragment = null;// 可能是空的，若为空，根据登录情况进行选择
	MdlPdtMainCFTTypeFragment bankFinancelTypeFragment;

	MdlPdtMainOverAllCFTFragment mainOverAllBankFragment;

	/**
	 * Passed as the requestFrom argument to the fund tab and the favourites tab, and fixed to the
	 * Main source when this fragment is constructed.
	 */
	MdlPdtSourceInterface sourceType = MdlPdtSource.getSourceType(MdlPdtType.MdlPdtSourceType.Main);// 来源

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mdl_pdt_mainlayout_main, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Fills the @InV fields from this view, so it must run before any of them is used below.
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// Setup continues only on the FinancialPlanner and FinancialRequirePerson platforms; any
		// other platform throws here. On FinancialRequirePerson the second-right tab is also
		// relabelled as the favourites tab.
		if (currentPlatform != CurrentPlatformModel.FinancialPlanner) {
			if (currentPlatform != CurrentPlatformModel.FinancialRequirePerson) {
				throw new IllegalAccessError("应该是永远不可调用的代码处");
			}
			radio_right2.setText("我的收藏");
		}

		// getArguments() must be non-null here. A missing flag defaults to false, so the return
		// button stays visible.
		Boolean notNeedReturn = getArguments().getBoolean("notNeedReturn", false);
		if (notNeedReturn) {
			profole_return.setVisibility(View.INVISIBLE);
		}

		profole_serach.setOnClickListener(this);

		radio_left.setOnClickListener(this);
		radio_right.setOnClickListener(this);
		radio_right2.setOnClickListener(this);

		profole_return.setOnClickListener(this);

		// Going through onClick shows the fund list at start-up but also disables the left tab for
		// 1500 ms; setChecked syncs the radio state, which the direct call does not do.
		onClick(radio_left);
		radio_left.setChecked(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The return button never reaches this method because onClick handles it first, and unknown
	 * ids do nothing. replace removes whichever tab fragment is attached, so only one tab shows at
	 * a time.
	 */
	private void doClickView(int id) {
		if (id == R.id.radio_left) {
			FragmentTransaction change = getChildFragmentManager().beginTransaction();
			if (mainOverAllFundFragment == null) {
				mainOverAllFundFragment = new MdlPdtMainOverAllFundFragment();
				Bundle bundle = new Bundle();

				bundle.putSerializable("requestFrom", sourceType);
				mainOverAllFundFragment.setArguments(bundle);
			}
			change.replace(R.id.all_product_layout, mainOverAllFundFragment);
			change.commit();
		} else if (id == R.id.radio_right) {
			FragmentTransaction change = getChildFragmentManager().beginTransaction();
			if (bankFinancelTypeFragment == null) {
				bankFinancelTypeFragment = new MdlPdtMainCFTTypeFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("position", 0);
				bundle.putSerializable("type", MdlPdtType.BP);
				bankFinancelTypeFragment.setArguments(bundle);
			}
			change.replace(R.id.all_product_layout, bankFinancelTypeFragment);
			change.commit();
		} else if (id == R.id.radio_right2) {

			JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();

			FragmentTransaction change = getChildFragmentManager().beginTransaction();

			// A null role model counts as logged out. The no-login or logged-in variant is chosen
			// only while the field is null, so after the first selection the same instance is
			// reused even if the login state has changed.
			if (null == joleControlModel || joleControlModel.jole == Jole.UNLOGIN) {

				if (null == meCollectProductorTypeFragment) {

					Bundle bundle = new Bundle();
					bundle.putBoolean("comin", true);

					meCollectProductorTypeFragment = new MdlPdtMeCollectProductorNoLoginFragment();
					bundle.putSerializable("requestFrom", sourceType);
					meCollectProductorTypeFragment.setArguments(bundle);
				}
			} else {
				if (null == meCollectProductorTypeFragment) {

					Bundle bundle = new Bundle();
					bundle.putBoolean("comin", true);
					meCollectProductorTypeFragment = new MdlPdtMeCollectProductorTypeFragment();
					bundle.putSerializable("requestFrom", sourceType);
					meCollectProductorTypeFragment.setArguments(bundle);
				}
			}
			change.replace(R.id.all_product_layout, meCollectProductorTypeFragment);
			change.commit();
		} else if (id == R.id.profole_serach) {

			doSearchLayout();
		}
	}

	@Override
	public void onClick(View v) {

		// Every handled view, the return button and search entry included, is disabled for 1500 ms
		// to absorb repeated taps.
		ViewHelper.disableForMillis(v, 1500);

		int id = v.getId();
		if (id == R.id.profole_return) {
			attachActivity.finish();
		} else {
			doClickView(id);
		}
	}

	/**
	 * 搜索
	 */
	private void doSearchLayout() {
		// Opens the search activity on its search-fragment index, passing the all-products search
		// type.
		Intent mIntent = new Intent(attachActivity, MdlPdtMainPrductorSearchFragmentActivity.class);
		mIntent.putExtra(MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT_INDEX, MdlPdtMainPrductorSearchFragmentActivity.mdlPdtMainPrductorSearchFragment_index);

		Bundle mBundle = new Bundle();

		mBundle.putSerializable("MdlPdtMainPrductorSearch_Params", SearchProductorsType.AllProductorsSearch);

		mIntent.putExtras(mBundle);

		attachActivity.startActivity(mIntent);
	}


}
