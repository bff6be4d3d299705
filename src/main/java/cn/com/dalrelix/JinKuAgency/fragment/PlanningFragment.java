/*
 * Shows the planning tab. It has a title bar with the return button hidden, an OK button, and a
 * container that receives a FinancePlanningFragment once the host activity exists. Tapping OK
 * opens the top-control activity with fragment index 45. The child is added in onActivityCreated,
 * after onViewCreated has bound the views; if that transaction throws, the exception is swallowed
 * and the container stays empty.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.FinancePlanningFragment;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class PlanningFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.fragment_planning)
	FrameLayout fragment_planning;

	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.profole_return)
	LinearLayout profole_return;
	@InV(id = R.id.profile_ok, on = true)
	TextView profile_ok;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(2131427748, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The views must be bound before initViews sets their text and visibility.
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Because this replaces rather than adds, running this callback again swaps in a fresh
			// planning fragment instead of stacking a second one.
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.replace(R.id.fragment_planning, new FinancePlanningFragment());
			ft.commit();
		} catch (Exception e) {

		}
	}

	private void initViews() {
		// INVISIBLE hides the return button but keeps its space in the title bar.
		profole_return.setVisibility(View.INVISIBLE);
		title.setText(RootApplication.getRootApplication().getResources().getString(2131624049));
		profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.str_ok));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_ok: // 确定

			openTopControlIndex45();

			break;
		default:
			break;
		}
	}

	private void openTopControlIndex45() {
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 45);
		// This starts the activity from the fragment itself, whereas the other pages start
		// top-control through rootActivity; both reach the same activity, and only the index
		// differs.
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 是否检查登录
	 */
	@Override
	public boolean shouldCheckLogin() {
		// Like the logged-in home page, this tab asks for the login check.
		return true;
	}
}
