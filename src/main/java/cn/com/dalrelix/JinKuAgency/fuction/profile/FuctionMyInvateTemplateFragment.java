/*
 * Hosts two tabs of warning settings, an account tab and a product tab, and keeps one child
 * fragment at a time in the layout_accout_set container. setupViews starts on the account tab with
 * indicator 0 and a new FuctionWarnSetClinetFragment. Clicking a tab header moves the underline
 * through showTabIndicator, swaps the two title colors and replaces the child with a newly created
 * fragment. Because of that, a tab's child state is rebuilt on each switch, even when the same tab
 * is clicked again.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.os.Bundle;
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

public class FuctionMyInvateTemplateFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_warn_set, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fields here carry resource ids directly in @InV and no on flag, which is why
		// listeners are attached by hand in setupViews.
		ViewInjector2.getInstance().inject(this, view);
		setupViews();
	}

	private void setupViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_warn_set));
		profole_return.setOnClickListener(this);
		layout_accout_warn.setOnClickListener(this);
		layout_product_warn.setOnClickListener(this);
		// The first tab's underline is set here, but the title colors stay as the layout defines
		// them until a tab is clicked.
		showTabIndicator(0);
		// The transaction goes through the child fragment manager, so the tab content belongs to
		// this fragment and goes away with it.
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.layout_accout_set, new FuctionWarnSetClinetFragment());
		transaction.commit();
	}

	/**
	 * Only 0 and 1 change anything, and any other value leaves both underlines as they were.
	 * INVISIBLE keeps the hidden underline's space, so the headers do not shift.
	 */
	private void showTabIndicator(int tabPos) {
		if (tabPos == 0) {
			layout_accout_warn_line.setVisibility(View.VISIBLE);
			layout_product_warn_line.setVisibility(View.INVISIBLE);
		} else if (tabPos == 1) {
			layout_accout_warn_line.setVisibility(View.INVISIBLE);
			layout_product_warn_line.setVisibility(View.VISIBLE);
		}
	}

	@InV(id = R.id.title)
	TextView title;

	@InV(id = R.id.text_accout_warn)
	TextView text_accout_warn;

	@InV(id = R.id.text_product_warn)
	TextView text_product_warn;

	@InV(id = R.id.layout_product_warn_line)
	RelativeLayout layout_product_warn_line;

	@InV(id = R.id.layout_accout_warn_line)
	RelativeLayout layout_accout_warn_line;

	@InV(id = R.id.layout_product_warn)
	RelativeLayout layout_product_warn;

	@InV(id = R.id.layout_accout_warn)
	RelativeLayout layout_accout_warn;

	@InV(id = R.id.profole_return)
	LinearLayout profole_return;

	@InV(id = R.id.layout_accout_set)
	LinearLayout layout_accout_set;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.profole_return) {
			getActivity().finish();
		} else if (vid == R.id.layout_accout_warn) {
			showTabIndicator(0);
			FuctionWarnSetClinetFragment fs = new FuctionWarnSetClinetFragment();
			// The selected tab's title gets the first color and the other title the second. The
			// product branch swaps the two.
			text_accout_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099908));
			text_product_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099952));
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			// replace removes whatever child sits in the container, so the two tab fragments never
			// stack.
			transaction.replace(R.id.layout_accout_set, fs);
			transaction.commit();
		} else if (vid == R.id.layout_product_warn) {
			showTabIndicator(1);
			FuctionWarnSetProductFragment fs = new FuctionWarnSetProductFragment();
			text_accout_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099952));
			text_product_warn.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099908));
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.replace(R.id.layout_accout_set, fs);
			transaction.commit();

		}
	}

}
