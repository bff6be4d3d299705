/*
 * Hosts the warning-settings screen with two tabs, account and product, each shown as a child
 * fragment in layout_accout_set. initViews titles the screen, selects tab 0 and places a
 * FuctionWarnSetClinetFragment. onClick finishes the activity on return and, on a tab tap,
 * recolors the two labels, moves the underline through selectTab and swaps in a fresh child
 * fragment.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FuctionWarnSetFragment extends GroupFinanceSecretFragment implements
		 View.OnClickListener{
	@InV(id=R.id.title)
	TextView title ;
	@InV(id=R.id.profole_return)
	LinearLayout profole_return;
	@InV(id=R.id.layout_accout_warn)
	RelativeLayout layout_accout_warn;
	@InV(id=R.id.layout_product_warn)
	RelativeLayout layout_product_warn;
	@InV(id=R.id.layout_accout_set)
	LinearLayout layout_accout_set;
	@InV(id=R.id.text_accout_warn)
	TextView text_accout_warn;
	@InV(id=R.id.text_product_warn)
	TextView text_product_warn;

	@InV(id=R.id.layout_accout_warn_line)
	RelativeLayout layout_accout_warn_line;
	@InV(id=R.id.layout_product_warn_line)
	RelativeLayout layout_product_warn_line;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_warn_set, container,false);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}
	
	/**
	 * The initial tab label colors are not set here, so before the first tap they come from the
	 * layout.
	 */
	private void initViews(){
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_warn_set));
		profole_return.setOnClickListener(this);
		layout_accout_warn.setOnClickListener(this);
		layout_product_warn.setOnClickListener(this);
		selectTab(0);
		// The child fragment manager ties the embedded list fragment's lifecycle to this fragment.
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		FuctionWarnSetClinetFragment molleyListMainFragment = new FuctionWarnSetClinetFragment();
		transaction.replace(R.id.layout_accout_set, molleyListMainFragment);
		transaction.commit();
	}
	/**
	 * Only 0 and 1 are handled; any other value leaves both underlines as they are.
	 */
	private void selectTab (int tab) {
		if (tab==0) {
			layout_accout_warn_line.setVisibility(View.VISIBLE);
			layout_product_warn_line.setVisibility(View.INVISIBLE);
		}
		else if (tab==1) {
			layout_accout_warn_line.setVisibility(View.INVISIBLE);
			layout_product_warn_line.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id ==R.id.profole_return) {
			getActivity().finish();
		}
		else if (id ==R.id.layout_accout_warn) {
			selectTab(0);
			// Each tap builds a new instance, so tapping the tab already shown reloads it and
			// drops the previous child's loaded list.
			FuctionWarnSetClinetFragment molleyListMainFragment = new FuctionWarnSetClinetFragment();
			// The two color resources are swapped between the labels, and the product branch below
			// applies them the other way round.
			text_accout_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099908));
			text_product_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099952));
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.layout_accout_set, molleyListMainFragment);
			transaction.commit();
		}
		else if (id ==R.id.layout_product_warn) {
			selectTab(1);
			FuctionWarnSetProductFragment molleyListMainFragment = new FuctionWarnSetProductFragment();
			text_accout_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099952));
			text_product_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099908));
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.layout_accout_set, molleyListMainFragment);
			transaction.commit();
		}
	}
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
