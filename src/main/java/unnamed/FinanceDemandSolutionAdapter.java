/*
 * Lists the solutions proposed for one finance demand, and opens or acts on a solution when its
 * row asks. Each row is bound by SolutionViewHolder, which calls back into openSolution and
 * chooseAdvisor. openSolution picks a loader by the solution's lowercase type. Each loader sends
 * one request and, when it gets a non-null result, starts an activity: an H5 page for education,
 * retirement and insurance plans, or a report screen for investment. chooseAdvisor marks the bean
 * as won, redraws the list and posts a status-change event. The type names, icons and colors are
 * parallel arrays that the view holder reads by index.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.FinanceDemandStatusChangedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FinanceNeedsChoiceAdvisorRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier.LivePlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureFullReportNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.ArrayList;
import java.util.List;

public class FinanceDemandSolutionAdapter extends BaseListAdapter<FinanceDemandDetailEntity.SolutionBean> {
	/**
	 * Order matters: index i of planTypes pairs with planTypeIcons[i] and planTypeColors[i], so
	 * "investment" gets the invest icon and "#eff6ff". The view holder indexes both arrays with
	 * indexOf of the lowercased demand type, so that type must be one of these four.
	 */
	List<String> planTypes = new ArrayList<String>(){{
		add("investment");
		add("education");
		add("retirement");
		add("insurance");
	}};
	
	int[] planTypeIcons = new int[]{
			R.drawable.icon_plan_type_invest,
			R.drawable.icon_plan_type_edu,
			R.drawable.icon_plan_type_live,
			R.drawable.icon_plan_type_insurance
	};
	
	String[] planTypeColors = new String[]{
			"#eff6ff",
			"#fff6f1",
			"#fdf7e7",
			"#ecfcf5"
	};
	
	/**
	 * Kept so the view holder can compare platformUserId with clientId, read the demand type, and
	 * pass the whole demand to the order screen.
	 */
	final FinanceDemandDetailEntity demand;

	public FinanceDemandSolutionAdapter(Context context, FinanceDemandDetailEntity demand) {
		// The demand's solution list becomes the adapter's rows, so demand must be non-null here.
		super(context, demand.solution);
		this.demand = demand;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_finance_demand_solution_list;
	}

	@Override
	protected BaseViewHolder createViewHolder(View view) {
		return new SolutionViewHolder(this, view);
	}
	
	void openSolution(FinanceDemandDetailEntity.SolutionBean bean){
        // Lowercasing lets "Education" match the case labels. A null type throws. A type with no
        // matching case falls through the switch and opens nothing.
        String type = bean.type.toLowerCase();
        switch (type) {
		
		case "investment":
			loadTreasureReport(bean);
			break;

		case "education":
			loadEducationPlan(bean.planId);
			break;

		case "retirement":
			loadRetirementPlan(bean.planId);
			break;

		case "insurance":
			loadInsurancePlan(bean.planId);
			break;

		}
	}
	
	private void loadInsurancePlan(String planId){
		CommonSender _s = CommonSenderFactory.createCommonSender();
		_s.setParam("id", planId);
		// If the callback's data is null, no page opens. The insurance page takes its title from
		// getName, while the other two plan types use getShareTitle.
		new GetPlanDetailInsuranceNetRecevier().netDo(context, _s, new NetResopnseImplListener(){
			@SuppressWarnings("unchecked")
			@Override
			public <T> void onResponse(int optTag, String exception, T response) {
				super.onResponse(optTag, exception, response);
				// The cast assumes the listener is handed the receiver object itself, whose datas
				// field holds the parsed plan.
				final InsurancePlanDetailEntity data = ((GetPlanDetailInsuranceNetRecevier)response).datas;
				if (null != data) {
		            H5Bean h5bean = new H5Bean("", data.getName(), data.getShareUrl());
		            h5bean.isShowShare = true;
		            context.startActivity(new Intent(context, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5bean));
				}
			}
		});
	}
	
	private void loadRetirementPlan(String planId){
		CommonSender _s = CommonSenderFactory.createCommonSender();
		// Each plan type sends its id under its own key: "id" for insurance, "retirementPlanId"
		// here, and "educationPlanId" for education.
		_s.setParam("retirementPlanId", planId);
		new GetPlanDetailLiveNetRecevier().netDo(context, _s, new NetResopnseImplListener(){
			@SuppressWarnings("unchecked")
			@Override
			public <T> void onResponse(int optTag, String exception, T response) {
				super.onResponse(optTag, exception, response);
				final LivePlanDetailEntity data = ((GetPlanDetailLiveNetRecevier)response).datas;
				if (null != data) {
		            H5Bean h5bean = new H5Bean("", data.getShareTitle(), data.getShareUrl());
		            h5bean.isShowShare = true;
		            context.startActivity(new Intent(context, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5bean));
				}
			}
		});
	}
	
	private void loadEducationPlan(String planId){
		CommonSender _s = CommonSenderFactory.createCommonSender();
		_s.setParam("educationPlanId", planId);
		new GetPlanDetailEduNetRecevier().netDo(context, _s, new NetResopnseImplListener(){
			@SuppressWarnings("unchecked")
			@Override
			public <T> void onResponse(int optTag, String exception, T response) {
				super.onResponse(optTag, exception, response);
				final EduPlanDetailEntity data = ((GetPlanDetailEduNetRecevier)response).datas;
				if (null != data) {
		            H5Bean h5bean = new H5Bean("", data.getShareTitle(), data.getShareUrl());
		            h5bean.isShowShare = true;
		            context.startActivity(new Intent(context, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5bean));
				}
			}
		});
	}
	
	private void loadTreasureReport(FinanceDemandDetailEntity.SolutionBean bean){
		CommonSender _s = CommonSenderFactory.createCommonSender();
		_s.setParam("proposalId", bean.planId);
		// The investment report goes through a BeanLoginedRequest that carries the fingerprint as
		// its code, and uses netGetFinancialReport instead of netDo.
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest<>(_s);
		request.code = code;
		new TreasureFullReportNetRecevier().netGetFinancialReport(context, request, new NetResopnseImplListener(){
			@SuppressWarnings("unchecked")
			@Override
			public <T> void onResponse(int optTag, String exception, T response) {
				// Unlike the other loaders, this callback does not call super.onResponse. It
				// checks that the response is non-null, has the right type and matches the request
				// tag before casting. Any mismatch opens nothing.
				if (null != response && response instanceof TreasureFullReportNetRecevier && TreasureFullReportNetRecevier.requestGetFinancialReport == optTag) {
					final TreasureFullReportNetRecevier data = (TreasureFullReportNetRecevier) response;
					if (data.datas != null) {
						Intent intent = new Intent(context, FuctionsFinanceSecretThirdControlActivity.class);
						intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
								1102);
						// The report data and its return type travel in a Bundle, while the
						// fragment index and the boolean flag are set directly on the intent.
						Bundle bundle = new Bundle();
						bundle.putSerializable("TreamsureFullReportFragment_NESSARY_PARAMS", data.datas);
						bundle.putSerializable("TreamsureFullReportFragment_ReturnType_PARAMS",
								TreamsureFullReportReturnType.UI2_HomeFinanceSecretPlanningActivity);
						intent.putExtras(bundle);
						intent.putExtra("EXTRA_KEY_BOOLEAN", false);
						context.startActivity(intent);
					}
				}
			}
		});
	}

	void chooseAdvisor(FinanceDemandDetailEntity.SolutionBean bean) {
		CommonSender _s = CommonSenderFactory.createCommonSender();
		_s.setParam("id", bean.needId);
		_s.setParam("advisorId", bean.advisorId);
		new FinanceNeedsChoiceAdvisorRecevier().netDo(context, _s, new NetResopnseImplListener(){
			@Override
			public <T> void onResponse(int optTag, String exception, T response) {
				super.onResponse(optTag, exception, response);
				// Flagging the bean in memory means the rebind from notifyDataSetChanged shows
				// chooseView for this row instead of chooseMeView. The status-change event is then
				// posted through the application.
				bean.isWinBid = true;
				notifyDataSetChanged();
				FinanceSecretApplication.mApplication.sendRootEvent(new FinanceDemandStatusChangedRootEvent());
			}
		});
	}

}
