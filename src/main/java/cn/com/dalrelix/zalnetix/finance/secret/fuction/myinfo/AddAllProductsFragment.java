/*
 * Product picker for one client with two tabs. The left tab shows an AddProductsFundsFragment and
 * the right tab an AddProductsBankFragment, each as a child in all_product_layout. Both tabs
 * receive the client id and, when present, the selection type. The search button opens a separate
 * activity for an all-products search for this client. Nothing is wired up unless the arguments
 * hold a nonzero client id.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

/**
 * 账户添加所有产品页面
 */
public class AddAllProductsFragment extends FinanceSecretFragment implements View.OnClickListener {
	/**
	 * Argument keys read in onViewCreated; AddAllProductsActivity fills them.
	 */
	public static final String FRAGMENT_ID = "client_id";
	public static final String OPTIONS_PARAMS_1 = "AddAllProductsFragment_OPTIONS_PARAMS_1";
	@InV(name = "radio_left")
	RadioButton radio_left;
	@InV(name = "radio_right")
	RadioButton radio_right;
	@InV(name = "radio_right2")
	RadioButton radio_right2;
	@InV(name = "searchButton")
	Button searchButton;

	SelectProductResourceType selectProductResourceType;
	private Long clientId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_finance_product, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// 0 means no id was passed; then no listener is set and no tab is shown.
		clientId = getArguments().getLong(FRAGMENT_ID, 0);
		if (clientId == 0) {
			return;
		}
		// May be null; each child only receives it when present.
		selectProductResourceType = (SelectProductResourceType) getArguments().getSerializable(OPTIONS_PARAMS_1);
		setupProductTabs();
	}

	/**
	 * Starts on the left tab: it is checked, the third radio button is hidden, and the funds list
	 * is loaded before any click.
	 */
	private void setupProductTabs() {
		searchButton.setOnClickListener(this);
		radio_left.setOnClickListener(this);
		radio_right.setOnClickListener(this);
		radio_left.setChecked(true);
		radio_right2.setVisibility(View.GONE);
		radio_right.setBackgroundResource(R.drawable.fragment_product_reight_select_back);
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		AddProductsFundsFragment fragment = new AddProductsFundsFragment();
		Bundle argus = new Bundle();
		// The keys are written as literals here and in onClick; "client_id" equals FRAGMENT_ID,
		// while each child gets its own key for the selection type.
		argus.putLong("client_id", clientId);
		if (selectProductResourceType != null) {
			argus.putSerializable("AddProductsFundsFragment_OPTIONS_PARAMS_1", selectProductResourceType);
		}
		fragment.setArguments(argus);
		fragmentTransaction.replace(R.id.all_product_layout, fragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each tab click builds a new child with fresh arguments and replaces the current one, so
		// a tab's earlier list state is not kept.
		if (id == R.id.radio_left) {

			AddProductsFundsFragment fragmentleft = new AddProductsFundsFragment();
			Bundle argusleft = new Bundle();
			argusleft.putLong("client_id", clientId);
			if (selectProductResourceType != null) {
				argusleft.putSerializable("AddProductsFundsFragment_OPTIONS_PARAMS_1", selectProductResourceType);
			}
			fragmentleft.setArguments(argusleft);
			FragmentManager fmleft = getChildFragmentManager();
			FragmentTransaction ftleft = fmleft.beginTransaction();
			ftleft.replace(R.id.all_product_layout, fragmentleft);
			ftleft.commit();

		} else if (id == R.id.radio_right) {

			AddProductsBankFragment fragmentright = new AddProductsBankFragment();
			Bundle argusright = new Bundle();
			argusright.putLong("client_id", clientId);
			if (selectProductResourceType != null) {
				argusright.putSerializable("AddProductsBankFragment_OPTIONS_PARAMS_1", selectProductResourceType);
			}
			fragmentright.setArguments(argusright);
			FragmentManager fmright = getChildFragmentManager();
			FragmentTransaction ftright = fmright.beginTransaction();
			ftright.replace(R.id.all_product_layout, fragmentright);
			ftright.commit();
		} else if (id == R.id.profole_return) {
			getActivity().finish();

		} else if (id == R.id.searchButton) {
			openSearch();
		}

	}

	/**
	 * Starts the search activity at its product-add screen index, passing the all-products search
	 * type and this client's id as extras; no result is awaited.
	 */
	private void openSearch() {
		Intent it = new Intent(rootActivity, FuctionsSearchFragmentControlActivity.class);
		it.putExtra(FuctionsSearchFragmentControlActivity.FRAGMENT_INDEX, FuctionsSearchFragmentControlActivity.fuctionsAcountProductAddDatasRefreshFragment_index);
		Bundle b = new Bundle();
		b.putSerializable("FuctionsAcountProductAddDatasRefreshFragment_OPeration", SearchProductorsType.AllProductorsSearch);
		b.putLong("FuctionsAcountProductAddDatasRefreshFragment_Client_id", clientId);
		it.putExtras(b);
		rootActivity.startActivity(it);
	}

}
