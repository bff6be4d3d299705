/*
 * Hosts two alert tabs in one child container. It reads a client id from the arguments and first
 * shows the account alert list with that id. Clicking a tab replaces the child fragment and swaps
 * which underline is visible and which label is highlighted. Only the account tab passes the
 * client id on, and the product tab is created without arguments.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class AlertSettingFragment extends FinanceSecretFragment
		implements View.OnClickListener {
	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "title")
	TextView title;


	@InV(name = "layout_accout_warn")
	RelativeLayout layout_accout_warn;

	@InV(name = "layout_accout_warn_line")
	RelativeLayout layout_accout_warn_line;

	@InV(name = "layout_product_warn")
	RelativeLayout layout_product_warn;

	@InV(name = "layout_product_warn_line")
	RelativeLayout layout_product_warn_line;

	@InV(name = "layout_accout_set")
	LinearLayout layout_accout_set;
	
	@InV(name = "text_product_warn")
	TextView text_product_warn;

	@InV(name = "text_accout_warn")
	TextView text_accout_warn;
	
	/**
	 * Argument key for the client id. A missing value is read as 0.
	 */
	public static final String FRAGMENT_Fund_Info = "accout_warn";

	Long clientId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_warn_set, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		clientId = getArguments().getLong(FRAGMENT_Fund_Info, 0);

		initViews();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources()
				.getString(R.string.fragment_warn_set));
		// Click handling is attached here by hand for the return button and both tabs.
		profole_return.setOnClickListener(this);

		layout_accout_warn.setOnClickListener(this);
		layout_product_warn.setOnClickListener(this);

		// The initial state marks the account tab with its underline; the text colors are left to
		// the layout until a tab is clicked.
		layout_product_warn_line.setVisibility(View.INVISIBLE);
		layout_accout_warn_line.setVisibility(View.VISIBLE);

		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		// The account child receives the client id under its own key. Each tab click builds a new
		// child fragment and replaces whatever is in layout_accout_set.
		AccountAlertSettingFragment fragment = new AccountAlertSettingFragment();
		Bundle extras = new Bundle();
		extras.putLong("My_accout_warn", clientId);
		fragment.setArguments(extras);

		transaction.replace(R.id.layout_accout_set, fragment);
		transaction.commit();
		
		
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if (resId == R.id.profole_return) {
			getActivity().finish();
		} else if (resId == R.id.layout_accout_warn) {
			AccountAlertSettingFragment fragment = new AccountAlertSettingFragment();
			Bundle extras = new Bundle();
			extras.putLong("My_accout_warn", clientId);
			fragment.setArguments(extras);
			layout_product_warn_line.setVisibility(View.INVISIBLE);
			layout_accout_warn_line.setVisibility(View.VISIBLE);

			text_accout_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
			text_product_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999));
			
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.replace(R.id.layout_accout_set, fragment);
			transaction.commit();
		} else if (resId == R.id.layout_product_warn) {
			layout_product_warn_line.setVisibility(View.VISIBLE);
			layout_accout_warn_line.setVisibility(View.INVISIBLE);
			// The product alert child is created without arguments, so the client id is not passed
			// to it.
			ProductAlertListFragment fragment = new ProductAlertListFragment();

			text_accout_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999));
			text_product_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
			
			//产品预警
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.replace(R.id.layout_accout_set, fragment);
			transaction.commit();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
