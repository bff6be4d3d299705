/*
 * Shows the redesigned planning tile grid and routes each tap either to plan creation or to a list
 * of existing plans, based on per-type counts fetched from the server for the logged-in user.
 * loadPlanningCount stores the reply in mFinancialPlanCountEntity without drawing anything, and
 * onClick reads that field to choose the target. For an investment proposal with a zero count, a
 * name dialog comes first, and its onConfirm callback opens creation with the entered name. Bus
 * events for login, logout and plan changes refresh or clear the stored counts.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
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
import cn.com.dalrelix.zalnetix.finance.secret.widget.InterPlanningNameDialog;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class FinancePlanningGroupFragment_UI3 extends FinanceSecretFragment implements View.OnClickListener, InterPlanningNameDialog.OnConfirmListener {

	/**
	 * Starts at 0 and takes the current user's id on each click that passes the login check.
	 */
	private Long mClientId = 0L;

	/**
	 * Null until the first server reply and again after logout. While it is null, onClick drops
	 * every tap except fund-automatic.
	 */
	GetFinancialPlanCountNetRecevier.FinancialPlanCountEntity mFinancialPlanCountEntity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_finace_secret_planning_ui3, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View v) {
		// Looks views up on the passed root on the spot, so this fragment keeps no view fields.
		bindClickListeners(v);
		loadPlanningCount();
	}

	private void loadPlanningCount() {
		JoleControlModel mUserLogin = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// The request is skipped when no user is logged in or the model has no current user.
		if (mUserLogin == null || mUserLogin.jole == JoleControlModel.Jole.UNLOGIN
				|| mUserLogin.getCurrentUser() == null)
			return;
		GetFinancialPlanCountNetRecevier mGetFinancialPlanCountNetRecevier = new GetFinancialPlanCountNetRecevier();
		mGetFinancialPlanCountNetRecevier.netDo(rootActivity, CommonSenderFactory.createCommonSender(),
				new NetResopnseImplListener() {

					@Override
					public <T> void onResponse(int requestId, String requestSenderName, T mNetBaseRecevierT) {
						super.onResponse(requestId, requestSenderName, mNetBaseRecevierT);
						GetFinancialPlanCountNetRecevier mGetFinancialPlanCountNetRecevier = (GetFinancialPlanCountNetRecevier) mNetBaseRecevierT;
						// Only stores the counts. This layout shows no count hints, so nothing is
						// redrawn here.
						mFinancialPlanCountEntity = mGetFinancialPlanCountNetRecevier.datas;
					}
				});
	}

	private void bindClickListeners(View v) {
		v.findViewById(R.id.vLivePlanning).setOnClickListener(this);
		v.findViewById(R.id.vEducationPlanning).setOnClickListener(this);
		v.findViewById(R.id.vInsurancePlanning).setOnClickListener(this);
		v.findViewById(R.id.vInvestmentPlanning).setOnClickListener(this);
		v.findViewById(R.id.vFundAutomatic).setOnClickListener(this);
		v.findViewById(R.id.vWealthHealth).setOnClickListener(this);
		// vInvestmentPlanningNew is the one tile beyond the six bound in the older layout.
		v.findViewById(R.id.vInvestmentPlanningNew).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vFundAutomatic) {
			startActivity(new Intent(rootActivity, FundAutomicActivity.class));
			return;
		}

		// Every tile but fund-automatic needs a login and opens the verify-code login screen when
		// there is none.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
				|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}

		JoleControlModel mUserLogin = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (mUserLogin.getCurrentUser() != null) {
			mClientId = mUserLogin.getCurrentUser().id;
		}

		// Without loaded counts the remaining tiles cannot choose between creation and list, so
		// the tap is ignored.
		if (mFinancialPlanCountEntity == null)
			return;

		if (id == R.id.vWealthHealth) {
			openPlanningCreate(-1, null);
		} else if (id == R.id.vInvestmentPlanningNew) {
			// The new-investment tile always opens creation with type -2 and no name, whatever the
			// counts are.
			openPlanningCreate(-2, null);
		} else if (id == R.id.vInvestmentPlanning) {
			String s = mFinancialPlanCountEntity.getProposalCount();
			if (TextUtils.isEmpty(s) || "0".equals(s)) {
				// With no proposals (null, "" or "0"), a name dialog is shown first, and this
				// fragment, as its confirm listener, continues in onConfirm.
				InterPlanningNameDialog dialog = new InterPlanningNameDialog(rootActivity, this);
				dialog.show();
			} else {
				// Existing proposals open the other top-control activity at fragment index 3148.
				Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
				intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3148);
				startActivity(intent);
			}

		} else if (id == R.id.vEducationPlanning) {
			String s = mFinancialPlanCountEntity.getEducationCount();
			// Education (1), retirement (2) and insurance (3) open creation when their count is
			// null, "" or "0", and their list otherwise.
			if (TextUtils.isEmpty(s) || "0".equals(s)) {
				openPlanningCreate(1, null);
			} else {
				openPlanningList(PlanningListFragment.TYPE_EDU);
			}
		} else if (id == R.id.vLivePlanning) {
			String s = mFinancialPlanCountEntity.getRetirementCount();
			if (TextUtils.isEmpty(s) || "0".equals(s)) {
				openPlanningCreate(2, null);
			} else {
				openPlanningList(PlanningListFragment.TYPE_LIVE);
			}
		} else if (id == R.id.vInsurancePlanning) {
			String s = mFinancialPlanCountEntity.getInsuranceCount();
			if (TextUtils.isEmpty(s) || "0".equals(s)) {
				openPlanningCreate(3, null);
			} else {
				openPlanningList(PlanningListFragment.TYPE_INSURANCE);
			}
		}
	}

	/**
	 * planningName is attached under EXTRA_KEY_STRING only when it is non-empty. Calls that pass
	 * null send just the fragment index 43 and the type.
	 */
	private void openPlanningCreate(int planningType, String planningName) {
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 43);
		intent.putExtra("planning_type", planningType);
		if(!TextUtils.isEmpty(planningName)) {
			intent.putExtra("EXTRA_KEY_STRING", planningName);
		}
		startActivity(intent);
	}

	private void openPlanningList(int planningType) {
		Intent intent = new Intent(getActivity(), GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 66);
		intent.putExtra("planning_type", planningType);
		startActivity(intent);
	}

	/**
	 * Login and plan update or change events refetch counts. Logout only nulls them, so taps are
	 * ignored until the next login.
	 */
	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof LoginRootEvent) {
			loadPlanningCount();
		} else if (event instanceof LoginOutRootEvent) {
			mFinancialPlanCountEntity = null;
		} else if (event instanceof UpdateFinancePlanPagerRootEvent) {
			loadPlanningCount();
		} else if (event instanceof ChangeFinancePlanRootEvent) {
			loadPlanningCount();
		}
	}

	@Override
	public void onConfirm(String planningName) {
		openPlanningCreate(0, planningName);
	}
}
