/*
 * Shows a vertical list of proposal alerts and a "more" link. Alerts come from the arguments when
 * the view is created, or later from setProposalAlerts. showAlerts keeps them in lists, and
 * renderAlerts rebuilds one row per adapter item, each with its own click listener. onResume and
 * row clicks re-render from the stored list, and the two click targets open the top control
 * activity with different fragment index values.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;

import unnamed.ProposalAlertAdapter;
import unnamed.ViewInjector2;

public class UI2_GroupHomePageWarningFragment extends FinanceSecretFragment implements
		View.OnClickListener {
	ProposalAlertAdapter adapt;
	@InV(name = "more", on = true)
	TextView more;

	@InV(name = "listValue")
	LinearLayout listValue;

	/**
	 * Alerts currently shown; replaced only by a non-empty list, and read by position in the row
	 * click listeners.
	 */
	public ArrayList<HomePersonEntity.ProposalAlert> lists;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.ui2_group_layout_homepage_login_yujin, container,
				false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// Without arguments nothing is shown until setProposalAlerts is called; the "more" flag
		// defaults to false, which hides the link.
		if (null != getArguments()) {
			ArrayList<HomePersonEntity.ProposalAlert> p = (ArrayList<HomePersonEntity.ProposalAlert>) getArguments()
					.getSerializable("proposalAlert");
			showAlerts(
					p,
					getArguments()
							.getBoolean(
									"isMoreProposalAlert",
									false));
		}
	}

	public void setProposalAlerts(
			ArrayList<HomePersonEntity.ProposalAlert> proposalAlerts,
			boolean moreDatas) {
		// Public entry for callers that push new alerts; any exception thrown while showing them
		// is caught here.
		try {
			showAlerts(proposalAlerts, moreDatas);
		} catch (Exception e) {
		}
	}

	private void showAlerts(
			ArrayList<HomePersonEntity.ProposalAlert> proposalAlerts,
			boolean moreDatas) {

		synchronized (this) {
			// A null or empty list leaves the previous alerts and rows as they were, while the
			// link's visibility still follows moreDatas.
			if (null != proposalAlerts && proposalAlerts.size() >= 1) {
				lists = proposalAlerts;
				renderAlerts();
			}
			if (moreDatas) {
				more.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the link's space in the layout.
				more.setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		try {
			// Re-renders on every resume so the rows reflect state saved by alert clicks;
			// exceptions during rendering are caught here.
			refresh();
		} catch (Exception e) {
		}
		super.onResume();
	}

	final void refresh() {
		renderAlerts();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public <T> void onResponse(int requestCode,
			String url, T object) {
		super.onResponse(requestCode, url, object);
	}

	private void renderAlerts() {
		synchronized (this) {
			listValue.setOrientation(LinearLayout.VERTICAL);
			listValue.removeAllViews();
			// A new adapter is built over the current list on each render, and rows are produced
			// directly with no view recycling.
			adapt = new ProposalAlertAdapter(rootActivity, lists);
			for (int i = 0; i < adapt.getCount(); i++) {
				// Each row fills the width, takes its own height and gets weight 1.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				final View item = adapt.getView(i, null, null);
				// The listener keeps index i so that a click reads the matching entry from lists.
				item.setOnClickListener(new UI2_GroupHomePageWarningFragment$AlertClickListener(this, i));
				listValue.addView(item, params);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Both targets start the same activity and differ only in the fragment index value put in
		// the extra.
		if (v.getId() == R.id.layout_more) {
			Intent intent = new Intent(getActivity(),
					FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
					1119);
			startActivity(intent);
		} else if (v.getId() == R.id.more) {
			openProposalAlertPage();
		}
	}

	private void openProposalAlertPage() {
		Intent intent = new Intent(rootActivity,
				FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				3138);
		rootActivity.startActivity(intent);
	}

}
