/*
 * Shows a grid of financial-planning tiles and sends each tap to the screen that creates a plan or
 * to a list of existing plans, depending on how many plans of that kind the server reports. Once
 * the view exists, loadPlanningCount asks the server for the counts when a user is logged in, and
 * its callback stores the reply in mFinancialPlanCountEntity and writes an "already created" hint
 * on each tile with a nonzero count. onClick reads the same stored counts, so tiles other than
 * fund-automatic do nothing until a reply has arrived. Login, logout and plan-change events from
 * the bus reload or drop these counts.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.FundAutomicActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialPlanCountNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class FinancePlanningGroupFragment extends FinanceSecretFragment implements View.OnClickListener {

	private RelativeLayout vLivePlanning, vEducationPlanning, vInsurancePlanning, vInvestmentPlanning;
	private LinearLayout vFundAutomatic, vWealthHealth;
	private TextView tvWealthHealthTips, tvFundAutomaticTips;
	private TextView tvLivePlanningTips, tvEducationPlanningTips, tvInsurancePlanningTips, tvInvestmentPlanningTips;

	/**
	 * Starts at 0 and takes the current user's id on each click that passes the login check.
	 */
	private Long mClientId = 0L;

	/**
	 * Latest counts from the server: null until the first reply and again after logout, and shared
	 * by showPlanningCounts and onClick.
	 */
	GetFinancialPlanCountNetRecevier.FinancialPlanCountEntity mFinancialPlanCountEntity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework adds the returned view
		// to the container itself.
		View v = inflater.inflate(R.layout.fragment_finace_secret_planning, container, false);

		tvFundAutomaticTips = (TextView) v.findViewById(R.id.tvFundAutomaticTips);
		tvWealthHealthTips = (TextView) v.findViewById(R.id.tvWealthHealthTips);

		vLivePlanning = (RelativeLayout) v.findViewById(R.id.vLivePlanning);
		tvLivePlanningTips = (TextView) v.findViewById(R.id.tvLivePlanningTips);

		vEducationPlanning = (RelativeLayout) v.findViewById(R.id.vEducationPlanning);
		tvEducationPlanningTips = (TextView) v.findViewById(R.id.tvEducationPlanningTips);

		vInsurancePlanning = (RelativeLayout) v.findViewById(R.id.vInsurancePlanning);
		tvInsurancePlanningTips = (TextView) v.findViewById(R.id.tvInsurancePlanningTips);

		vInvestmentPlanning = (RelativeLayout) v.findViewById(R.id.vInvestmentPlanning);
		tvInvestmentPlanningTips = (TextView) v.findViewById(R.id.tvInvestmentPlanningTips);

		vFundAutomatic = (LinearLayout) v.findViewById(R.id.vFundAutomatic);
		vWealthHealth = (LinearLayout) v.findViewById(R.id.vWealthHealth);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void initViews() {
		// These two tiles never show a count hint, so their tip views stay hidden for the life of
		// the view.
		tvWealthHealthTips.setVisibility(View.GONE);
		tvFundAutomaticTips.setVisibility(View.GONE);
		bindClickListeners();
		// Runs only after the views are bound, because the reply callback writes hints into the
		// tip views.
		loadPlanningCount();
	}

	private void loadPlanningCount() {
		JoleControlModel mUserLogin = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// Without a logged-in user that has a current user object there is nothing to count, so no
		// request is sent and the stored counts keep their previous value.
		if (mUserLogin == null || mUserLogin.jole == JoleControlModel.Jole.UNLOGIN
				|| mUserLogin.getCurrentUser() == null)
			return;
		GetFinancialPlanCountNetRecevier mGetFinancialPlanCountNetRecevier = new GetFinancialPlanCountNetRecevier();
		// The request is asynchronous, so a tap made before onResponse runs still sees the old or
		// null counts.
		mGetFinancialPlanCountNetRecevier.netDo(rootActivity, CommonSenderFactory.createCommonSender(),
				new NetResopnseImplListener() {

					@Override
					public <T> void onResponse(int requestId, String requestSenderName, T mNetBaseRecevierT) {
						super.onResponse(requestId, requestSenderName, mNetBaseRecevierT);
						GetFinancialPlanCountNetRecevier mGetFinancialPlanCountNetRecevier = (GetFinancialPlanCountNetRecevier) mNetBaseRecevierT;
						// Stores the reply before drawing so that onClick routes taps by the same
						// counts the hints show.
						mFinancialPlanCountEntity = mGetFinancialPlanCountNetRecevier.datas;
						showPlanningCounts(mFinancialPlanCountEntity);
					}
				});
	}

	private void bindClickListeners() {
		vWealthHealth.setOnClickListener(this);
		vFundAutomatic.setOnClickListener(this);
		vInvestmentPlanning.setOnClickListener(this);
		vInsurancePlanning.setOnClickListener(this);
		vEducationPlanning.setOnClickListener(this);
		vLivePlanning.setOnClickListener(this);
	}

	private void showPlanningCounts(GetFinancialPlanCountNetRecevier.FinancialPlanCountEntity entity) {
		// A null entity returns at once, so hints set earlier stay on screen.
		if (entity == null)
			return;
		// The count string replaces %s, so a count of "3" yields the format text with 3 in it, set
		// as the tip's hint.
		String tipFormat = "已创建%s个";
		String s = entity.getEducationCount();
		// Counts are compared as strings: null, "" or "0" leave the hint untouched, while any
		// other text, including "00", is shown.
		if (!TextUtils.isEmpty(s) && !"0".equals(s)) {
			tvEducationPlanningTips.setHint(String.format(tipFormat, s));
		}

		s = entity.getInsuranceCount();
		if (!TextUtils.isEmpty(s) && !"0".equals(s)) {
			tvInsurancePlanningTips.setHint(String.format(tipFormat, s));
		}

		s = entity.getRetirementCount();
		if (!TextUtils.isEmpty(s) && !"0".equals(s)) {
			tvLivePlanningTips.setHint(String.format(tipFormat, s));
		}

		s = entity.getProposalCount();
		if (!TextUtils.isEmpty(s) && !"0".equals(s)) {
			tvInvestmentPlanningTips.setHint(String.format(tipFormat, s));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Fund-automatic opens without a login check or loaded counts.
		if (id == R.id.vFundAutomatic) {
			startActivity(new Intent(rootActivity, FundAutomicActivity.class));
			return;
		}

		// A missing control model or an UNLOGIN state sends the user to the verify-code login
		// instead of any planning screen.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
				|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}

		JoleControlModel mUserLogin = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (mUserLogin.getCurrentUser() != null) {
			mClientId = mUserLogin.getCurrentUser().id;
		}

		// Until counts have loaded, every planning tile silently ignores the tap.
		if (mFinancialPlanCountEntity == null)
			return;

		if (id == R.id.vWealthHealth) {
			// Wealth-health always opens creation with planning type -1, whatever the counts are.
			openPlanningCreate(-1);
		} else if (id == R.id.vInvestmentPlanning) {
			String s = mFinancialPlanCountEntity.getProposalCount();
			// With no proposals yet (null, "" or "0"), creation opens with type 0. Otherwise the
			// top-control activity opens with fragment index 3148 under its own extra key.
			if (TextUtils.isEmpty(s) || "0".equals(s)) {
				openPlanningCreate(0);
			} else {
				Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
				intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3148);
				startActivity(intent);
			}

		} else if (id == R.id.vEducationPlanning) {
			String s = mFinancialPlanCountEntity.getEducationCount();
			if (TextUtils.isEmpty(s) || "0".equals(s)) {
				// Each remaining tile uses the same split: a zero or empty count opens creation
				// (education 1, retirement 2, insurance 3), and any other count opens the list for
				// that type.
				openPlanningCreate(1);
			} else {
				openPlanningList(PlanningListFragment.TYPE_EDU);
			}
		} else if (id == R.id.vLivePlanning) {
			String s = mFinancialPlanCountEntity.getRetirementCount();
			if (TextUtils.isEmpty(s) || "0".equals(s)) {
				openPlanningCreate(2);
			} else {
				openPlanningList(PlanningListFragment.TYPE_LIVE);
			}
		} else if (id == R.id.vInsurancePlanning) {
			String s = mFinancialPlanCountEntity.getInsuranceCount();
			if (TextUtils.isEmpty(s) || "0".equals(s)) {
				openPlanningCreate(3);
			} else {
				openPlanningList(PlanningListFragment.TYPE_INSURANCE);
			}
		}
	}

	/**
	 * Opens the top-control activity at fragment index 43 with the planning type as an int extra.
	 */
	private void openPlanningCreate(int planningType) {
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 43);
		intent.putExtra("planning_type", planningType);
		startActivity(intent);
	}

	/**
	 * Opens the top-control activity at fragment index 66 with one of the PlanningListFragment
	 * type constants as the planning type.
	 */
	private void openPlanningList(int planningType) {
		Intent intent = new Intent(getActivity(), GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 66);
		intent.putExtra("planning_type", planningType);
		startActivity(intent);
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		// Counts are refetched after login and after any plan update or change, so the next tap
		// routes by fresh numbers.
		super.onEventMainThread(event);
		if (event instanceof LoginRootEvent) {
			loadPlanningCount();
		} else if (event instanceof LoginOutRootEvent) {
			// Logout clears the counts so that taps stop routing. The null passed on leaves the
			// hints already drawn unchanged.
			mFinancialPlanCountEntity = null;
			showPlanningCounts(mFinancialPlanCountEntity);
		} else if (event instanceof UpdateFinancePlanPagerRootEvent) {
			loadPlanningCount();
		} else if (event instanceof ChangeFinancePlanRootEvent) {
			loadPlanningCount();
		}
	}
}
