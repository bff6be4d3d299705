/*
 * Renders a full financial-plan report from one TreasureFullReportEntity passed in the fragment
 * arguments. The report covers client details, the risk questionnaire and profile, the suggested
 * asset allocation, financial health dashboards and pie charts, the plan summary, the product
 * recipe list, and a historical simulation fetched over the network. onViewCreated injects the
 * views and embeds a wave-diagram child fragment. initViewState then fills or hides each section
 * according to which parts of the entity are null, and finally makes the navigation radios match
 * the sections that remain. A pinned copy of the section navigation bar follows the scroll view:
 * onScroll moves it and checks the radio of the section under it, and tapping a radio scrolls to
 * its section. Back and exit go through finishPage, which broadcasts a clear-history event and
 * picks the next screen by platform and return type.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTipControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialReportSuggestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalyAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalysiEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RistAssessInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.HypotheticalAnalyAllInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceSuccessView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinanceExView_UI3;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FocusListView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LineChartFillerView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartCircleCharacterLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartLeftLabelLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartRightLabelLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PointerSweepDashBoard;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ScaleView;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;
import cn.com.dalrelix.zalnetix.sdk.widget.scrollview.ScrollListenerView;
import cn.com.dalrelix.zalnetix.sdk.widget.scrollview.ScrollListenerView.OnScrollListener;

import com.github.mikephil.charting.charts.LineChart;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiIdProvider;
import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.ExpandableLayoutHelper;
import unnamed.HypotheticalAnalysisAdapter;
import unnamed.ReviewsAdapter;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.StringConstants;
import unnamed.TreasureRecipeAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * Acts as its own click, touch and scroll listener and as the content provider for the share
 * dialog, so every callback reads the same fields that initViewState sets up.
 */
public class TreamsureFullReportFragmentOld extends FinanceSecretFragment implements
		OnClickListener, OnTouchListener, OnScrollListener,
		ShareContentProvider {

	String describe = StringConstants.DESCRIBE;
	String titlesString = StringConstants.TITLES;

	/**
	 * Argument key for the required report entity; onViewCreated throws when it is absent, and
	 * addWaveDiagram forwards the same entity to the child fragment under that fragment's own key.
	 */
	public static final String NESSARY_PARAMS = "TreamsureFullReportFragment_NESSARY_PARAMS";
	/**
	 * Argument key for the optional return type; when it is absent, finishPage treats it as the
	 * advisor default and openAdvisorPage sends no client id.
	 */
	public static final String ReturnType_PARAMS = "TreamsureFullReportFragment_ReturnType_PARAMS";

	// 产品流水
	@InV(name = "layout_histroy_products")
	LinearLayout layout_histroy_products;
	@InV(name = "mobileImage")
	ImageView mobileImage;
	/**
	 * Shown only when the plan holds a product that is not MF; tapping it opens the tip page
	 * through openTipControl.
	 */
	@InV(name = "onlyIndexFundsImage", on = true)
	ImageView onlyIndexFundsImage;

	@InV(name = "layout_ptoducts_listview")
	CustomListView layout_ptoducts_listview;

	@InV(name = "id_stickynavlayout_indicator")
	LinearLayout id_stickynavlayout_indicator;
	// 上边的
	@InV(name = "id_stickynavlayout_indicator_top")
	LinearLayout id_stickynavlayout_indicator_top;
	/**
	 * Radio chosen by the last navigation tap; scrollToView checks it after a delay when its
	 * section cannot reach the top, because onScroll skips most radio updates while
	 * isDoOnClickView is set.
	 */
	RadioButton onClickView = null;

	@InV(name = "view_maright")
	View view_maright;

	@InV(name = "layout_button")
	View layout_button;

	@InV(name = "radio_finance_recipes")
	RadioButton radio_finance_recipes;

	@InV(name = "layout_show_histroy_product")
	FrameLayout layout_show_histroy_product;
	// 标题
	@InV(name = "title")
	TextView title;

	@InV(name = "text_report_title_time")
	public TextView text_report_title_time;

	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "profile_image_ok")
	RelativeLayout profile_image_ok;

	@InV(name = "rootLayout_report")
	RelativeLayout rootLayout_report;
	/*** 看历史趋势 ***/
	@InV(name = "layout_history_simulates")
	LinearLayout layout_history_simulates;
	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;

	// 基本信息
	@InV(name = "layout_show_questionnaireControl_info", on = true)
	LinearLayout layout_show_questionnaireControl_info;
	@InV(name = "layout_show_questionnaireControl_info_check")
	CheckBox layout_show_questionnaireControl_info_check;

	/**
	 * Expands and collapses the questionnaire list; it stays null when the report has no
	 * questions, which makes toggleQuestionnaire do nothing.
	 */
	ExpandableLayoutHelper questionnaireControler;

	@InV(name = "fullName")
	public TextView fullName;
	@InV(name = "gender")
	public TextView gender;
	@InV(name = "customer_title_tag")
	public TextView customer_title_tag;
	@InV(name = "customer_title")
	public TextView customer_title;
	@InV(name = "mobile")
	public TextView mobile;
	@InV(name = "age")
	public TextView age;
	@InV(name = "birthplace")
	public TextView birthplace;
	@InV(name = "maritalStatus")
	public TextView maritalStatus;
	@InV(name = "riskProfileName")
	TextView riskProfileName;
	@InV(name = "type_1")
	ImageView type_1;
	@InV(name = "type_2")
	ImageView type_2;
	@InV(name = "type_3")
	ImageView type_3;
	@InV(name = "type_4")
	ImageView type_4;
	@InV(name = "type_5")
	ImageView type_5;
	@InV(name = "text_rist_type")
	TextView text_rist_type;

	@InV(name = "touZiRiskProfile")
	TextView touZiRiskProfile;
	@InV(name = "xinLiRiskProfile")
	TextView xinLiRiskProfile;
	@InV(name = "caiWuRiskProfile")
	TextView caiWuRiskProfile;

	@InV(name = "wenjuan_list")
	public LinearListView wenjuan_list;

	@InV(name = "layout_financial_distribute")
	LinearLayout layout_financial_distribute;

	@InV(name = "layout_exam_title")
	LinearLayout layout_exam_title;

	@InV(name = "layout_title_distribute")
	LinearLayout layout_title_distribute;
	@InV(name = "layout_title_index")
	LinearLayout layout_title_index;
	@InV(name = "layout_title_poit")
	LinearLayout layout_title_poit;

	/**
	 * QQ handle created in initSocialApis and handed, together with api, to the share dialog
	 * helper.
	 */
	private Tencent mTencent;

	@InV(name = "layout_report_rist_questionnaire")
	LinearLayout layout_report_rist_questionnaire;

	@InV(name = "layout_report_risk_evaluating")
	LinearLayout layout_report_risk_evaluating;
	@InV(name = "layout_report_risk_evaluating_view")
	View layout_report_risk_evaluating_view;
	@InV(name = "layout_report_risk_select")
	LinearLayout layout_report_risk_select;
	@InV(name = "layout_report_risk_select_view")
	View layout_report_risk_select_view;

	@InV(name = "layout_report_predicted")
	LinearLayout layout_report_predicted;

	@InV(name = "chartLayout")
	PieChartCircleCharacterLayout chartLayout;
	@InV(name = "layout_debt")
	LinearLayout layout_debt;
	@InV(name = "chartLayout_debt")
	PieChartLeftLabelLayout chartLayout_debt;

	@InV(name = "layout_cost")
	LinearLayout layout_cost;
	@InV(name = "chartLayout_cost")
	PieChartLeftLabelLayout chartLayout_cost;

	@InV(name = "layout_property")
	LinearLayout layout_property;
	@InV(name = "chartLayout_property")
	PieChartRightLabelLayout chartLayout_property;

	@InV(name = "layout_income")
	LinearLayout layout_income;
	@InV(name = "chartLayout_income")
	PieChartRightLabelLayout chartLayout_income;
	/**
	 * 结论
	 */
	@InV(name = "layout_report_result")
	LinearLayout layout_report_result;

	@InV(name = "treasure_list")
	FocusListView treasure_list;

	@InV(name = "text_treasure_tager")
	TextView text_treasure_tager;
	@InV(name = "text_treasure_invest")
	TextView text_treasure_invest;
	@InV(name = "text_treasure_time")
	TextView text_treasure_time;

	// 波动界面
	@InV(name = "layout_report_prediction_success_1")
	FrameLayout waveDiagram;

	@InV(name = "layout_exam_point")
	LinearLayout layout_exam_point;

	@InV(name = "layout_exam_index")
	LinearLayout layout_exam_index;

	// 资产负债表
	@InV(name = "layout_exam_property_debt")
	LinearLayout layout_exam_property_debt;

	@InV(name = "layout_report_finance_point")
	LinearLayout layout_report_finance_point;
	@InV(name = "layout_index_unscramble")
	RelativeLayout layout_index_unscramble;
	@InV(name = "img_index_unscramble")
	ImageView img_index_unscramble;

	@InV(name = "layout_finance_index")
	LinearLayout layout_finance_index;

	@InV(name = "text_financial_index_percentage")
	TextView text_financial_index_percentage;

	@InV(name = "fragment_report_allproperty_number")
	TextView fragment_report_allproperty_number;
	@InV(name = "fragment_report_alldebt_number")
	TextView fragment_report_alldebt_number;
	@InV(name = "fragment_report_cost_number")
	TextView fragment_report_cost_number;
	@InV(name = "fragment_report_allincome_number")
	TextView fragment_report_allincome_number;

	@InV(name = "financeSemicircleSweepViewIncome")
	PointerSweepDashBoard financeSemicircleSweepViewIncome;
	@InV(name = "financeSemicircleSweepViewPremium")
	PointerSweepDashBoard financeSemicircleSweepViewPremium;
	@InV(name = "financeSemicircleSweepViewSaving")
	PointerSweepDashBoard financeSemicircleSweepViewSaving;
	@InV(name = "financeSemicircleSweepViewInvest")
	PointerSweepDashBoard financeSemicircleSweepViewInvest;
	@InV(name = "financeSemicircleSweepViewProperty")
	PointerSweepDashBoard financeSemicircleSweepViewProperty;
	@InV(name = "financeSemicircleSweepViewLiquidity")
	PointerSweepDashBoard financeSemicircleSweepViewLiquidity;

	@InV(name = "layout_title_runchart")
	RelativeLayout layout_title_runchart;

	@InV(name = "layout_report_title_product")
	RelativeLayout layout_report_title_product;
	@InV(name = "layout_report_title_runchart")
	RelativeLayout layout_report_title_runchart;

	@InV(name = "view_chart")
	View view_chart;
	@InV(name = "layout_chart_all")
	LinearLayout layout_chart_all;

	/**
	 * Overall financial health gauge; showFinancialReportDetails draws it without an arrow and
	 * stamps it with the report date.
	 */
	@InV(name = "roundProgressBar_ex_id")
	FinanceExView_UI3 roundProgressBar_ex_id;
	@InV(name = "text_property_range")
	TextView text_property_range;
	@InV(name = "text_debt_range")
	TextView text_debt_range;
	@InV(name = "text_invest_range")
	TextView text_invest_range;
	@InV(name = "text_liquidity_range")
	TextView text_liquidity_range;

	@InV(name = "radio_finance_predicted")
	RadioButton radio_finance_predicted;

	@InV(name = "radio_finance_exam")
	RadioButton radio_finance_exam;

	@InV(name = "text_all_fundss")
	TextView text_all_fundss;
	@InV(name = "text_report_debts_dsc")
	TextView text_report_debts_dsc;
	@InV(name = "text_report_debt_dsc")
	TextView text_report_debt_dsc;
	@InV(name = "text_report_flow_fund_dsc")
	TextView text_report_flow_fund_dsc;
	@InV(name = "tvPremium")
	TextView tvPremium;
	@InV(name = "tvSavings")
	TextView tvSavings;
	@InV(name = "tvInvest")
	TextView tvInvest;
	@InV(name = "tvSuggestProperty")
	TextView tvSuggestProperty;
	@InV(name = "tvSuggestIncome")
	TextView tvSuggestIncome;
	@InV(name = "tvSuggestLiquidity")
	TextView tvSuggestLiquidity;

	@InV(name = "fragment_history_simulate_title")
	TextView fragment_history_simulate_title;

	@InV(name = "layout_report_finance_status")
	LinearLayout layout_report_finance_status;

	@InV(name = "img_flow_fund_up")
	ImageView img_flow_fund_up;
	@InV(name = "img_flow_fund_unusal")
	ImageView img_flow_fund_unusal;

	@InV(name = "img_debt_income_up")
	ImageView img_debt_income_up;

	@InV(name = "img_debt_income_unusual")
	ImageView img_debt_income_unusual;

	@InV(name = "img_invest_property_unusal")
	ImageView img_invest_property_unusal;

	@InV(name = "img_invest_property_up")
	ImageView img_invest_property_up;

	@InV(name = "img_property_debts_unusual")
	ImageView img_property_debts_unusual;

	@InV(name = "img_property_debts_up")
	ImageView img_property_debts_up;

	@InV(name = "radio_custrom_info")
	RadioButton radio_custrom_info;

	@InV(name = "radio_risk")
	RadioButton radio_risk;

	@InV(name = "radio_histery")
	RadioButton radio_histery;

	@InV(name = "layout_title_product")
	RelativeLayout layout_title_product;

	@InV(name = "tvTipsWarningProperty")
	TextView tvTipsWarningProperty;
	@InV(name = "tvTipsWarningIncome")
	TextView tvTipsWarningIncome;
	@InV(name = "tvTipsWarningLiquidity")
	TextView tvTipsWarningLiquidity;
	@InV(name = "tvTipsWarningPremium")
	TextView tvTipsWarningPremium;
	@InV(name = "tvTipsWarningSavings")
	TextView tvTipsWarningSavings;
	@InV(name = "tvTipsWarningInvest")
	TextView tvTipsWarningInvest;

	@InV(name = "tvTipsWarningArrowProperty")
	TextView tvTipsWarningArrowProperty;
	@InV(name = "tvTipsWarningArrowIncome")
	TextView tvTipsWarningArrowIncome;
	@InV(name = "tvTipsWarningArrowLiquidity")
	TextView tvTipsWarningArrowLiquidity;
	@InV(name = "tvTipsWarningArrowPremium")
	TextView tvTipsWarningArrowPremium;
	@InV(name = "tvTipsWarningArrowSavings")
	TextView tvTipsWarningArrowSavings;
	@InV(name = "tvTipsWarningArrowInvest")
	TextView tvTipsWarningArrowInvest;

	/**
	 * Indicator rows; onClick pairs them to toggle the suggestion texts, and
	 * showFinancialReportDetails disables the rows whose ratio is flagged normal.
	 */
	@InV(name = "vProperty", on = true)
	View vProperty;
	@InV(name = "vIncome", on = true)
	View vIncome;
	@InV(name = "vLiquidity", on = true)
	View vLiquidity;
	@InV(name = "vPremium", on = true)
	View vPremium;
	@InV(name = "vSavings", on = true)
	View vSavings;
	@InV(name = "vInvest", on = true)
	View vInvest;

	/**
	 * 微信 ，QQ share
	 */
	@InV(name = "vShare", on = true)
	View vShare;
	/**
	 * WeChat handle; it is created with a null app id when the application does not provide one.
	 */
	private IWXAPI api;

	// 建议
	@InV(name = "vPropertySuggest")
	View vPropertySuggest;
	@InV(name = "vIncomeSuggest")
	View vIncomeSuggest;
	@InV(name = "vLiquiditySuggest")
	View vLiquiditySuggest;
	@InV(name = "vPremiumSuggest")
	View vPremiumSuggest;
	@InV(name = "vSavingsSuggest")
	View vSavingsSuggest;
	@InV(name = "vInvestSuggest")
	View vInvestSuggest;
	@InV(name = "tvSuggestPremium")
	TextView tvSuggestPremium;
	@InV(name = "tvSuggestSavings")
	TextView tvSuggestSavings;
	@InV(name = "tvSuggestInvest")
	TextView tvSuggestInvest;

	@InV(name = "tvPremiumRange")
	TextView tvPremiumRange;
	@InV(name = "tvSavingsRange")
	TextView tvSavingsRange;

	@InV(name = "ivPremiumError")
	ImageView ivPremiumError;
	@InV(name = "ivSavingsError")
	ImageView ivSavingsError;

	@InV(name = "tvConfirm", on = true)
	View tvConfirm;

	// 联系我的理财师
	@InV(name = "vContactPlanner", on = true)
	View vContactPlanner;

	@InV(name = "scrollView")
	ScrollView scrollView;

	/**
	 * Report being shown; it is non-null after onViewCreated, which throws otherwise, and every
	 * section reads from it.
	 */
	private TreasureFullReportEntity fullReportEntity;

	/**
	 * How the page was opened; it may be null, and it decides where finishPage goes and whether
	 * openAdvisorPage passes a client id.
	 */
	private TreamsureFullReportReturnType currentReturnType;

	@InV(name = "layout_white_info")
	RelativeLayout layout_white_info;

	@InV(name = "fragment_report_scoll")
	ScrollListenerView fragment_report_scoll;

	@InV(name = "scaleView")
	ScaleView scaleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without attaching; the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(
				R.layout.fragment_treasure_full_report_old, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run first: every annotated view field is null until it does, and all the
		// setup below reads those fields.
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		// getArguments() must be non-null here, and the bundle must hold the entity under
		// NESSARY_PARAMS.
		fullReportEntity = (TreasureFullReportEntity) getArguments()
				.getSerializable(NESSARY_PARAMS);
		if (fullReportEntity == null) {
			throw new IllegalAccessError("TreasureFullReportEntity 报告类不能为空");
		}
		// Optional; a null value is handled later in finishPage and openAdvisorPage.
		currentReturnType = (TreamsureFullReportReturnType) getArguments()
				.getSerializable(ReturnType_PARAMS);

		// Attaches the wave diagram before initViewState fills and hides the other sections.
		addWaveDiagram();
		initViewState();
		// 隐藏手机图标
		mobileImage.setVisibility(View.GONE);
		// 隐藏手机号
		mobile.setVisibility(View.GONE);
	}

	/**
	 * Hosts a TreamsureWaveDiagFragment in the layout_report_prediction_success_1 container
	 * through the child fragment manager and gives it the same report entity; replace removes any
	 * fragment already in that container instead of stacking a second one.
	 */
	private void addWaveDiagram() {
		waveDiagram.setVisibility(View.VISIBLE);
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		TreamsureWaveDiagFragment fragment = new TreamsureWaveDiagFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("TreamsureWaveDiagFragment_NESSARY_PARAMS",
				fullReportEntity);
		fragment.setArguments(bundle);
		transaction.replace(R.id.layout_report_prediction_success_1, fragment);
		// commit schedules the transaction, so the child view appears on a later main-thread pass.
		transaction.commit();
	}

	/**
	 * Fills the report in a fixed order. The chart helper and the pinned navigation bar come
	 * first. Next, one show method runs for each non-null part of the entity, and that part's
	 * layouts are hidden when it is null. Listeners, social APIs and the network request follow.
	 * refreshNavigationRadios reads the visibilities set above, so it must stay last.
	 */
	private void initViewState() {
		layout_index_unscramble.setOnClickListener(this);
		// The line chart helper must exist before loadHistoricalSimulation runs, because its
		// response path draws into it.
		chartView = new LineChartFillerView(layout_line_chart, "历史走势走势图",
				rootActivity);
		chartView.setYMaxLargeZero(true);
		layout_title_distribute.setVisibility(View.GONE);
		layout_title_index.setVisibility(View.GONE);
		layout_title_poit.setVisibility(View.GONE);
		layout_title_propery_debt.setVisibility(View.GONE);
		layout_all_fund.setVisibility(View.GONE);
		// Uses the report variants of the section headers and hides the plain ones.
		layout_report_title_runchart.setVisibility(View.VISIBLE);
		layout_title_runchart.setVisibility(View.GONE);
		layout_report_title_product.setVisibility(View.VISIBLE);
		layout_title_product.setVisibility(View.GONE);

		// This fragment receives every scroll of the report, which it uses to reposition the
		// pinned bar and update the radios.
		fragment_report_scoll.setOnScrollListener(this);

		id_stickynavlayout_indicator_top.setVisibility(View.VISIBLE);
		// 布局完成后按当前滚动位置刷新吸顶导航
		rootLayout_report.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Replays onScroll at the current offset after each layout pass. This
						// keeps the pinned bar and the checked radio correct when sections change
						// height or visibility, for example when the history response arrives.
						onScroll(0, fragment_report_scoll.getScrollY(), 0, 0);
					}
				});

		// Each pie layout gets its header before showFinancialExamination pushes any data into it.
		chartLayout_property.initPieView("资产");
		chartLayout_debt.initPieView("负债");
		chartLayout_income.initPieView("月收入");
		chartLayout_cost.initPieView("月支出");

		// Rebinds the radio fields to the copies inside id_stickynavlayout_indicator_top, so the
		// listeners, visibility changes and checks below all act on that pinned bar.
		radio_custrom_info = (RadioButton) id_stickynavlayout_indicator_top
				.findViewById(R.id.radio_custrom_info);
		view_custrom_info = id_stickynavlayout_indicator_top
				.findViewById(R.id.view_custrom_info);

		radio_risk = (RadioButton) id_stickynavlayout_indicator_top
				.findViewById(R.id.radio_risk);
		view_risk = id_stickynavlayout_indicator_top
				.findViewById(R.id.view_risk);

		radio_finance_exam = (RadioButton) id_stickynavlayout_indicator_top
				.findViewById(R.id.radio_finance_exam);
		view_finance_exam = id_stickynavlayout_indicator_top
				.findViewById(R.id.view_finance_exam);

		radio_finance_predicted = (RadioButton) id_stickynavlayout_indicator_top
				.findViewById(R.id.radio_finance_predicted);
		view_finance_predicted = id_stickynavlayout_indicator_top
				.findViewById(R.id.view_finance_predicted);

		radio_histery = (RadioButton) id_stickynavlayout_indicator_top
				.findViewById(R.id.radio_histery);
		view_histery = id_stickynavlayout_indicator_top
				.findViewById(R.id.view_histery);

		// The recipes radio has no divider view of its own, unlike the other five.
		radio_finance_recipes = (RadioButton) id_stickynavlayout_indicator_top
				.findViewById(R.id.radio_finance_recipes);

		radio_finance_recipes.setOnClickListener(this);
		radio_histery.setOnClickListener(this);
		radio_finance_predicted.setOnClickListener(this);
		radio_finance_exam.setOnClickListener(this);
		radio_risk.setOnClickListener(this);
		radio_custrom_info.setOnClickListener(this);

		// The planner platform hides layout_button and view_maright; other platforms hide the
		// profile_image_ok share button instead.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			layout_button.setVisibility(View.GONE);
			view_maright.setVisibility(View.GONE);
		} else {
			profile_image_ok.setVisibility(View.GONE);
		}

		// Default title from resources; it is replaced by the plan name when proposalInfo exists,
		// and showReportInfo sets it again later.
		title.setText(RootApplication.getRootApplication()
				.getResources()
				.getString(R.string.fragment_treasure_proposal));
		if (fullReportEntity != null && fullReportEntity.proposalInfo != null) {
			String s = "" + fullReportEntity.proposalInfo.planName;
			title.setText(s);
			ViewHelper.setText(text_report_title_time,
					fullReportEntity.proposalInfo.createdDate);
		}

		// Each block below either fills a section or hides it; refreshNavigationRadios later
		// mirrors these visibilities onto the navigation bar.
		if (fullReportEntity.clientInfo == null) {
			layout_report_client_info.setVisibility(View.GONE);
		} else {
			// 客户信息
			showClientInfo(fullReportEntity.clientInfo);
		}
		// Without questionnaire answers, the questionnaire, the evaluation block and the dividers
		// around them are hidden.
		if (fullReportEntity.riskQuesAndAns == null) {
			layout_report_rist_questionnaire.setVisibility(View.GONE);
			layout_report_risk_evaluating.setVisibility(View.GONE);
			layout_report_risk_evaluating_view.setVisibility(View.GONE);
			layout_report_risk_select_view.setVisibility(View.GONE);
		} else {
			showClientReviews(fullReportEntity.riskQuesAndAns);
		}

		if (fullReportEntity.modelAllocation == null) {
			layout_report_risk_select.setVisibility(View.GONE);
		} else {
			showAssetAllocationChart(fullReportEntity.modelAllocation);
		}

		// risk evaluation
		if (fullReportEntity.riskQuesAndAns == null
				&& fullReportEntity.modelAllocation == null) {
			// The whole risk section, and so its radio, disappears only when both the answers and
			// the model allocation are missing.
			layout_report_rist.setVisibility(View.GONE);
		}

		// The examination header and its divider go only when both the raw figures and the
		// computed report are absent; each of the two is handled on its own below.
		if (fullReportEntity.financialData == null
				&& fullReportEntity.financialReport == null) {
			this.layout_exam_title.setVisibility(View.GONE);
			this.view_finance_exam.setVisibility(View.GONE);
		}
		if (fullReportEntity.financialData == null) {
			this.layout_report_finance_status.setVisibility(View.GONE);
			layout_exam_property_debt.setVisibility(View.GONE);
		} else {
			showFinancialExamination(fullReportEntity.financialData);
		}
		// Without the computed report, the health dashboards, index block, point block and their
		// dividers are all hidden.
		if (fullReportEntity.financialReport == null) {
			layout_property_debt.setVisibility(View.GONE);
			layout_finance_index.setVisibility(View.GONE);
			layout_report_finance_point.setVisibility(View.GONE);
			layout_exam_point.setVisibility(View.GONE);
			layout_exam_index.setVisibility(View.GONE);
			layout_finance_index_view.setVisibility(View.GONE);
			layout_report_finance_point_view.setVisibility(View.GONE);
		} else {
			showFinancialReportDetails(fullReportEntity.financialReport,
					fullReportEntity.financialReportSuggestions);
		}
		// Without proposalInfo, the allocation selector and the predicted summary are hidden, even
		// if modelAllocation filled the selector above.
		if (fullReportEntity.proposalInfo == null) {
			layout_report_risk_select.setVisibility(View.GONE);
			layout_report_risk_select_view.setVisibility(View.GONE);
			this.layout_report_predicted.setVisibility(View.GONE);
		} else {
			showReportInfo(fullReportEntity.proposalInfo);
			showReportSummary(fullReportEntity.proposalInfo);
		}
		// Without formulaInfo, the recipes section is hidden, and refreshNavigationRadios then
		// hides its radio.
		if (fullReportEntity.formulaInfo == null) {
			layout_report_result.setVisibility(View.GONE);
		} else {
			showTreasureRecipes(fullReportEntity.formulaInfo);
		}
		// The history product list starts collapsed while its toggle row stays visible; the
		// checkbox is made non-clickable, so only the row's onClick flips it.
		layout_histroy_products.setVisibility(View.GONE);
		layout_show_histroy_product.setVisibility(View.VISIBLE);
		initClickListeners();
		initSocialApis();
		layout_show_histroy_product_check.setClickable(false);
		layout_show_histroy_product_check.setChecked(false);
		// Starts the asynchronous history request. Its callback may hide the history section after
		// refreshNavigationRadios has already run, which is why the callback also hides the radio
		// itself.
		loadHistoricalSimulation();
		refreshNavigationRadios();
	}

	/**
	 * Shows each navigation radio, and its divider where one exists, only while its target section
	 * is not GONE. It reads the visibilities once, so any later hide must update the radios
	 * itself.
	 */
	private void refreshNavigationRadios() {
		if (layout_report_result.getVisibility() == View.GONE) {
			radio_finance_recipes.setVisibility(View.GONE);
		} else {
			radio_finance_recipes.setVisibility(View.VISIBLE);
		}

		if (layout_history_simulates.getVisibility() == View.GONE) {
			radio_histery.setVisibility(View.GONE);
			view_histery.setVisibility(View.GONE);
		} else {
			radio_histery.setVisibility(View.VISIBLE);
			view_histery.setVisibility(View.VISIBLE);
		}

		if (layout_report_predicted.getVisibility() == View.GONE) {
			radio_finance_predicted.setVisibility(View.GONE);
			view_finance_predicted.setVisibility(View.GONE);
		} else {
			radio_finance_predicted.setVisibility(View.VISIBLE);
			view_finance_predicted.setVisibility(View.VISIBLE);
		}

		if (layout_report_finance_status.getVisibility() == View.GONE) {
			radio_finance_exam.setVisibility(View.GONE);
			view_finance_exam.setVisibility(View.GONE);
		} else {
			radio_finance_exam.setVisibility(View.VISIBLE);
			view_finance_exam.setVisibility(View.VISIBLE);
		}

		if (layout_report_rist.getVisibility() == View.GONE) {
			radio_risk.setVisibility(View.GONE);
			view_risk.setVisibility(View.GONE);
		} else {
			radio_risk.setVisibility(View.VISIBLE);
			view_risk.setVisibility(View.VISIBLE);
		}

		if (layout_report_client_info.getVisibility() == View.GONE) {
			radio_custrom_info.setVisibility(View.GONE);
			view_custrom_info.setVisibility(View.GONE);
		} else {
			radio_custrom_info.setVisibility(View.VISIBLE);
			view_custrom_info.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requests the hypothetical analysis for this client and proposal. No request is made when no
	 * user is logged in or the proposal has no id, and the history section then stays as laid out.
	 * An empty or failed response hides the section and its radio; otherwise
	 * showHypotheticalAnalysis fills it.
	 */
	private void loadHistoricalSimulation() {
		fragment_history_simulate_title.setText("历史收益图");
		if (FinanceSecretApplication.getmApplication().getJoleControlModel()
				.getCurrentUser() == null)
			return;
		if (fullReportEntity == null || fullReportEntity.proposalInfo == null
				|| fullReportEntity.proposalInfo.id == null)
			return;

		CommonSender sender = new CommonSender();
		sender.put("clientId", fullReportEntity.proposalInfo.clientId);
		sender.put("proposalId", fullReportEntity.proposalInfo.id);
		// The request carries the device fingerprint in its code field.
		String fingerPrint = RootApplication.getFingerPrint();

		BeanLoginedRequest requet = new BeanLoginedRequest(sender);
		requet.code = fingerPrint;

		HypotheticalAnalyAllInfoNetRecevier recevier = new HypotheticalAnalyAllInfoNetRecevier();
		recevier.netGetProposalHypotheticalAnalysis(rootActivity, requet,
				new NetResopnseImplListener() {

					@Override
					public <T> void onResponse(int uid, String tag, T result) {
						super.onResponse(uid, tag, result);

						// Only results of the receiver type are handled; other result types are
						// ignored.
						if (result instanceof HypotheticalAnalyAllInfoNetRecevier) {
							switch (uid) {
							case HypotheticalAnalyAllInfoNetRecevier.requestGetProposalHypotheticalAnalysis:
								HypotheticalAnalyAllInfoEntity entity = ((HypotheticalAnalyAllInfoNetRecevier) result).datas;
								// A null entity, a null list and a list of size 0 all count as no
								// history.
								if (entity == null
										|| entity.getHypotheticalAnalysis() == null
										|| entity.getHypotheticalAnalysis()
												.size() < 1) {
									layout_history_simulates.setVisibility(View.GONE);
									radio_histery.setVisibility(View.GONE);
									view_histery.setVisibility(View.GONE);
								} else {
									showHypotheticalAnalysis(entity);
								}
								break;
							default:
								break;
							}
						}
					}

					@Override
					public void onErrorResponse(int uid, String tag,
							VolleyError exception) {
						// A network failure for this request hides the history section the same
						// way an empty result does.
						super.onErrorResponse(uid, tag, exception);
						switch (uid) {
						case HypotheticalAnalyAllInfoNetRecevier.requestGetProposalHypotheticalAnalysis:
							layout_history_simulates.setVisibility(View.GONE);
							radio_histery.setVisibility(View.GONE);
							view_histery.setVisibility(View.GONE);
							break;
						}

					}
				});
	}

	/**
	 * Sets the risk indicator first, then the title from the plan name, overriding the title set
	 * in initViewState.
	 */
	private void showReportInfo(FinanceReportInfoEntity entity) {
		applyRiskProfile(entity);
		ViewHelper.setText(title, entity.getPlanName());
	}

	/**
	 * Takes the WeChat and QQ app ids only if the application implements ApiIdProvider; otherwise
	 * both SDK handles are created with null ids.
	 */
	private void initSocialApis() {
		FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
		// 如果Application实现了ApiIdProvider，则获取app_id
		boolean haveWxAppId = application instanceof ApiIdProvider;
		String wx_app_id = haveWxAppId ? ((ApiIdProvider) application)
				.getWxApiId() : null;
		String qqApiID = haveWxAppId ? ((ApiIdProvider) application)
				.getQQApiId() : null;
		api = WXAPIFactory.createWXAPI(getActivity(), wx_app_id);

		mTencent = Tencent.createInstance(qqApiID, getActivity());

	}

	/**
	 * Wires the header back and share buttons and the two expand rows. The questionnaire checkbox
	 * is disabled and unchecked, so its state changes only through toggleQuestionnaire.
	 */
	private void initClickListeners() {
		// 返回事件
		profole_return.setEnabled(true);
		profile_image_ok.setEnabled(true);
		profile_image_ok.setOnClickListener(this);
		profole_return.setOnClickListener(this);

		// The questionnaire row is null-checked before use; the checkbox below is used without a
		// check and must exist.
		if (layout_show_questionnaireControl_info != null) {
			layout_show_questionnaireControl_info.setEnabled(true);
			layout_show_questionnaireControl_info.setOnClickListener(this);
		}
		layout_show_questionnaireControl_info_check.setEnabled(false);
		layout_show_questionnaireControl_info_check.setChecked(false);
		layout_show_histroy_product.setOnClickListener(this);
	}

	/**
	 * Sums investmentQuota over all recipes into the total fund text and binds the list adapter; a
	 * null or empty list returns before either is touched.
	 */
	private void showTreasureRecipes(List<TreasureRecipeEntity> entity) {
		if (entity == null || entity.size() <= 0)
			return;

		Double total = 0.0D;
		int k = entity.size();
		for (int i = 0; i < k; i++) {
			total += entity.get(i).investmentQuota;
		}
		// Truncates rather than rounds: quotas of 1000.6 and 2000.7 sum to 3001.3 and show as
		// 3001.
		ViewHelper.setText(text_all_fundss, Integer.valueOf(total.intValue()));

		TreasureRecipeAdapter adapter = new TreasureRecipeAdapter(rootActivity,
				entity);
		treasure_list.setAdapter(adapter);
	}

	/**
	 * Fills the success gauge, goal amount, initial investment and period of the plan; a null
	 * entity returns at once.
	 */
	private void showReportSummary(FinanceReportInfoEntity infoEntity) {
		if (infoEntity == null)
			return;
		if (infoEntity.getSuccess() != null) {
			// Success is a fraction, and the cast truncates: 0.876 becomes 87.6 and then a
			// progress of 87.
			int success = (int) ((infoEntity.getSuccess().doubleValue()) * 100);
			roundProgressBar_id.setProgress(success, 0);
		}

		ViewHelper.setText(text_treasure_tager,
				CommonUtils.formatMoney(infoEntity.goalAmount));
		ViewHelper.setText(text_treasure_invest,
				CommonUtils.formatMoney(infoEntity.initialInvestment));
		if (infoEntity.getPeriod() != null) {
			// The period is truncated to whole months, so 12.0 shows as 12 followed by the month
			// suffix; a null period shows --.
			int p = Double.valueOf(infoEntity.getPeriod().doubleValue()).intValue();
			ViewHelper.setText(text_treasure_time, p + "个月");
		} else {
			ViewHelper.setText(text_treasure_time, "--");
		}
	}

	/**
	 * Copies each ratio's description text into its range label; showFinancialReportDetails calls
	 * it as its last step.
	 */
	private void showFinanceReport(FinaceReportEntity finaceReportEntity) {
		ViewHelper.setText(text_property_range,
				finaceReportEntity.libilitiesDescription);
		ViewHelper.setText(text_debt_range,
				finaceReportEntity.debtToIncomeDescription);
		ViewHelper.setText(text_liquidity_range,
				finaceReportEntity.liquidityDescription);
		ViewHelper.setText(text_invest_range,
				finaceReportEntity.investToNetAssetsDescription);
		ViewHelper.setText(tvPremiumRange, finaceReportEntity.premiumDescription);
		ViewHelper.setText(tvSavingsRange, finaceReportEntity.savingsDescription);

	}

	/**
	 * Maps the proposal's risk profile code to one of five indicator slots: PRS at 0, then CSV,
	 * BLC and GRW, up to AGS at 4. A code that maps to no type returns early and leaves the
	 * indicators as they were.
	 */
	private void applyRiskProfile(FinanceReportInfoEntity infoEntity) {
		// riskProfile
		if (RiskProfileType.getRiskProfileType(infoEntity.riskProfile) == null)
			return;
		switch (RiskProfileType.getRiskProfileType(infoEntity.riskProfile)) {
		case AGS:
			showRiskTypeIndicator(4);
			break;
		case BLC:
			showRiskTypeIndicator(2);
			break;
		case CSV:
			showRiskTypeIndicator(1);
			break;
		case GRW:
			showRiskTypeIndicator(3);
			break;
		case PRS:
			showRiskTypeIndicator(0);
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the health-examination section from the computed report: six dashboards, four money
	 * totals, six percent labels, the expandable suggestions and the overall score gauge. A null
	 * report returns before anything is drawn.
	 */
	private void showFinancialReportDetails(FinaceReportEntity entity,
			List<FinancialReportSuggestionEntity> list) {
		if (entity == null)
			return;

		// The arguments are the two band limits, the dial maximum and the ratio string; liquidity
		// uses a dial up to 10 with limits 3 and 6, while the others use dials up to 100.
		setDashBoard(financeSemicircleSweepViewLiquidity, 3f, 6f, 10f,
				entity.liquidityRatio);
		setDashBoard(financeSemicircleSweepViewProperty, 30f, 40f, 100f,
				entity.libilitiesRatio);
		setDashBoard(financeSemicircleSweepViewIncome, 0f, 40f, 100f,
				entity.debtToIncomeRatio);
		setDashBoard(financeSemicircleSweepViewPremium, 5f, 10f, 100f,
				entity.premiumRatio);
		setDashBoard(financeSemicircleSweepViewSaving, 25f, 40f, 100f,
				entity.savingsRatio);
		setDashBoard(financeSemicircleSweepViewInvest, 30f, 70f, 100f,
				entity.investToNetAssetsRatio);

		// 设置数据
		ViewHelper.setText(fragment_report_allproperty_number,
				CommonUtils.formatMoney(entity.getTotalAssets()));
		ViewHelper.setText(fragment_report_alldebt_number,
				CommonUtils.formatMoney(entity.getTotalLiability()));
		ViewHelper.setText(fragment_report_cost_number,
				CommonUtils.formatMoney(entity.getTotalMonthlyExpenses()));
		ViewHelper.setText(fragment_report_allincome_number,
				CommonUtils.formatMoney(entity.getTotalMonthlyIncome()));
		ViewHelper.setPercentText(text_report_debts_dsc, entity.getLibilitiesRatio());
		ViewHelper.setPercentText(text_report_debt_dsc, entity.getDebtToIncomeRatio());
		ViewHelper.setPercentText(text_report_flow_fund_dsc, entity.getLiquidityRatio());
		ViewHelper.setPercentText(tvPremium, entity.getPremiumRatio());
		ViewHelper.setPercentText(tvSavings, entity.getSavingsRatio());
		ViewHelper.setPercentText(tvInvest, entity.getInvestToNetAssetsRatio());

		// Each suggestion begins with the percent text just set on its label, so these calls must
		// follow the setPercentText lines.
		tvSuggestProperty.setText(buildSuggestionText(text_report_debts_dsc,
				entity.libilitiesDescription, entity.libilitiesSuggest));
		tvSuggestIncome.setText(buildSuggestionText(text_report_debt_dsc,
				entity.debtToIncomeDescription, entity.debtToIncomeSuggest));
		tvSuggestLiquidity.setText(buildSuggestionText(
				text_report_flow_fund_dsc, entity.liquidityDescription,
				entity.liquiditySuggest));

		tvSuggestPremium.setText(buildSuggestionText(tvPremium,
				entity.premiumDescription, entity.premiumSuggest));
		tvSuggestSavings.setText(buildSuggestionText(tvSavings,
				entity.savingsDescription, entity.savingsSuggest));
		tvSuggestInvest.setText(buildSuggestionText(tvInvest,
				entity.investToNetAssetsDescription,
				entity.investToNetAssetsSuggest));
		// 指标正常时不可展开建议
		if (entity.isLibilitiesNormal == 0 || entity.isLibilitiesNormal == 3) {
			// Flag values 0 and 3 count as normal. The row is then disabled, so onClick never
			// expands its suggestion; the arrow is hidden, and the label shows the normal text in
			// the resource color. Any other value keeps the row clickable with its warning text,
			// and the five blocks below follow the same rule.
			vProperty.setEnabled(false);
			tvTipsWarningArrowProperty.setVisibility(View.GONE);
			tvTipsWarningProperty.setText("正常");
			tvTipsWarningProperty.setTextColor(rootActivity.getResources()
					.getColor(R.color.ui2_text_41a899));
		}
		if (entity.isDebtToIncomeNormal == 0 || entity.isDebtToIncomeNormal == 3) {
			vIncome.setEnabled(false);
			tvTipsWarningArrowIncome.setVisibility(View.GONE);
			tvTipsWarningIncome.setText("正常");
			tvTipsWarningIncome.setTextColor(rootActivity.getResources()
					.getColor(R.color.ui2_text_41a899));
		}
		if (entity.isLiquidityNormal == 0 || entity.isLiquidityNormal == 3) {
			vLiquidity.setEnabled(false);
			tvTipsWarningArrowLiquidity.setVisibility(View.GONE);
			tvTipsWarningLiquidity.setText("正常");
			tvTipsWarningLiquidity.setTextColor(rootActivity.getResources()
					.getColor(R.color.ui2_text_41a899));
		}
		if (entity.isPremiumNormal == 0 || entity.isPremiumNormal == 3) {
			vPremium.setEnabled(false);
			tvTipsWarningArrowPremium.setVisibility(View.GONE);
			tvTipsWarningPremium.setText("正常");
			tvTipsWarningPremium.setTextColor(rootActivity.getResources()
					.getColor(R.color.ui2_text_41a899));
		}
		if (entity.isSavingsNormal == 0 || entity.isSavingsNormal == 3) {
			vSavings.setEnabled(false);
			tvTipsWarningArrowSavings.setVisibility(View.GONE);
			tvTipsWarningSavings.setText("正常");
			tvTipsWarningSavings.setTextColor(rootActivity.getResources()
					.getColor(R.color.ui2_text_41a899));
		}
		if (entity.isInvestToNetAssetsNormal == 0
				|| entity.isInvestToNetAssetsNormal == 3) {
			vInvest.setEnabled(false);
			tvTipsWarningArrowInvest.setVisibility(View.GONE);
			tvTipsWarningInvest.setText("正常");
			tvTipsWarningInvest.setTextColor(rootActivity.getResources()
					.getColor(R.color.ui2_text_41a899));
		}

		// Runs 100 ms later on the UI thread and sets all six suggestions to GONE.
		// toggleSuggestion only flips between VISIBLE and GONE, so this starting state is what
		// lets the first tap expand a suggestion.
		tvSuggestIncome.postDelayed(new Runnable() {
			@Override
			public void run() {
				tvSuggestProperty.setVisibility(View.GONE);
				tvSuggestIncome.setVisibility(View.GONE);
				tvSuggestLiquidity.setVisibility(View.GONE);
				tvSuggestPremium.setVisibility(View.GONE);
				tvSuggestSavings.setVisibility(View.GONE);
				tvSuggestInvest.setVisibility(View.GONE);
			}
		}, 100);
		// The overall score drives the gauge; the report date is formatted as yyyy-MM-dd in the
		// default locale.
		int score = entity.getFinancialHealth();// 总评
		roundProgressBar_ex_id.setDrawArrow(false);
		roundProgressBar_ex_id.setUpdateDate(new SimpleDateFormat("yyyy-MM-dd")
				.format(entity.getCreatedDate()));
		roundProgressBar_ex_id.setProgress(score);
		// healthRatio is placed inside an HTML font tag, so for a value of 80 the highlighted part
		// reads 80%.
		text_financial_index_percentage.setText(Html.fromHtml("您比<font color="
				+ '#' + "ff700d>" + entity.healthRatio
				+ "%</font>的用户财富配置更健康"));
		showFinanceReport(entity);
	}

	/**
	 * Sets the dial bands, then parses the ratio after removing every % sign, so "12.5%" gives
	 * 12.5. A null or unparsable string throws inside the try, and the dial falls back to 0.
	 */
	private void setDashBoard(PointerSweepDashBoard pointerSweepDashBoard,
			float normal1, float normal2, float max, String progress) {
		pointerSweepDashBoard.setUp(normal1, normal2, max);
		try {
			pointerSweepDashBoard.setProgress(Float.parseFloat(progress
					.replace("%", "")));
		} catch (Exception e) {
			pointerSweepDashBoard.setProgress(0.0f);
		}
	}

	/**
	 * Joins the label's current text, a full-width comma, the description, a full-width stop and
	 * the suggestion. With label 35%, description D and suggestion S, the result is 35%，D。S.
	 * StringBuilder appends a null description or suggestion as the word null.
	 */
	private String buildSuggestionText(TextView pre, String description,
			String content) {
		StringBuilder builder = new StringBuilder(pre.getText());
		builder.append("，").append(description).append("。").append(content);
		return builder.toString();
	}

	/**
	 * Builds four pie charts from the raw figures: assets, liabilities, monthly income and monthly
	 * expenses. A slice is added only for a non-null amount whose int value is above zero, so
	 * zeros and negatives never appear. A chart with no slices has its layout hidden, and when all
	 * four are empty the whole chart area, its divider and the distribution header go too.
	 */
	private void showFinancialExamination(FinaceExaminationEntity entity) {
		if (entity == null)
			return;

		// 资产
		List<FinaceBaseDataEntity> propertyEntities = new ArrayList<FinaceBaseDataEntity>();
		// intValue truncates the amount, so 1500.9 becomes a slice of 1500 and 0.5 is dropped as
		// zero; the BigDecimal round trip keeps the same int.
		if (entity.getDptAssets() != null && entity.getDptAssets().intValue() > 0)
			propertyEntities.add(new FinaceBaseDataEntity("存款",
					BigDecimal.valueOf(entity.getDptAssets().intValue()).intValue() + ""));

		if (entity.getSopAssets() != null && entity.getSopAssets().intValue() > 0)
			propertyEntities.add(new FinaceBaseDataEntity("自住房产",
					BigDecimal.valueOf(entity.getSopAssets().intValue()).intValue() + ""));

		if (entity.getFnaAssets() != null && entity.getFnaAssets().intValue() > 0)
			propertyEntities.add(new FinaceBaseDataEntity("金融资产",
					BigDecimal.valueOf(entity.getFnaAssets().intValue()).intValue() + ""));

		if (entity.getPptAssets() != null && entity.getPptAssets().intValue() > 0)
			propertyEntities.add(new FinaceBaseDataEntity("其他物业",
					BigDecimal.valueOf(entity.getPptAssets().intValue()).intValue() + ""));

		if (entity.getOasAssets() != null && entity.getOasAssets().intValue() > 0)
			propertyEntities.add(new FinaceBaseDataEntity("其他资产",
					BigDecimal.valueOf(entity.getOasAssets().intValue()).intValue() + ""));

		if (propertyEntities.size() > 0)
			chartLayout_property.reFinaceBaseDataEntityFreshChart(
					propertyEntities, "总资产");
		else
			layout_property.setVisibility(View.GONE);

		// 负债
		List<FinaceBaseDataEntity> debtEntities = new ArrayList<FinaceBaseDataEntity>();
		if (entity.getOmlLiability() != null && entity.getOmlLiability().intValue() > 0)
			debtEntities.add(new FinaceBaseDataEntity("按揭尚欠余额",
					BigDecimal.valueOf(entity.getOmlLiability().intValue()).intValue() + ""));
		if (entity.getOlnLiability() != null && entity.getOlnLiability().intValue() > 0)
			debtEntities.add(new FinaceBaseDataEntity("其他贷款",
					BigDecimal.valueOf(entity.getOlnLiability().intValue()).intValue() + ""));
		if (debtEntities.size() > 0)
			chartLayout_debt.reFinaceBaseDataEntityFreshChart(
					debtEntities, "总负债");
		else
			layout_debt.setVisibility(View.GONE);

		// 收入
		List<FinaceBaseDataEntity> incomeEntities = new ArrayList<FinaceBaseDataEntity>();
		if (entity.getSlrIncome() != null && entity.getSlrIncome().intValue() > 0)
			incomeEntities.add(new FinaceBaseDataEntity("薪资",
					BigDecimal.valueOf(entity.getSlrIncome().intValue()).intValue() + ""));
		if (entity.getOicIncome() != null && entity.getOicIncome().intValue() > 0)
			incomeEntities.add(new FinaceBaseDataEntity("其他收入",
					BigDecimal.valueOf(entity.getOicIncome().intValue()).intValue() + ""));
		if (incomeEntities.size() > 0)
			chartLayout_income.reFinaceBaseDataEntityFreshChart(
					incomeEntities, "月收入");
		else
			layout_income.setVisibility(View.GONE);

		// 支出
		List<FinaceBaseDataEntity> costEntities = new ArrayList<FinaceBaseDataEntity>();
		if (entity.getHepExpense() != null && entity.getHepExpense().intValue() > 0)
			costEntities.add(new FinaceBaseDataEntity("日常开支",
					BigDecimal.valueOf(entity.getHepExpense().intValue()).intValue() + ""));

		if (entity.getResExpense() != null && entity.getResExpense().intValue() > 0)
			costEntities.add(new FinaceBaseDataEntity("定期储蓄",
					BigDecimal.valueOf(entity.getResExpense().intValue()).intValue() + ""));

		if (entity.getMpmExpense() != null && entity.getMpmExpense().intValue() > 0)
			costEntities.add(new FinaceBaseDataEntity("房屋按揭",
					BigDecimal.valueOf(entity.getMpmExpense().intValue()).intValue() + ""));

		if (entity.getRexExpense() != null && entity.getRexExpense().intValue() > 0)
			costEntities.add(new FinaceBaseDataEntity("租金",
					BigDecimal.valueOf(entity.getRexExpense().intValue()).intValue() + ""));

		if (entity.getLieExpense() != null && entity.getLieExpense().intValue() > 0)
			costEntities.add(new FinaceBaseDataEntity("保险费用",
					BigDecimal.valueOf(entity.getLieExpense().intValue()).intValue() + ""));

		if (entity.getOlrExpense() != null && entity.getOlrExpense().intValue() > 0)
			costEntities.add(new FinaceBaseDataEntity("其他偿还借款",
					BigDecimal.valueOf(entity.getOlrExpense().intValue()).intValue() + ""));
		if (entity.getOexExpense() != null && entity.getOexExpense().intValue() > 0)
			costEntities.add(new FinaceBaseDataEntity("其他费用",
					BigDecimal.valueOf(entity.getOexExpense().intValue()).intValue() + ""));

		if (costEntities.size() > 0)
			chartLayout_cost.reFinaceBaseDataEntityFreshChart(
					costEntities, "月支出");
		else
			layout_cost.setVisibility(View.GONE);

		// Collapses the whole distribution block only when every one of the four lists came out
		// empty.
		if (propertyEntities.size() <= 0
				&& debtEntities.size() <= 0
				&& incomeEntities.size() <= 0
				&& costEntities.size() <= 0) {
			layout_chart_all.setVisibility(View.GONE);
			view_chart.setVisibility(View.GONE);
			layout_financial_distribute.setVisibility(View.GONE);
		}
	}

	/**
	 * Draws the suggested allocation as a pie with one slice per entry, using the type name and
	 * the fraction times 100 as a float string, so 0.25 becomes 25.0. A null or empty list returns
	 * before the chart is configured.
	 */
	private void showAssetAllocationChart(List<RistAssessInfoEntity> list) {
		if (list == null || list.size() < 1)
			return;
		chartLayout.setShowAllTotal(false);
		chartLayout.initPieView("建议资产比例分布图", "资产分布比例", "建议资产", "配置比例");
		chartLayout.setShowChartTitle(false);// 不显示标题
		List<FinaceBaseDataEntity> financeBaseDataEntities = new ArrayList<FinaceBaseDataEntity>();
		for (int i = 0; i < list.size(); i++) {
			financeBaseDataEntities.add(new FinaceBaseDataEntity(list.get(i)
					.getAssetTypeName(), Double.valueOf(list.get(i)
					.getAssetAllocPer() * 100).floatValue() + ""));
		}
		chartLayout.setTwoPoint(true);
		chartLayout.reFinaceBaseDataEntityFreshChart(financeBaseDataEntities,
				"建议资产分布比例分布图");

	}

	/**
	 * Binds the questionnaire answers, collapses the list to two rows and creates its expand
	 * helper, then sets the three sub-profile descriptions and the overall profile name; a null
	 * entity returns at once.
	 */
	private void showClientReviews(ClientReviewsEntity entity) {
		if (entity == null)
			return;
		if (entity.questions != null) {
			ReviewsAdapter adapter = new ReviewsAdapter(rootActivity,
					entity.questions);
			wenjuan_list.setAdapter(adapter);
			// 默认只显示两条问卷的高度
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			// An unspecified spec lets the first row report its natural height. The
			// collapsed list shows exactly two rows, so 60 px rows give a height of 120.
			View item = adapter.getView(0, null, null);
			item.measure(widthSpec, heightSpec);
			int itemHeight = item.getMeasuredHeight();
			wenjuan_list.getLayoutParams().height = itemHeight * 2;
			wenjuan_list.requestLayout();
			// The helper is built after the collapsed height is set, so it starts from the two-row
			// state that toggleQuestionnaire expands from.
			questionnaireControler = new ExpandableLayoutHelper(wenjuan_list);
		}
		// getRiskProfileType is dereferenced directly, so each non-null code here must map to a
		// known type.
		if (entity.touZiRiskProfile != null) {
			ViewHelper.setText(touZiRiskProfile, RiskProfileType
					.getRiskProfileType(entity.touZiRiskProfile).getDescrible());
		}
		if (entity.caiWuRiskProfile != null) {
			ViewHelper.setText(caiWuRiskProfile, RiskProfileType
					.getRiskProfileType(entity.caiWuRiskProfile).getDescrible());
		}
		if (entity.xinLiRiskProfile != null) {
			ViewHelper.setText(xinLiRiskProfile, RiskProfileType
					.getRiskProfileType(entity.xinLiRiskProfile).getDescrible());
		}
		if (entity.riskProfileName != null) {
			// For the AGS profile, the type's own description replaces the server-supplied name;
			// other profiles show riskProfileName as given.
			if (RiskProfileType.AGS.getType().equals(entity.riskProfile)) {
				riskProfileName.setText(RiskProfileType.AGS.getDescrible());
			} else {
				ViewHelper.setText(riskProfileName, entity.riskProfileName);
			}
		}
	}

	/**
	 * Shows the indicator at the given index and makes the other four INVISIBLE, which keeps their
	 * space so the row does not shift; an index outside 0 to 4 hides all five.
	 */
	private void showRiskTypeIndicator(int index) {
		ImageView[] views = { type_1, type_2, type_3, type_4, type_5 };
		for (int i = 0; i < views.length; i++) {
			if (index == i) {
				views[i].setVisibility(View.VISIBLE);
			} else {
				views[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Fills the client fields, then hides every field whose value is null or empty.
	 */
	private void showClientInfo(ClientInfoEntity entity) {
		ViewHelper.setText(fullName, entity.fullName);
		ViewHelper.setText(gender, entity.gender);
		if (CommonUtils.isNotEmpty(entity.title)) {
			// 职称格式为 "标签,职称"
			String[] titles = entity.title.split(",");
			// With "A,B" the tag shows A and the title shows B, and any parts after the second are
			// ignored; with no comma, the tag is hidden and the whole value goes to the title.
			if (titles.length > 1) {
				customer_title_tag.setText(titles[0]);
				customer_title_tag.setVisibility(View.VISIBLE);
				ViewHelper.setText(customer_title, titles[1]);
			} else {
				ViewHelper.setText(customer_title, titles[0]);
				customer_title_tag.setVisibility(View.GONE);
			}
		}
		ViewHelper.setText(mobile, entity.mobile);
		// The suffix is added only to a non-empty age, so an empty age never shows as a bare
		// suffix.
		if (entity.age != null && !"".equals(entity.age)) {
			ViewHelper.setText(age, entity.age + "岁");
		}
		ViewHelper.setText(birthplace, entity.birthplace);
		ViewHelper.setText(maritalStatus, entity.maritalStatus);
		hideIfEmpty(fullName, entity.fullName);
		hideIfEmpty(gender, entity.gender);
		hideIfEmpty(mobile, entity.mobile);
		hideIfEmpty(age, entity.age);
		hideIfEmpty(birthplace, entity.birthplace);
		hideIfEmpty(maritalStatus, entity.maritalStatus);
		customer_title.setVisibility(View.GONE);
	}

	/**
	 * Hides the view when the value is null or empty; it never makes a view visible again.
	 */
	public void hideIfEmpty(TextView view, String value) {
		if (value == null || "".equals(value)) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Dispatches every click by view id: header exit and share, the section expanders, dialogs and
	 * external pages, the navigation radios that scroll to their section, and the six indicator
	 * rows that toggle suggestion texts.
	 */
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.profole_return) {// 退出
			finishPage();
		} else if (i == R.id.profile_image_ok) {// 分享
			ViewHelper.disableBriefly(v);
			showShareDialog();
		} else if (i == R.id.btn_prediction_recommend) {
		} else if (i == R.id.layout_show_questionnaireControl_info) {
			toggleQuestionnaire(questionnaireControler);
		} else if (i == R.id.layout_show_finance_info) {

		} else if (i == R.id.vContactPlanner) {// 联系理财师
			openAdvisorPage();
		} else if (i == R.id.vShare) {// 分享
			ViewHelper.disableBriefly(v);
			showShareDialog();
		} else if (i == R.id.tvConfirm) {
			openFinanceTopControl();
		} else if (i == R.id.layout_show_histroy_product) {
			// The checkbox only mirrors the list state here, since initViewState made it
			// non-clickable.
			if (layout_show_histroy_product_check.isChecked()) {
				layout_show_histroy_product_check.setChecked(false);
				layout_histroy_products.setVisibility(View.GONE);
			} else {
				layout_show_histroy_product_check.setChecked(true);
				layout_histroy_products.setVisibility(View.VISIBLE);
			}
		} else if (i == R.id.layout_index_unscramble) {
			DialogHelper.showExamDialog(getActivity());
		} else if (i == R.id.radio_finance_recipes) {
			// onClickView is recorded before scrolling, so the delayed check in scrollToView marks
			// this radio.
			onClickView = radio_finance_recipes;
			scrollToView(layout_report_result);
		} else if (i == R.id.radio_histery) {
			onClickView = radio_histery;
			scrollToView(layout_history_simulates);
		} else if (i == R.id.radio_finance_predicted) {
			onClickView = radio_finance_predicted;
			scrollToView(layout_report_predicted);
		} else if (i == R.id.radio_finance_exam) {
			onClickView = radio_finance_exam;
			scrollToView(layout_exam_title);
		} else if (i == R.id.radio_risk) {
			onClickView = radio_risk;
			scrollToView(layout_report_rist);
		} else if (i == R.id.radio_custrom_info) {
			onClickView = radio_custrom_info;
			scrollToView(layout_report_client_info);
		} else if (i == R.id.onlyIndexFundsImage) {
			openTipControl();
		}
		// 同一行的两个指标建议同时展开或收起
		else if (i == R.id.vProperty) {
			// Rows are paired: property with income, liquidity with premium, and savings with
			// invest. A tap toggles the row's own suggestion and, if the partner's suggestion is
			// open, closes it and turns its arrow, so at most one suggestion of a pair is open
			// after any tap.
			toggleSuggestion(v, tvSuggestProperty, tvTipsWarningArrowProperty);
			if (tvSuggestIncome.getVisibility() == View.VISIBLE) {
				toggleSuggestion(v, tvSuggestIncome, tvTipsWarningArrowIncome);
			}
		} else if (i == R.id.vIncome) {
			toggleSuggestion(v, tvSuggestIncome, tvTipsWarningArrowIncome);
			if (tvSuggestProperty.getVisibility() == View.VISIBLE) {
				toggleSuggestion(v, tvSuggestProperty,
						tvTipsWarningArrowProperty);
			}
		} else if (i == R.id.vLiquidity) {
			toggleSuggestion(v, tvSuggestLiquidity, tvTipsWarningArrowLiquidity);
			if (tvSuggestPremium.getVisibility() == View.VISIBLE) {
				toggleSuggestion(v, tvSuggestPremium, tvTipsWarningArrowPremium);
			}
		} else if (i == R.id.vPremium) {
			toggleSuggestion(v, tvSuggestPremium, tvTipsWarningArrowPremium);
			if (tvSuggestLiquidity.getVisibility() == View.VISIBLE) {
				toggleSuggestion(v, tvSuggestLiquidity,
						tvTipsWarningArrowLiquidity);
			}
		} else if (i == R.id.vSavings) {
			toggleSuggestion(v, tvSuggestSavings, tvTipsWarningArrowSavings);
			if (tvSuggestInvest.getVisibility() == View.VISIBLE) {
				toggleSuggestion(v, tvSuggestInvest, tvTipsWarningArrowInvest);
			}
		} else if (i == R.id.vInvest) {
			toggleSuggestion(v, tvSuggestInvest, tvTipsWarningArrowInvest);
			if (tvSuggestSavings.getVisibility() == View.VISIBLE) {
				toggleSuggestion(v, tvSuggestSavings, tvTipsWarningArrowSavings);
			}
		}
	}

	/**
	 * Flips the suggestion between VISIBLE and GONE, turning the arrow to 90 degrees when closed
	 * and -90 when open; an INVISIBLE suggestion is left as it is.
	 */
	private void toggleSuggestion(View v, View vSuggest, View vArrow) {
		int visibility = vSuggest.getVisibility();
		if (visibility == View.VISIBLE) {
			vSuggest.setVisibility(View.GONE);
			vArrow.setRotation(90f);
		} else if (visibility == View.GONE) {
			vSuggest.setVisibility(View.VISIBLE);
			vArrow.setRotation(-90f);
		}
	}

	/**
	 * Opens the top-control activity with a fixed fragment index and the logged-in user's id; it
	 * expects a current user to exist.
	 */
	private void openFinanceTopControl() {
		final UserModel currentUser = getFinanceSecretApplication()
				.getJoleControlModel().getCurrentUser();
		Intent intent = new Intent(getActivity(),
				FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
		intent.putExtra("FRAGMENT_CliectId", currentUser.id);
		startActivity(intent);
	}

	/**
	 * Opens the tip-control activity with its fragment index and the fade transition animations,
	 * starting it from rootActivity.
	 */
	private void openTipControl() {
		Intent intent = new Intent(getActivity(),
				FuctionsFinanceSecretTipControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3137);
		rootActivity.startActivity(intent);
		rootActivity.overridePendingTransition(
				R.anim.sdk_delete_dialog_alpha,
				R.anim.sdk_delete_dialog_alpha_exit);
	}

	/**
	 * Scrolls so the tapped section sits just under the pinned bar, or as close as the content
	 * length allows.
	 */
	private void scrollToView(View oneView) {
		int offset = 0;
		int titleHeigth = id_stickynavlayout_indicator_top.getMeasuredHeight();

		int windowHeight = fragment_report_scoll.getHeight();
		int scrollHeight = fragment_report_scoll.computeVerticalScrollRange();
		// The target offset places the section under the bar: a top of 800 with a 100 px bar gives
		// 700.
		int targetViewTopAtScrollY = oneView.getTop() - titleHeigth - offset;

		int targetViewHeight = windowHeight + targetViewTopAtScrollY;
		// A section near the end cannot reach the top. With a window of 1000, a range of 3000 and
		// a target of 2400, the sum 3400 exceeds 3000, so the view scrolls to 2400 - 400 - 10 =
		// 1990, which is 10 px above the end.
		if (targetViewHeight > scrollHeight) {
			// 目标无法滚到顶部时，滚到底并延迟选中对应的导航
			isDoOnClickView = true;
			// While the flag is set, onScroll skips all its section checks except the recipes
			// threshold test, so the scroll does not move the selection off the clicked radio.
			fragment_report_scoll.scrollTo(0, targetViewTopAtScrollY
					- (targetViewHeight - scrollHeight) - 10);

			// After 200 ms the tapped radio is checked and onScroll resumes normal tracking.
			fragment_report_scoll.postDelayed(new Runnable() {
				@Override
				public void run() {
					onClickView.setChecked(true);
					isDoOnClickView = false;
				}
			}, 200);
		} else {
			fragment_report_scoll.scrollTo(0, targetViewTopAtScrollY);
		}

	}

	/**
	 * Back is always consumed, since finishPage returns true on every path.
	 */
	@Override
	public boolean onBackPressed() {
		return finishPage();
	}

	/**
	 * Opens the advisor search. With a return type set, it also passes the proposal's client id as
	 * a Long, which needs proposalInfo and its clientId to be non-null.
	 */
	private void openAdvisorPage() {
		Intent intent = new Intent(getActivity(), FindAdvisorActivity.class);
		if (currentReturnType == null) {
			startActivity(intent);
			return;
		}
		intent.putExtra("client_id",
				Long.valueOf(fullReportEntity.proposalInfo.clientId.longValue()));
		startActivity(intent);
	}

	/**
	 * Expands or collapses the questionnaire and keeps the checkbox in step. On collapse it
	 * scrolls up by the helper's height delta so the view stays near the section. A null helper,
	 * as when there are no questions, does nothing.
	 */
	private void toggleQuestionnaire(ExpandableLayoutHelper controler) {
		if (controler != null) {
			if (!controler.isExpanded()) {
				controler.expand();
				layout_show_questionnaireControl_info_check.setChecked(true);
			} else {
				controler.collapse();
				fragment_report_scoll.scrollBy(0, -controler.getHeightDelta());
				layout_show_questionnaireControl_info_check.setChecked(false);
			}
		}
	}

	/**
	 * Broadcasts ClearHirstoryPageRootEvent first, and onEventMainThread answers that event by
	 * finishing rootActivity. On the planner platform, a null return type becomes
	 * DefalutForAdvisor and takes the default branch. FinanceProgammeFragment with a client id
	 * starts the single-task activity with that id and returns without finishing; without an id,
	 * it finishes the activity. UI2_HomeFinanceSecretPlanningActivity finishes the current
	 * activity. Other platforms finish rootActivity, and every path returns true.
	 */
	private boolean finishPage() {
		getFinanceSecretApplication()
				.sendRootEvent(new ClearHirstoryPageRootEvent());
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			// 有可能传null 进来
			if (currentReturnType == null) {
				currentReturnType = TreamsureFullReportReturnType.DefalutForAdvisor;
			}
			switch (currentReturnType) {
			case FinanceProgammeFragment:
				if (fullReportEntity != null
						&& fullReportEntity.proposalInfo != null
						&& fullReportEntity.proposalInfo.clientId != null) {
					Intent intent = new Intent(getActivity(),
							FuctionsFinanceSecretSingleTaskControlActivity.class);
					intent.putExtra(
							"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
							1126);
					Bundle bundle = new Bundle();
					bundle.putLong("FRAGMENT_CliectId",
							fullReportEntity.proposalInfo.clientId.longValue());
					intent.putExtras(bundle);
					startActivity(intent);
					return true;
				}
				getActivity().finish();
				break;
			case UI2_HomeFinanceSecretPlanningActivity:
				break;
			default:
				rootActivity.finish();
				return true;
			}
			getActivity().finish();
			return true;
		}
		rootActivity.finish();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private ShareDialogHelper shareControl;

	/**
	 * Creates the share dialog helper once, with this fragment as the content provider and both
	 * SDK handles, then reuses it on later taps; initSocialApis must have run first so that api
	 * and mTencent are set.
	 */
	private void showShareDialog() {
		if (shareControl == null) {
			shareControl = new ShareDialogHelper(rootActivity, this, api,
					mTencent, true);
		}
		shareControl.showShareDialog();
	}

	/**
	 * Shares the proposal's image URL when it is present and non-empty, and a fixed fallback page
	 * address otherwise.
	 */
	@Override
	public String doProcessingShareURL() {
		if (fullReportEntity != null && fullReportEntity.proposalInfo != null
				&& CommonUtils.isNotEmpty(fullReportEntity.proposalInfo.imageUrl))
			return fullReportEntity.proposalInfo.imageUrl;
		return "http://www.share.example/H5web/ShareWeb.aspx?";
	}

	/**
	 * Builds the share text from the resource description; only the planner variant includes the
	 * client's full name.
	 */
	@Override
	public String doProcessingShareContent() {
		String string = null;
		if (fullReportEntity != null && fullReportEntity.clientInfo != null) {
			string = fullReportEntity.clientInfo.fullName + "";
		}
		String describeText = RootApplication.getRootApplication().getResources()
				.getString(R.string.share_plan_reportdescribe);
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			string = "刚在示例应用给" + string + describeText;
		} else {
			string = "刚在示例应用" + describeText;
		}

		return string;
	}

	/**
	 * Returns the plan name of the proposal, or null when there is no proposalInfo.
	 */
	@Override
	public String doProcessingShareTitle() {
		String string = null;
		if (fullReportEntity != null && fullReportEntity.proposalInfo != null) {
			string = fullReportEntity.proposalInfo.planName + "";
		}
		if (string == null)
			return null;
		return string;
	}

	@Override
	public String doProcessingThumbURL() {
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication()
				.getCurrentPlatform();
		if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {
			return "";
		} else if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) {
			return "";
		} else {
			return "";
		}
	}

	/**
	 *
	 * 判断方案中是否含有非 MF 类型的产品
	 *
	 * @return true:含有，false:全部是 MF
	 */
	private boolean hasNonIndexFund() {
		if (fullReportEntity == null)
			return false;
		if (fullReportEntity.formulaInfo == null)
			return false;
		List<TreasureRecipeEntity> list = fullReportEntity.formulaInfo;
		// Returns true at the first recipe whose asset type maps to anything other than MF, null
		// included; an empty list yields false.
		for (int i = 0; i < list.size(); i++) {
			MdlPdtType type = MdlPdtType.getMdlPdtType(list.get(i)
					.getAssetType() + "");
			if (type != MdlPdtType.MF) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 历史收益走势 start
	 */

	@InV(name = "layout_line_chart")
	LineChart layout_line_chart;

	/**
	 * Line chart helper built in initViewState and refreshed from the history response.
	 */
	LineChartFillerView chartView;
	@InV(name = "layout_show_histroy_product_check")
	CheckBox layout_show_histroy_product_check;

	/**
	 * Fills the history section from the response: the average-return scale, the delayed line
	 * chart, the start and end values and dates, the product list and the index-fund notice. It
	 * can still hide the whole section when a fund lacks a start price.
	 */
	private void showHypotheticalAnalysis(
			final HypotheticalAnalyAllInfoEntity entity) {
		// The average return is a fraction shown as a percent, so 0.052 gives 5.2. Only a positive
		// value starts a new Thread running scaleView; zero or negative values are set without
		// one.
		if (entity.getAverageReturn() > 0) {
			scaleView
					.setMyProgress(entity.getAverageReturn().doubleValue() * 100);
			new Thread(scaleView).start();
		} else {
			double averageReturn = entity.getAverageReturn();
			averageReturn = averageReturn * 100;
			scaleView.setMyProgress(averageReturn);
		}

		// Chart data is pushed 100 ms later through the UI thread's queue, posted via
		// profole_return.
		profole_return.postDelayed(new Runnable() {
			@Override
			public void run() {
				chartView.reHypotheticalAnalysisDetailsFreshChart(
						entity.hypotheticalAnalysisDetails, "历史走势信息");
			}
		}, 100);
		CommonUtils.setMoneyText(text_star_earing, entity.getTotalStartValue());
		CommonUtils.setMoneyText(text_end_earing, entity.getTotalEndValue());

		ViewHelper.setText(text_time_star, entity.getStartDate());
		ViewHelper.setText(text_time_end, entity.getEndDate());
		if (entity.getHypotheticalAnalysis() == null
				|| entity.getHypotheticalAnalysis().size() == 0) {
			layout_null_info.setVisibility(View.VISIBLE);
		} else {
			HypotheticalAnalysisAdapter adapter = new HypotheticalAnalysisAdapter(
					rootActivity, entity.getHypotheticalAnalysis());
			layout_ptoducts_listview.setAdapter(adapter);
			for (int i = 0; i < entity.getHypotheticalAnalysis().size(); i++) {
				HypotheticalAnalysiEntity analysis = entity
						.getHypotheticalAnalysis().get(i);
				// A single MF product without a start price hides the whole history section and
				// its radio, even though the adapter is already bound.
				if ("MF".equals(analysis.getProductTypeCode())
						&& analysis.getStartPrice() == null) {
					layout_history_simulates.setVisibility(View.GONE);
					radio_histery.setVisibility(View.GONE);
					view_histery.setVisibility(View.GONE);
					break;
				}
			}
		}
		// The notice image shows whenever the formula holds a product that is not MF.
		if (hasNonIndexFund()) {
			onlyIndexFundsImage.setVisibility(View.VISIBLE);
		} else {
			onlyIndexFundsImage.setVisibility(View.GONE);
		}
	}

	@InV(name = "layout_finance_index_view")
	View layout_finance_index_view;

	@InV(name = "layout_report_finance_point_view")
	View layout_report_finance_point_view;
	// 期初
	@InV(name = "text_star_earing")
	TextView text_star_earing;
	// 期末
	@InV(name = "text_end_earing")
	TextView text_end_earing;
	// 开始时间
	@InV(name = "text_time_star")
	TextView text_time_star;
	// 结束时间
	@InV(name = "text_time_end")
	TextView text_time_end;

	/**
	 * Plan success gauge; showReportSummary fills it from the success fraction times 100.
	 */
	@InV(name = "roundProgressBar_id")
	FinaceSuccessView roundProgressBar_id;

	@InV(name = "layout_all_fund")
	LinearLayout layout_all_fund;

	@InV(name = "layout_property_debt")
	LinearLayout layout_property_debt;

	@InV(name = "layout_title_propery_debt")
	LinearLayout layout_title_propery_debt;

	@InV(name = "layout_report_rist")
	LinearLayout layout_report_rist;
	// 客户信息
	@InV(name = "layout_report_client_info")
	LinearLayout layout_report_client_info;

	@InV(name = "view_custrom_info")
	View view_custrom_info;

	@InV(name = "view_risk")
	View view_risk;

	@InV(name = "view_finance_exam")
	View view_finance_exam;

	@InV(name = "view_finance_predicted")
	View view_finance_predicted;

	@InV(name = "view_histery")
	View view_histery;

	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {
		// Pins the top bar: until the scroll passes the in-content indicator, the bar sits on it,
		// and after that y follows t so the bar stays at the visible top. With an indicator top of
		// 500, t of 300 gives 500 and t of 900 gives 900.
		int y = Math.max(t, id_stickynavlayout_indicator.getTop());
		int id_stickynavlayout_indicator_height = id_stickynavlayout_indicator_top
				.getMeasuredHeight();
		id_stickynavlayout_indicator_top.layout(0, y,
				id_stickynavlayout_indicator_top.getWidth(), y
						+ id_stickynavlayout_indicator_top.getHeight());

		// Sections are tested from the bottom up, and the first match wins. Recipes also wins
		// whenever the view is scrolled to the end, unless a tapped scroll is in progress. With a
		// 100 px bar, predicted top 1200, history top 1800 and recipes top 2500, t of 1500 checks
		// the predicted radio.
		if ((layout_report_result.getVisibility() != View.GONE
				&& fragment_report_scoll.getHeight() + t >= fragment_report_scoll
						.computeVerticalScrollRange() && !isDoOnClickView)
				|| (layout_report_result.getVisibility() != View.GONE && t >= layout_report_result
						.getTop() - id_stickynavlayout_indicator_height - 0)) {
			radio_finance_recipes.setChecked(true);
		} else if (layout_history_simulates.getVisibility() != View.GONE
				&& t >= layout_history_simulates.getTop()
						- id_stickynavlayout_indicator_height - 0
				&& !isDoOnClickView) {
			radio_histery.setChecked(true);
		} else if (layout_report_predicted.getVisibility() != View.GONE
				&& t >= layout_report_predicted.getTop()
						- id_stickynavlayout_indicator_height - 0
				&& !isDoOnClickView) {
			radio_finance_predicted.setChecked(true);
		} else if (layout_exam_title.getVisibility() != View.GONE
				&& t >= layout_exam_title.getTop()
						- id_stickynavlayout_indicator_height - 0
				&& !isDoOnClickView) {
			radio_finance_exam.setChecked(true);
		} else if (layout_report_rist.getVisibility() != View.GONE
				&& t >= layout_report_rist.getTop()
						- id_stickynavlayout_indicator_height - 0
				&& !isDoOnClickView) {
			radio_risk.setChecked(true);
		} else if (layout_report_client_info.getVisibility() != View.GONE
				&& t >= layout_report_client_info.getTop()
						- id_stickynavlayout_indicator_height - 0
				&& !isDoOnClickView) {
			radio_custrom_info.setChecked(true);
		}

	}

	/**
	 * 历史收益走势 end
	 */

	@Override
	public void onEventMainThread(RootEvent event) {
		// Any ClearHirstoryPageRootEvent, including the one finishPage sends, finishes
		// rootActivity.
		super.onEventMainThread(event);
		if (event instanceof ClearHirstoryPageRootEvent)
			rootActivity.finish();
	}

	/**
	 * Set by scrollToView for a scroll that cannot bring its section to the top and cleared 200 ms
	 * later; while it is set, onScroll leaves the radios alone except for the recipes threshold
	 * test.
	 */
	boolean isDoOnClickView = false;

	/**
	 * Consumes every touch event it receives, so the touched view's own onTouchEvent is not
	 * called.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
