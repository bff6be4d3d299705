/*
 * Shows the five risk-profile investment templates with their created state, loads that state from
 * the server on pull-to-refresh, and opens a template when its row is tapped. initViews labels the
 * rows and starts an automatic refresh shortly after the view is built. That refresh, and any
 * ChangeAdvisorInvestTempRootEvent, call loadCreatedState, whose reply arrives in onResponse.
 * onResponse fills the info map keyed by RiskProfileType, updates the state labels and sets
 * isInitDatas. openInvestTemplate reads that map, so a tap before a non-empty reply only shows a
 * toast.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretInputControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AdvisorInvestStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeAdvisorInvestTempRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AdvisorInvestStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorInvestModelController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import java.util.HashMap;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class AdvisorInvestTemplateAllFragment extends FinanceSecretFragment implements OnClickListener {

	public static final String Option_params_Current_RiskProfileType = "AdvisorInvestTemplateAllFragment_Option_params_Current_RiskProfileType";
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;
	@InV(name = "investTemplate1", on = true)
	LinearLayout investTemplate1;
	@InV(name = "investTemplate2", on = true)
	LinearLayout investTemplate2;
	@InV(name = "investTemplate3", on = true)
	LinearLayout investTemplate3;
	@InV(name = "investTemplate4", on = true)
	LinearLayout investTemplate4;
	@InV(name = "investTemplate5", on = true)
	LinearLayout investTemplate5;

	/**
	 * State labels filled from each entity's createdState in onResponse; their numbers follow the
	 * row order PRS, CSV, BLC, GRW, AGS used in initViews and onClick.
	 */
	@InV(name = "investTemplateState1")
	TextView investTemplateState1;
	@InV(name = "investTemplateState2")
	TextView investTemplateState2;
	@InV(name = "investTemplateState3")
	TextView investTemplateState3;
	@InV(name = "investTemplateState4")
	TextView investTemplateState4;
	@InV(name = "investTemplateState5")
	TextView investTemplateState5;

	@InV(name = "text_1")
	TextView text_1;
	@InV(name = "text_2")
	TextView text_2;
	@InV(name = "text_3")
	TextView text_3;
	@InV(name = "text_4")
	TextView text_4;
	@InV(name = "text_5")
	TextView text_5;
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout mPtrFrame;
	/**
	 * Profile of the last tapped row, set in onClick; openInvestTemplate takes it as a parameter
	 * rather than reading this field.
	 */
	RiskProfileType currentRiskProfileType = null;
	/**
	 * Turns true only after a reply with at least one entity and never goes back to false, so a
	 * later empty reply keeps the earlier map usable.
	 */
	private boolean isInitDatas = false;
	/**
	 * Holds one entity per profile; a later entity with the same profile, in the same reply or a
	 * later one, replaces the earlier entry.
	 */
	public HashMap<RiskProfileType, AdvisorInvestStateEntity> info = new HashMap<RiskProfileType, AdvisorInvestStateEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_root_invest_template, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fields must be bound before initViews, which dereferences them at once.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event == null)
			return;
		// A template change elsewhere reloads the states without a pull gesture.
		if (event instanceof ChangeAdvisorInvestTempRootEvent) {
			loadCreatedState();
		}
	}

	private void initViews() {
		profole_return.setOnClickListener(this);
		title.setText(getResources().getString(
				R.string.fragment_invest_template));
		// Row n gets the same profile that onClick assigns for investTemplate n and that
		// onResponse writes to investTemplateState n.
		text_1.setText(RiskProfileType.PRS.getDescrible());
		text_2.setText(RiskProfileType.CSV.getDescrible());
		text_3.setText(RiskProfileType.BLC.getDescrible());
		text_4.setText(RiskProfileType.GRW.getDescrible());
		text_5.setText(RiskProfileType.AGS.getDescrible());
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.disableWhenHorizontalMove(true);
		mPtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadCreatedState();
				// Ends the spinner after three seconds even if no reply ever arrives.
				mPtrFrame.postDelayed(new Runnable() {
					@Override
					public void run() {
						ViewHelper.stopRefresh(mPtrFrame);
					}
				}, 3000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}
		});
		// Starts the first load 100 ms after setup through onRefreshBegin, so states are fetched
		// without user action.
		mPtrFrame.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrame.autoRefresh();
			}
		}, 100);
	}

	@Override
	public void onClick(View v) {
		// Blocks the tapped view for one second, so a double tap cannot open two pages.
		ViewHelper.disableForMillis(v, 1000);
		int id = v.getId();
		if (id == R.id.profole_return) {
			closePage();
		} else if (id == R.id.investTemplate1) {
			currentRiskProfileType = RiskProfileType.PRS;
			openInvestTemplate(currentRiskProfileType);
		} else if (id == R.id.investTemplate2) {
			currentRiskProfileType = RiskProfileType.CSV;
			openInvestTemplate(currentRiskProfileType);
		} else if (id == R.id.investTemplate3) {
			currentRiskProfileType = RiskProfileType.BLC;
			openInvestTemplate(currentRiskProfileType);
		} else if (id == R.id.investTemplate4) {
			currentRiskProfileType = RiskProfileType.GRW;
			openInvestTemplate(currentRiskProfileType);
		} else if (id == R.id.investTemplate5) {
			currentRiskProfileType = RiskProfileType.AGS;
			openInvestTemplate(currentRiskProfileType);
		}
	}

	private void openInvestTemplate(RiskProfileType currentRiskProfileType) {
		// Both guards show the same toast: the first when no reply has filled the map yet, the
		// second when the reply had no entity for this profile.
		if (!isInitDatas) {
			toast(
					rootActivity,
					"\u9875\u9762\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff0c\u8bf7\u5237\u65b0\u540e\u91cd\u8bd5");
			return;
		}
		if (info.get(currentRiskProfileType) == null) {
			toast(
					rootActivity,
					"\u9875\u9762\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff0c\u8bf7\u5237\u65b0\u540e\u91cd\u8bd5");
			return;
		}
		AdvisorInvestStateEntity advisorInvestStateEntity = info
				.get(currentRiskProfileType);
		// 若投顾模板设计完毕，则跳转投顾模板详情
		if (advisorInvestStateEntity.sumWeight != null
				&& advisorInvestStateEntity.sumWeight.intValue() == 100) {
			// Reached only when sumWeight is exactly 100. For example, 100 opens the detail page,
			// while 80 or a null sumWeight falls through to the input activity below.
			UserModel user = FinanceSecretApplication.getmApplication()
					.getJoleControlModel().getCurrentUser();
			if (user == null || advisorInvestStateEntity == null)
				return;
			// Opens the detail page for this entity and the current user, passing whether the
			// entity has other products.
			new MdlPdtProductorInvestModelController(
					rootActivity,
					advisorInvestStateEntity.getId(),
					user.getId(),
					advisorInvestStateEntity.getHasOtherProduct().booleanValue(),
					true).goToPage();
			return;
		}
		// 跳转投顾模板录入界面
		Intent intent = new Intent(rootActivity,
				FuctionsFinanceSecretInputControlActivity.class);
		// Passes the fixed fragment index and the tapped profile as extras under these literal
		// keys.
		intent.putExtra(
				"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				3112);
		intent.putExtra(
				"AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS",
				currentRiskProfileType);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public <T> void onResponse(int requestType, String msg, T data) {
		super.onResponse(requestType, msg, data);
		if (data instanceof AdvisorInvestStateNetRecevier) {
			// Only the created-state request is handled here; other replies reach the superclass
			// alone.
			if (requestType == AdvisorInvestStateNetRecevier.requestGetIndividualModelPortfolioCreatedState) {
				AdvisorInvestStateNetRecevier recevier = (AdvisorInvestStateNetRecevier) data;
				// A null or empty list leaves the map, the labels and isInitDatas untouched, but
				// the refresh is still stopped below.
				if (recevier.datas != null && recevier.datas.size() >= 1) {
					for (int i = 0; i < recevier.datas.size(); i++) {
						AdvisorInvestStateEntity advisorInvestStateEntity = recevier.datas
								.get(i);
						// Entities without a risk profile are skipped, so they reach neither the
						// map nor any label.
						if (advisorInvestStateEntity.riskProfile == null)
							continue;
						RiskProfileType type = RiskProfileType
								.getRiskProfileType(advisorInvestStateEntity.riskProfile);
						info.put(type, advisorInvestStateEntity);
						// Each profile writes to its fixed label; for example, a BLC entity goes
						// to investTemplateState3.
						switch (type) {
						case AGS:
							ViewHelper.setAnyText(investTemplateState5,
									advisorInvestStateEntity.createdState);
							break;
						case BLC:
							ViewHelper.setAnyText(investTemplateState3,
									advisorInvestStateEntity.createdState);
							break;
						case CSV:
							ViewHelper.setAnyText(investTemplateState2,
									advisorInvestStateEntity.createdState);
							break;
						case GRW:
							ViewHelper.setAnyText(investTemplateState4,
									advisorInvestStateEntity.createdState);
							break;
						case PRS:
							ViewHelper.setAnyText(investTemplateState1,
									advisorInvestStateEntity.createdState);
							break;
						default:
							break;
						}
					}
					isInitDatas = true;
				}
				// Stops the spinner as soon as the reply is handled, ahead of the three-second
				// fallback.
				ViewHelper.stopRefresh(mPtrFrame);
			}
		}
	}

	final void loadCreatedState() {
		UserModel user = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		// With no logged-in user nothing is sent, so the spinner stops only through the
		// three-second timer.
		if (user == null)
			return;
		String appId = ViewHelper.getRegisterTypeLabel();
		String terminalCode = RootApplication.getFingerPrint();
		CommonSender sender = new CommonSender();
		sender.setParam("clientId", appId);
		sender.setParam("userId", user.id);
		// The request carries the client label and the user id, with the device fingerprint as its
		// code; the reply comes back to this fragment's onResponse.
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(
				sender);
		request.code = terminalCode;
		new AdvisorInvestStateNetRecevier()
				.netGetIndividualModelPortfolioCreatedState(rootActivity,
						request, this);
	}

	private void closePage() {
		// Finishes the whole host activity, not just this fragment.
		rootActivity.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
