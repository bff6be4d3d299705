/*
 * Fragment that shows the all-products screen: once its view exists, view injection fills the
 * annotated fields, and initViews sets the title, wires the return button, and places a new
 * FinanceAllProductsFragment in the layout_all_product container through the child fragment
 * manager. Tapping the return button finishes the host activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FinanceAllProductsActivity extends FinanceSecretFragment implements View.OnClickListener {
	//注入注解
	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "title")
	TextView title;
	
	@InV(name = "layout_all_product")
	LinearLayout layout_all_product;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_products, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//注入View
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// initViews reads the fields that the injection just above fills in, so it has to run
		// after that call.
		initViews();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_product_title));
		profole_return.setOnClickListener(this);
		
		// The child fragment manager ties the inner fragment to this fragment's lifecycle, and
		// replace removes any fragment the container already holds before adding the new one.
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		FinanceAllProductsFragment havedOrNotProductFragment = new FinanceAllProductsFragment();
		transaction.replace(R.id.layout_all_product, havedOrNotProductFragment);
		transaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The return button is the only view wired to this listener here, so any other id falls
		// through and nothing happens.
		if (id == R.id.profole_return) {//返回键.
			getActivity().finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
