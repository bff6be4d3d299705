/*
 * Shows the extra details of one investment portfolio passed in the fragment arguments: a
 * three-month return gauge with ranking, a pie/list breakdown and a percentage earnings line
 * chart, switched by two radio tabs. onViewCreated injects the views, runs init to set defaults
 * and listeners, then fills everything from the entity through setinfo. Two argument flags decide
 * whether the advisor name and agency are shown and whether an edit button replaces the ranking.
 * onClick routes the taps: back, tab switching, editing the portfolio's risk profile, loading
 * advisor details and opening a tips page.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTipControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LineChartFillerEaringView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieLineListLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ScaleView;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestModelDetialsEntity;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

import unnamed.AdvisorDetailLoader;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

// 用户投资组合的更多界面
public class MdlPdtProductorInvestModelDetailsMoreFragment extends FinanceSecretFragment implements View.OnClickListener{
	public static final String InvestModelDetails = "InvestModelDetailsEntity";
	@InV(name = "advisorDetails" , on = true)
	LinearLayout advisorDetails;
	@InV(name = "advisorDetailsController")
	LinearLayout advisorDetailsController;
	@InV(name = "chartLayout")
	PieLineListLayout chartLayout;
	//目前只显示百分收益率的折线图
	LineChartFillerEaringView chartView;
	@InV(name = "endLine")
	View endLine;

	/**
	 * Read from the arguments under InvestModelDetails; when that key is missing it stays null and
	 * only init's defaults are shown.
	 */
	MdlPdtInvestModelDetialsEntity entityMore ;

	@InV(name = "layout_earing")
	LinearLayout layout_earing;
	@InV(name = "layout_invest")
	LinearLayout layout_invest;
	@InV(name = "layout_line_chart")
	LineChart layout_line_chart;
	@InV(name = "onlyIndexFundsImage" , on = true)
	ImageView onlyIndexFundsImage;
	@InV(name = "profile_ok" , on=true)
	TextView profile_ok;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "radio_earing")
	RadioButton radio_earing;
	@InV(name = "radio_invest")
	RadioButton radio_invest;
	@InV(name = "scaleView")
	ScaleView scaleView;
	@InV(name = "text_ranking")
	TextView text_ranking;
	@InV(name = "text_ranking_layout")
	RelativeLayout text_ranking_layout;
	@InV(name = "title")
	TextView title;
	@InV(name = "topLine")
	View topLine ;
	boolean showAdvisorInfo = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mdl_pdt_fragment_product_invest_datials_more,
				container, false);
		return view;
	} 

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// getArguments() must be non-null here, so the fragment has to be started with an
		// arguments bundle even when no entity is put in it.
		entityMore = (MdlPdtInvestModelDetialsEntity) getArguments().get(InvestModelDetails);

		// init runs before the null check so the default title, listeners and tab state are set
		// even when there is no entity to show.
		init();
		if (entityMore == null) {
			return;
		}

		ViewHelper.setTextOrEmpty(title, entityMore.getRiskProfileName());

		// For the AGS profile the name from the entity is replaced by that type's own description.
		if (RiskProfileType.AGS.getType().equals(entityMore.getRiskProfile())) {
			title.setText(RiskProfileType.AGS.getDescrible());
		}
		setinfo(entityMore);
		
		
		// Both flags default to false, so a bundle without them gives a read-only view with the
		// advisor block hidden.
		boolean canEdit = getArguments().getBoolean("canEdit", false);
		showAdvisorInfo = getArguments().getBoolean("showAdvisorInfo" ,false);
		
		
		if(showAdvisorInfo){
			advisorDetailsController.setVisibility(View.VISIBLE);
			// name and origin are looked up in the inflated view rather than injected, and are
			// only filled when the advisor block is visible.
			TextView name = (TextView) ViewHolder.findCachedView(view , R.id.name);
			TextView origin = (TextView) ViewHolder.findCachedView(view , R.id.origin);
			ViewHelper.setTextOrEmpty(name, entityMore.fullName);
			ViewHelper.setTextOrEmpty(origin , entityMore.agencyName);
			// The top divider is hidden while the advisor block is shown, and shown otherwise.
			topLine.setVisibility(View.GONE);
		}else{
			advisorDetailsController.setVisibility(View.GONE);
			topLine.setVisibility(View.VISIBLE);
		}
		
		if ( canEdit) {
			// In edit mode the ranking row gives way to the edit button; otherwise the button is
			// INVISIBLE, so it keeps its space in the layout.
			text_ranking_layout.setVisibility(View.GONE);
			profile_ok.setVisibility(View.VISIBLE);
			profile_ok.setText("编辑");
		}else{
			profile_ok.setVisibility(View.INVISIBLE);
		}
	}
	
	// 组合中是否含有非MF类型的产品
	private boolean analyNotOnlyHFund(){
		boolean notOnlyHFund = false;
		if(entityMore == null) return notOnlyHFund;
		if(entityMore.productGroup == null) return notOnlyHFund;
		List<MdlPdtCommonEntity> entitys = entityMore.productGroup;
		for(int index = 0 , size = entitys.size() ; index < size ; index++){
			MdlPdtCommonEntity e = entitys.get(index);
			MdlPdtType type = MdlPdtType.getMdlPdtType(""+ e.getType());
			if(type == MdlPdtType.MF){
				continue;
			}else{
				notOnlyHFund = true;
				break;
			}
		}
		return notOnlyHFund;
	}

	@SuppressWarnings("unused")
	@Override
	public void onResume() {
		super.onResume();
		
	}

	private void init() {
		// Default title, replaced in onViewCreated when an entity is present.
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_invest));
		profole_return.setOnClickListener(this);
		chartLayout.initPieView("", "");
		// The chart wraps the injected LineChart and shows values with point markers and a percent
		// suffix.
		chartView = new LineChartFillerEaringView(
				layout_line_chart, "", rootActivity);
		chartView.setNeedPoint(true);
		chartView.setSuffix("%");
		chartLayout.setShowAllTotal(false);

		chartLayout.setShowChartTitle(false);
		chartLayout.setShowPrecentValue(true);
		// The invest tab starts selected with the earnings layout hidden, the same state onClick
		// sets for radio_invest.
		radio_invest.setChecked(true);
		layout_earing.setVisibility(View.GONE);
		radio_invest.setOnClickListener(this);
		radio_earing.setOnClickListener(this);
		// Any exception from showing endLine is ignored so init still completes.
		try{
			endLine.setVisibility(View.VISIBLE);
		}catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id ==R.id. profole_return) {
			rootActivity.finish();
		} else if (id ==R.id. radio_invest) {
			layout_invest.setVisibility(View.VISIBLE);
			layout_earing.setVisibility(View.GONE);
		} else if (id == R.id.radio_earing) {
			layout_invest.setVisibility(View.GONE);
			layout_earing.setVisibility(View.VISIBLE);
		}else if(id == R.id.profile_ok){//编辑
			// Editing needs a risk profile; with none the tap does nothing. The input fragment
			// receives the matching RiskProfileType and this screen is then finished.
			String riskProfile = entityMore.riskProfile;
			if(riskProfile != null){
				RiskProfileType profileType = RiskProfileType.getRiskProfileType(riskProfile);
				Bundle bundle = new Bundle();
				bundle.putSerializable("AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS", profileType);
				MdlPdtStartActivityHelper.startFragment(attachActivity,this, MdlpdtInvestTemplateTypeInputFragment.class, bundle);
				rootActivity.finish();
			}
		}else if(id==R.id.advisorDetails){//显示顾问的详情
			// Starts a loader for the portfolio's advisorId with the host activity.
			new AdvisorDetailLoader(rootActivity , entityMore.advisorId).start();
		}else if(id == R.id.onlyIndexFundsImage){//只有指数
			goToTips();
		}
	}
	
	private void goToTips(){
		// Opens the tips activity with a fixed value under the extra key, using the alpha fade
		// pair as enter and exit animations.
		Intent iIntent = new Intent(getActivity(), FuctionsFinanceSecretTipControlActivity.class);
		iIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				3137);
		rootActivity.startActivity(iIntent);
		rootActivity.overridePendingTransition(R.anim.sdk_delete_dialog_alpha,
				R.anim.sdk_delete_dialog_alpha_exit);
	}

	private void setinfo(MdlPdtInvestModelDetialsEntity entity) {
		
		// The index-fund image is shown only when the portfolio holds something other than MF
		// products.
		if(analyNotOnlyHFund()){
			onlyIndexFundsImage.setVisibility(View.VISIBLE);
		}else{
			onlyIndexFundsImage.setVisibility(View.GONE);
		}
		// A null three-month return sets a null progress and a ranking of "--". A positive return,
		// e.g. 0.05, is narrowed to float and passed with true; zero or a negative such as -0.02
		// goes through the Double overload. With a return, the ranking reads as label, current
		// rank, a slash and rank count, e.g. "... 3/20".
		scaleView.setstrText("近3月收益");
		Double value = 0.0;
		if (entity.getReturn_3m() == null) {
			scaleView.setMyProgress(entity.getReturn_3m());
			text_ranking.setText(getResources().getString(R.string.fragment_investment_ranking) + " --");
		} else {
			if (entity.getReturn_3m() > 0) {
				value = entity.getReturn_3m();
				float val = Double.valueOf(value).floatValue();
				scaleView.setMyProgress(val, true);
			} else {
				value = entity.getReturn_3m();
				scaleView.setMyProgress(value);
			}
			ViewHelper.setTextOrEmpty(text_ranking, getResources()
					.getString(R.string.fragment_investment_ranking) + " "
					+ entity.getCurrentRank() + "/" + entity.getRankCount());
		}
		// Pie and list setup is shared with the main details fragment through its static helper.
		MdlPdtProductorInvestModelDetailsFragment.initChartLayout(chartLayout, entity);
		// With a null or empty profit trend the line chart is hidden instead of drawn empty.
		if (entity.profitTrend != null && entity.profitTrend.size() > 0) {
			chartView.reHypotheticalAnalysisDetailsFreshChart(entity.profitTrend, "历史走势信息");
		}else{
			layout_line_chart.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
