/*
 * Shows one finance examination report passed in through the fragment arguments: a health-score
 * ring, six ratio dashboards with collapsible suggestion texts, four totals, four pie charts and
 * actions to share, return or re-run the exam. onCreateView inflates the layout, and onViewCreated
 * then injects the views, reads the arguments and creates the share SDK handles. setupViews then
 * wires the listeners and pie titles before bindReportData fills the summary and then the charts.
 * A delayed runnable stores each suggestion's measured height in its tag, and toggleSuggest reads
 * that tag back. The doProcessing methods feed ShareDialogHelper the title, URL, text and
 * thumbnail of a share.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinanceExView_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartLeftLabelLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartRightLabelLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PointerSweepDashBoard;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.ApiIdProvider;
import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.StringConstants;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;

/**
 * Serves as the click listener for every handled view and as the ShareContentProvider that
 * ShareDialogHelper calls back when it builds a share, so the share methods read the same
 * reportInfo the screen shows.
 */
public class WealthExamReportFragmentOld extends FinanceSecretFragment implements View.OnClickListener, ShareContentProvider {

	String describe = StringConstants.DESCRIBE;
	String titlesString = StringConstants.TITLES_STRING;

	/**
	 * Argument key for a boolean; when true the screen runs in chat mode, hiding the share icon
	 * and the manage entry and showing the commit button that hands the report back to the caller.
	 */
	public static final String request_Commin_params = "request_Commin_params";

	public static final String request_Commin_Chat_clientId = "request_Commin_Chat_clientId";

	/**
	 * Result extra key under which the commit button returns reportInfo to the calling activity
	 * together with RESULT_OK.
	 */
	public static final String WealthExamReportFragment_result_params = "WealthExamReportFragment_result_params";

	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "profile_image_ok")
	View profile_image_ok;

	@InV(name = "layout_index_unscramble_show")
	RelativeLayout layout_index_unscramble_show;
	@InV(name = "title")
	TextView title;
	@InV(name = "roundProgressBar_ex_id")
	FinanceExView_UI2 roundProgressBar_ex_id;
	@InV(name = "text_financial_index_percentage")
	TextView text_financial_index_percentage;
	@InV(name = "layout_goto_mannage_finance")
	RelativeLayout layout_goto_mannage_finance;
	@InV(name = "frgment_tomannage_finance_btn")
	Button frgment_tomannage_finance_btn;

	@InV(name = "fragment_report_scoll")
	ScrollView fragment_report_scoll;

	@InV(name = "financeSemicircleSweepViewLiquidity")
	PointerSweepDashBoard financeSemicircleSweepViewLiquidity;
	@InV(name = "financeSemicircleSweepViewProperty")
	PointerSweepDashBoard financeSemicircleSweepViewProperty;
	@InV(name = "financeSemicircleSweepViewIncome")
	PointerSweepDashBoard financeSemicircleSweepViewIncome;
	@InV(name = "financeSemicircleSweepViewPremium")
	PointerSweepDashBoard financeSemicircleSweepViewPremium;
	@InV(name = "financeSemicircleSweepViewSaving")
	PointerSweepDashBoard financeSemicircleSweepViewSaving;
	@InV(name = "financeSemicircleSweepViewInvest")
	PointerSweepDashBoard financeSemicircleSweepViewInvest;

	@InV(name = "text_property_range")
	TextView text_property_range;
	@InV(name = "text_debt_range")
	TextView text_debt_range;
	@InV(name = "text_liquidity_range")
	TextView text_liquidity_range;
	@InV(name = "text_invest_range")
	TextView text_invest_range;

	@InV(name = "fragment_report_allproperty_number")
	TextView fragment_report_allproperty_number;
	@InV(name = "fragment_report_alldebt_number")
	TextView fragment_report_alldebt_number;
	@InV(name = "fragment_report_cost_number")
	TextView fragment_report_cost_number;
	@InV(name = "fragment_report_allincome_number")
	TextView fragment_report_allincome_number;

	@InV(name = "text_report_flow_fund_dsc")
	TextView text_report_flow_fund_dsc;
	@InV(name = "text_report_debt_dsc")
	TextView text_report_debt_dsc;
	@InV(name = "text_report_debts_dsc")
	TextView text_report_debts_dsc;

	@InV(name = "tvPremium")
	TextView tvPremium;
	@InV(name = "tvSavings")
	TextView tvSavings;
	@InV(name = "tvInvest")
	TextView tvInvest;
	@InV(name = "tvPremiumRange")
	TextView tvPremiumRange;
	@InV(name = "tvSavingsRange")
	TextView tvSavingsRange;

	@InV(name = "tvSuggestProperty")
	TextView tvSuggestProperty;
	@InV(name = "tvSuggestIncome")
	TextView tvSuggestIncome;
	@InV(name = "tvSuggestLiquidity")
	TextView tvSuggestLiquidity;
	@InV(name = "tvSuggestPremium")
	TextView tvSuggestPremium;
	@InV(name = "tvSuggestSavings")
	TextView tvSuggestSavings;
	@InV(name = "tvSuggestInvest")
	TextView tvSuggestInvest;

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

	/**
	 * Rows whose taps toggle their suggestion text in onClick; setupViews registers no listener
	 * for them, and their annotations carry on = true.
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

	@InV(name = "img_flow_fund_unusal")
	ImageView img_flow_fund_unusal;
	@InV(name = "img_debt_income_unusual")
	ImageView img_debt_income_unusual;
	@InV(name = "img_property_debts_unusual")
	ImageView img_property_debts_unusual;
	
	@InV(name = "img_invest_property_unusal")
	ImageView img_invest_property_unusal;

	@InV(name = "ivPremiumError")
	ImageView ivPremiumError;
	@InV(name = "ivSavingsError")
	ImageView ivSavingsError;

	@InV(name = "img_index_unscramble")
	ImageView img_index_unscramble;

	@InV(name = "chartLayout_property")
	PieChartRightLabelLayout chartLayout_property;
	@InV(name = "chartLayout_debt")
	PieChartLeftLabelLayout chartLayout_debt;
	@InV(name = "chartLayout_income")
	PieChartRightLabelLayout chartLayout_income;
	@InV(name = "chartLayout_cost")
	PieChartLeftLabelLayout chartLayout_cost;

	@InV(name = "layout_chart_all")
	LinearLayout layout_chart_all;

	@InV(name = "layout_property")
	LinearLayout layout_property;
	@InV(name = "layout_debt")
	LinearLayout layout_debt;
	@InV(name = "layout_income")
	LinearLayout layout_income;
	@InV(name = "layout_cost")
	LinearLayout layout_cost;

	@InV(name = "layout_show_text_info")
	RelativeLayout layout_show_text_info;

	@InV(name = "frgment_tomannage_finance_agan_check", on = true)
	Button frgment_tomannage_finance_agan_check;

	@InV(name = "view_chart")
	View view_chart;

	@InV(name = "layout_title_index")
	LinearLayout layout_title_index;

	@InV(name = "commit", on = true)
	Button commit;

	/**
	 * Created in onViewCreated and passed to ShareDialogHelper on the first share; with no
	 * ApiIdProvider application the id used is null.
	 */
	private IWXAPI api;

	private Tencent mTencent;

	/**
	 * Built lazily on the first share tap and reused for every later one, so its constructor
	 * arguments are fixed by the state at that first tap.
	 */
	ShareDialogHelper shareControl;
	
	/**
	 * Read from the Report_Key argument; bindReportData, onClick and all share callbacks read it,
	 * and bindReportData refuses to continue when it is null.
	 */
	public FinaceExminaAllInfoEntity reportInfo;
	
	Future<String> shareFileGetFuture;

	/**
	 * Set from the request_Commin_params argument before setupViews runs, because setupViews also
	 * reads it to hide the manage entry.
	 */
	private boolean isComeChatFragment = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_finance_examination_report_old, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Fills each @InV field from the inflated view by its id name, so it must run before any
		// field below is touched.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		// getArguments() must be non-null here; an absent flag reads as false, which gives the
		// normal report screen.
		isComeChatFragment = getArguments().getBoolean(request_Commin_params, false);
		if (isComeChatFragment) {
			profile_image_ok.setVisibility(View.INVISIBLE);
			commit.setVisibility(View.VISIBLE);
			layout_goto_mannage_finance.setVisibility(View.GONE);
		}
		// The title index row is hidden in both modes.
		layout_title_index.setVisibility(View.GONE);
		FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
		// Both ids are null when the application does not implement ApiIdProvider; the SDK handles
		// are still created with those values.
		final String wxApiId = application instanceof ApiIdProvider ? ((ApiIdProvider) application).getWxApiId() : null;
		final String qqApiId = application instanceof ApiIdProvider ? ((ApiIdProvider) application).getQQApiId() : null;
		api = WXAPIFactory.createWXAPI(getActivity(), wxApiId);
		mTencent = Tencent.createInstance(qqApiId, getActivity());

		// The report is taken from the arguments before setupViews and binding, since both bind
		// steps read reportInfo.
		reportInfo = (FinaceExminaAllInfoEntity) getArguments().get("Report_Key");

		// setupViews must come first: it gives each pie layout its title through initPieView
		// before bindFinanceDetails refreshes the same layouts with data.
		setupViews();
		if (isComeChatFragment) {
			bindReportData();
		} else {
			bindReportData();
		}
	}

	/**
	 * Stops with an error when no report was passed; otherwise binds the summary first and the pie
	 * charts second, and a null financialData only skips the charts.
	 */
	private void bindReportData() {
		if (reportInfo == null) {
			throw new java.lang.IllegalAccessError("FinaceReportEntity 不允许为空！");
		}
		bindFinancialReport();
		bindFinanceDetails(reportInfo.financialData);
	}

	private void setupViews() {

		// On every scroll change the ring and all six dashboards get the scroll view, so each
		// widget can react to its position within the visible area.
		fragment_report_scoll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

			@Override
			public void onScrollChanged() {
				roundProgressBar_ex_id.isShowToUser(fragment_report_scoll);
				financeSemicircleSweepViewProperty.isShowToUser(fragment_report_scoll);
				financeSemicircleSweepViewIncome.isShowToUser(fragment_report_scoll);
				financeSemicircleSweepViewLiquidity.isShowToUser(fragment_report_scoll);
				financeSemicircleSweepViewPremium.isShowToUser(fragment_report_scoll);
				financeSemicircleSweepViewSaving.isShowToUser(fragment_report_scoll);
				financeSemicircleSweepViewInvest.isShowToUser(fragment_report_scoll);
			}
		});

		// The title is set here and set again in bindFinancialReport when the report has a
		// createdDate.
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_finance_report));
		profile_image_ok.setOnClickListener(this);
		profole_return.setOnClickListener(this);

		layout_index_unscramble_show.setOnClickListener(this);

		frgment_tomannage_finance_btn.setOnClickListener(this);

		// Each pie layout gets its centre title here; bindFinanceDetails later supplies the slices
		// and a total label.
		chartLayout_property.initPieView("资产");
		chartLayout_debt.initPieView("负债");
		chartLayout_income.initPieView("月收入");
		chartLayout_cost.initPieView("月支出");
		// The manage-finance entry ends up hidden on every platform and again in chat mode.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			layout_goto_mannage_finance.setVisibility(View.GONE);
		} else {
			layout_goto_mannage_finance.setVisibility(View.GONE);
		}
		if (isComeChatFragment) {
			layout_goto_mannage_finance.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id; rows without a branch do nothing.
		int id = v.getId();
		if (id == R.id.profole_return) {
			getActivity().finish();
		} else if (id == R.id.profile_image_ok) {
			// The share icon is briefly disabled so a quick double tap cannot open two share
			// dialogs.
			ViewHelper.disableBriefly(v);
			shareReport();
		} else if (id == R.id.frgment_tomannage_finance_btn) {
			// Needs reportInfo.financialReport to be non-null; the report id is passed on as the
			// client id extra and this screen then finishes.
			if (reportInfo != null) {
				startFinanceFunction(reportInfo.financialReport.id);
				getActivity().finish();
			}
		} else if (id == R.id.commit) {
			// Only in chat mode: the report goes back as the result extra and the host activity
			// finishes; any exception on the way leaves the screen open with no result set.
			if (isComeChatFragment && reportInfo != null) {
				try {
					Intent data = new Intent();
					data.putExtra(WealthExamReportFragment_result_params, reportInfo);
					rootActivity.setResult(Activity.RESULT_OK, data);
					rootActivity.finish();
				} catch (Exception e) {
				}
			}
		} else if (id == R.id.layout_index_unscramble_show) {
			DialogHelper.showExamDialog(getActivity());
		} else if (id == R.id.vProperty) {
			// Rows come in pairs (property and income, liquidity and premium, savings and invest).
			// Tapping one toggles its own text, and when the partner text has any height the
			// partner is toggled too. A partner more than half open therefore closes, so at most
			// one of a pair stays open.
			toggleSuggest(v, tvSuggestProperty, tvTipsWarningArrowProperty);
			if (tvSuggestIncome.getHeight() > 0) {
				toggleSuggest(v, tvSuggestIncome, tvTipsWarningArrowIncome);
			}
		} else if (id == R.id.vIncome) {
			toggleSuggest(v, tvSuggestIncome, tvTipsWarningArrowIncome);
			if (tvSuggestProperty.getHeight() > 0) {
				toggleSuggest(v, tvSuggestProperty, tvTipsWarningArrowProperty);
			}
		} else if (id == R.id.vLiquidity) {
			toggleSuggest(v, tvSuggestLiquidity, tvTipsWarningArrowLiquidity);
			if (tvSuggestPremium.getHeight() > 0) {
				toggleSuggest(v, tvSuggestPremium, tvTipsWarningArrowPremium);
			}
		} else if (id == R.id.vPremium) {
			toggleSuggest(v, tvSuggestPremium, tvTipsWarningArrowPremium);
			if (tvSuggestLiquidity.getHeight() > 0) {
				toggleSuggest(v, tvSuggestLiquidity, tvTipsWarningArrowLiquidity);
			}
		} else if (id == R.id.vSavings) {
			toggleSuggest(v, tvSuggestSavings, tvTipsWarningArrowSavings);
			if (tvSuggestInvest.getHeight() > 0) {
				toggleSuggest(v, tvSuggestInvest, tvTipsWarningArrowInvest);
			}

		} else if (id == R.id.vInvest) {
			toggleSuggest(v, tvSuggestInvest, tvTipsWarningArrowInvest);
			if (tvSuggestSavings.getHeight() > 0) {
				toggleSuggest(v, tvSuggestSavings, tvTipsWarningArrowSavings);
			}
		} else if (id == R.id.frgment_tomannage_finance_agan_check) {
			// Needs reportInfo to be non-null. Nothing is launched when financialData or
			// financialReport is null, but this screen still finishes.
			if (reportInfo.financialData != null) {
				startClientExam(reportInfo.financialData.clientId);
			}
			getActivity().finish();
		}
	}

	// Expands or collapses a suggestion text; its full height is kept in the view's tag.
	private void toggleSuggest(final View clickView, final View suggest, final View arrow) {

		// Full height stored as a tag by the delayed runnable in bindFinancialReport; the cast
		// needs that runnable to have run already.
		int max = (Integer) suggest.getTag();
		// True when the text is less than half open, which makes the animation open it. For
		// example, with max 240: height 0 (0 < 120) animates 0 to 240 and turns the arrow to -90.
		// Height 240 animates 240 to 0 and turns the arrow to 90.
		final boolean collapse = (suggest.getHeight() < (max / 2));

		float start = 0;
		float end = max;

		if (collapse) {
			arrow.setRotation(-90);
			start = 0;
			end = max;
		} else {
			arrow.setRotation(90);
			start = max;
			end = 0;
		}

		// A 300 ms animation whose values become the layout height of the text on each frame.
		ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float h = (Float) animation.getAnimatedValue();
				Log.e("WealthExamReportFragmen", "h:" + h);
				ViewGroup.LayoutParams layoutParams = suggest.getLayoutParams();
				layoutParams.height = (int) h;
				suggest.setLayoutParams(layoutParams);

				// While the savings or invest text is opening, the scroll view is pushed to the
				// bottom on each frame so the growing text stays in sight.
				if (collapse && (suggest == tvSuggestInvest || suggest == tvSuggestSavings)) {
					fragment_report_scoll.fullScroll(View.FOCUS_DOWN);
				}
			}
		});
		// The tapped row is disabled for the animation's length so repeated taps cannot start
		// overlapping animations; for a pair the row is re-enabled by whichever animation ends
		// first.
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				clickView.setEnabled(false);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				clickView.setEnabled(true);
			}
		});
		animator.start();
	}

	/**
	 * Launches nothing when the report has no financialReport, because the client name extra comes
	 * from it; otherwise passes the client id and name to WealthExamNewActivity.
	 */
	private void startClientExam(Long clientId) {
		if (reportInfo.financialReport == null)
			return;
		Intent intent = new Intent(getActivity(), WealthExamNewActivity.class);
		intent.putExtra("FinaceExaminationActivity_CliectId", clientId);
		intent.putExtra("WealthExamNewActivity_FRAGMENT_CliectName", reportInfo.financialReport.clientName);
		startActivity(intent);
	}

	/**
	 * Opens the single-task control activity with a fixed fragment index extra and the given id.
	 */
	private void startFinanceFunction(Long clientId) {
		Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSingleTaskControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1126);
		intent.putExtra("FRAGMENT_CliectId", clientId);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Fills the summary part: dashboards, totals, ratio texts, suggestions, status labels, the
	 * health ring, the comparison line and the range descriptions. Returns at once when the report
	 * has no financialReport, leaving the layout's defaults.
	 */
	private void bindFinancialReport() {
		final FinaceReportEntity entity = reportInfo.financialReport;
		if (entity == null) {
			return;
		}
		if (entity.createdDate != null) {
			title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_finance_report));
		}

		// Liquidity limits are used as they come on a scale of 10, while the other five ratios are
		// fractions scaled by 100 onto a scale of 100; for example, a low of 0.4 becomes 40.
		setSweepDashBoard(financeSemicircleSweepViewLiquidity, entity.liquidityLow, entity.liquidityHigh, 10f, entity.liquidityRatio);
		setSweepDashBoard(financeSemicircleSweepViewProperty, (entity.libilitiesLow *100), (entity.libilitiesHigh * 100), 100f, entity.libilitiesRatio);
		setSweepDashBoard(financeSemicircleSweepViewIncome, (entity.debtToIncomeLow * 100) , (entity.debtToIncomeHigh * 100), 100f, entity.debtToIncomeRatio);
		
		setSweepDashBoard(financeSemicircleSweepViewPremium, (entity.premiumLow * 100) , (entity.premiumHigh * 100), 100f, entity.premiumRatio);
		setSweepDashBoard(financeSemicircleSweepViewSaving, (entity.savingsLow * 100) , (entity.savingsHigh * 100), 100f, entity.savingsRatio);
		setSweepDashBoard(financeSemicircleSweepViewInvest, (entity.investToNetAssetsLow * 100) , (entity.investToNetAssetsHigh * 100), 100f, entity.investToNetAssetsRatio);

		// Totals go through formatInteger; setTextOrEmpty takes care of a missing value.
		ViewHelper.setTextOrEmpty(fragment_report_allproperty_number, CommonUtils.formatInteger(entity.getTotalAssets()));
		ViewHelper.setTextOrEmpty(fragment_report_alldebt_number, CommonUtils.formatInteger(entity.getTotalLiability()));
		ViewHelper.setTextOrEmpty(fragment_report_cost_number, CommonUtils.formatInteger(entity.getTotalMonthlyExpenses()));
		ViewHelper.setTextOrEmpty(fragment_report_allincome_number, CommonUtils.formatInteger(entity.getTotalMonthlyIncome()));
		

		// Each ratio text is put in front of the label's existing text, and its suggestion text
		// fills the matching collapsible view.
		ViewHelper.prependText(text_report_debts_dsc, entity.getLibilitiesRatio());
		tvSuggestProperty.setText(entity.libilitiesSuggest);

		ViewHelper.prependText(text_report_debt_dsc, entity.getDebtToIncomeRatio());
		tvSuggestIncome.setText(entity.debtToIncomeSuggest);
		
		
		ViewHelper.prependText(text_report_flow_fund_dsc, entity.getLiquidityRatio());
		tvSuggestLiquidity.setText(entity.liquiditySuggest);
		
		ViewHelper.prependText(tvPremium, entity.getPremiumRatio());
		tvSuggestPremium.setText(entity.premiumSuggest);
		
		ViewHelper.prependText(tvSavings, entity.getSavingsRatio());
		tvSuggestSavings.setText(entity.savingsSuggest);

		ViewHelper.prependText(tvInvest, entity.getInvestToNetAssetsRatio());
		tvSuggestInvest.setText(entity.investToNetAssetsSuggest);

		// A status of 0 or 3 counts as normal: the row is disabled so it cannot expand, its arrow
		// is hidden and the label shows 正常 in the green text colour. Any other code keeps the row
		// tappable with its arrow.
		if (entity.isLibilitiesNormal == 0 || entity.isLibilitiesNormal == 3) {
			vProperty.setEnabled(false);
			tvTipsWarningArrowProperty.setVisibility(View.GONE);
			tvTipsWarningProperty.setText("正常");
			tvTipsWarningProperty.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_41a899));
		}

		if (entity.isDebtToIncomeNormal == 0 || entity.isDebtToIncomeNormal == 3) {
			vIncome.setEnabled(false);
			tvTipsWarningArrowIncome.setVisibility(View.GONE);
			tvTipsWarningIncome.setText("正常");
			tvTipsWarningIncome.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_41a899));
		}

		if (entity.isLiquidityNormal == 0 || entity.isLiquidityNormal == 3) {
			vLiquidity.setEnabled(false);
			tvTipsWarningArrowLiquidity.setVisibility(View.GONE);
			tvTipsWarningLiquidity.setText("正常");
			tvTipsWarningLiquidity.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_41a899));
		}
		
		if (entity.isPremiumNormal == 0 || entity.isPremiumNormal == 3) {
			vPremium.setEnabled(false);
			tvTipsWarningArrowPremium.setVisibility(View.GONE);
			tvTipsWarningPremium.setText("正常");
			tvTipsWarningPremium.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_41a899));
		}
		
		if (entity.isSavingsNormal == 0 || entity.isSavingsNormal == 3) {
			vSavings.setEnabled(false);
			tvTipsWarningArrowSavings.setVisibility(View.GONE);
			tvTipsWarningSavings.setText("正常");
			tvTipsWarningSavings.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_41a899));
		}
		
		if (entity.isInvestToNetAssetsNormal == 0 || entity.isInvestToNetAssetsNormal == 3) {
			vInvest.setEnabled(false);
			tvTipsWarningArrowInvest.setVisibility(View.GONE);
			tvTipsWarningInvest.setText("正常");
			tvTipsWarningInvest.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_41a899));
		}
		
		// Remember the measured heights of the suggestions, then collapse them.
		tvSuggestIncome.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The 100 ms delay lets layout measure each text at full height first; these
				// heights become the max values toggleSuggest reads.
				tvSuggestProperty.setTag(tvSuggestProperty.getHeight());
				tvSuggestIncome.setTag(tvSuggestIncome.getHeight());
				tvSuggestLiquidity.setTag(tvSuggestLiquidity.getHeight());
				tvSuggestPremium.setTag(tvSuggestPremium.getHeight());
				tvSuggestSavings.setTag(tvSuggestSavings.getHeight());
				tvSuggestInvest.setTag(tvSuggestInvest.getHeight());
				
				// Each text then collapses to height 0, so every suggestion starts closed and a
				// tap opens it to the stored height.
				ViewGroup.LayoutParams layoutParams = tvSuggestProperty.getLayoutParams();
				layoutParams.height = 0;
				tvSuggestProperty.setLayoutParams(layoutParams);
				
				
				layoutParams = tvSuggestIncome.getLayoutParams();
				layoutParams.height = 0;
				tvSuggestIncome.setLayoutParams(layoutParams);
				
				layoutParams = tvSuggestLiquidity.getLayoutParams();
				layoutParams.height = 0;
				tvSuggestLiquidity.setLayoutParams(layoutParams);
				
				layoutParams = tvSuggestPremium.getLayoutParams();
				layoutParams.height = 0;
				tvSuggestPremium.setLayoutParams(layoutParams);
				
				layoutParams = tvSuggestSavings.getLayoutParams();
				layoutParams.height = 0;
				tvSuggestSavings.setLayoutParams(layoutParams);
				
				layoutParams = tvSuggestInvest.getLayoutParams();
				layoutParams.height = 0;
				tvSuggestInvest.setLayoutParams(layoutParams);
			}
		}, 100);

		if (reportInfo != null) {
			// The ring is given the health score with its arrow turned off.
			int progress = entity.getFinancialHealth();
			roundProgressBar_ex_id.setDrawArrow(false);
			// Formatting requires createdDate to be non-null, so the date is only set when present.
			if (entity.createdDate != null) {
				// The date is formatted as year-month-day before it is passed to the ring.
				String dateText = new SimpleDateFormat("yyyy-MM-dd").format(entity.createdDate);
				roundProgressBar_ex_id.setUpdateDate(dateText);
			}
			roundProgressBar_ex_id.setProgress(progress);
		}

		profole_return.postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 500);

		// healthRatio is written between orange font tags, so a ratio of 80 shows 您比80%的用户财富配置更健康
		// with 80% in orange.
		text_financial_index_percentage.setText(Html.fromHtml("您比" + "<font color=#ff700d>" + (entity.healthRatio) + "%" + "</font>" + "的用户财富配置更健康"));

		if (entity != null) {
			// Range descriptions are bound last, after the dashboards and ratio texts.
			bindRangeDescriptions(entity);
		}

	}

	/**
	 * Sets the dashboard's normal band and scale, then its pointer. Any progress text that cannot
	 * be parsed, including null, puts the pointer at 0.
	 */
	private void setSweepDashBoard(PointerSweepDashBoard view, float start, float end, float max, String progressPercent) {
		view.setUp(start, end, max);
		try {
			// The percent sign is removed before parsing, so "42.5%" gives 42.5 and "abc" falls to
			// the catch and gives 0.
			float progress = Float.parseFloat(progressPercent.replace("%", ""));
			view.setProgress(progress);
		} catch (Exception e) {
			view.setProgress(0f);
		}
	}

	/**
	 * Each range text is filled from its matching description field through setTextOrEmpty.
	 */
	private void bindRangeDescriptions(FinaceReportEntity entity) {
		ViewHelper.setTextOrEmpty(text_property_range, entity.libilitiesDescription);
		ViewHelper.setTextOrEmpty(text_debt_range, entity.debtToIncomeDescription);
		ViewHelper.setTextOrEmpty(text_liquidity_range, entity.liquidityDescription);
		ViewHelper.setTextOrEmpty(text_invest_range, entity.investToNetAssetsDescription);
		ViewHelper.setTextOrEmpty(tvPremiumRange, entity.premiumDescription);
		ViewHelper.setTextOrEmpty(tvSavingsRange, entity.savingsDescription);
	}

	/**
	 * Builds one list of slices per chart. Only amounts that are non-null with an intValue above 0
	 * become slices, so zero or negative items never appear. A chart with no slices is hidden, and
	 * when all four are empty the whole chart area and view_chart are hidden too.
	 */
	private void bindFinanceDetails(FinaceExaminationEntity data) {
		if (data == null) {
			return;
		}

		List<FinaceBaseDataEntity> property = new ArrayList<FinaceBaseDataEntity>();

		// 存款
		if (data.getDptAssets() != null && data.getDptAssets().intValue() > 0) {
			// The slice value is the amount's intValue written as a decimal string, so an amount
			// whose intValue is 5000 becomes "5000".
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("存款", "" + BigDecimal.valueOf(data.getDptAssets().intValue()).intValue());
			property.add(d);
		}

		// 自住房产
		if (data.getSopAssets() != null && data.getSopAssets().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("自住房产", "" + BigDecimal.valueOf(data.getSopAssets().intValue()).intValue());
			property.add(d);
		}

		// 金融资产
		if (data.getFnaAssets() != null && data.getFnaAssets().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("金融资产", "" + BigDecimal.valueOf(data.getFnaAssets().intValue()).intValue());
			property.add(d);
		}

		// 其他物业
		if (data.getPptAssets() != null && data.getPptAssets().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("其他物业", "" + BigDecimal.valueOf(data.getPptAssets().intValue()).intValue());
			property.add(d);
		}

		// 其他资产
		if (data.getOasAssets() != null && data.getOasAssets().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("其他资产", "" + BigDecimal.valueOf(data.getOasAssets().intValue()).intValue());
			property.add(d);
		}

		if (property.size() > 0) {
			// The second argument is the title used for the chart's total.
			chartLayout_property.reFinaceBaseDataEntityFreshChart(property, "总资产");
		} else
			layout_property.setVisibility(View.GONE);

		List<FinaceBaseDataEntity> debt = new ArrayList<FinaceBaseDataEntity>();

		// 按揭尚欠余额
		if (data.getOmlLiability() != null && data.getOmlLiability().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("按揭尚欠余额", "" + BigDecimal.valueOf(data.getOmlLiability().intValue()).intValue());
			debt.add(d);
		}

		// 其他贷款
		if (data.getOlnLiability() != null && data.getOlnLiability().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("其他贷款", "" + BigDecimal.valueOf(data.getOlnLiability().intValue()).intValue());
			debt.add(d);
		}

		if (debt.size() > 0)
			chartLayout_debt.reFinaceBaseDataEntityFreshChart(debt, "总负债");
		else
			layout_debt.setVisibility(View.GONE);

		List<FinaceBaseDataEntity> income = new ArrayList<FinaceBaseDataEntity>();

		// 薪资
		if (data.getSlrIncome() != null && data.getSlrIncome().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("薪资", "" + BigDecimal.valueOf(data.getSlrIncome().intValue()).intValue());
			income.add(d);
		}

		// 其他收入
		if (data.getOicIncome() != null && data.getOicIncome().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("其他收入", "" + BigDecimal.valueOf(data.getOicIncome().intValue()).intValue());
			income.add(d);
		}

		if (income.size() > 0)
			chartLayout_income.reFinaceBaseDataEntityFreshChart(income, "月收入");
		else
			layout_income.setVisibility(View.GONE);

		List<FinaceBaseDataEntity> cost = new ArrayList<FinaceBaseDataEntity>();

		// 日常开支
		if (data.getHepExpense() != null && data.getHepExpense().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("日常开支", "" + BigDecimal.valueOf(data.getHepExpense().intValue()).intValue());
			cost.add(d);
		}

		// 定期储蓄
		if (data.getResExpense() != null && data.getResExpense().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("定期储蓄", "" + BigDecimal.valueOf(data.getResExpense().intValue()).intValue());
			cost.add(d);
		}

		// 房屋按揭
		if (data.getMpmExpense() != null && data.getMpmExpense().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("房屋按揭", "" + BigDecimal.valueOf(data.getMpmExpense().intValue()).intValue());
			cost.add(d);
		}

		// 租金
		if (data.getRexExpense() != null && data.getRexExpense().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("租金", "" + BigDecimal.valueOf(data.getRexExpense().intValue()).intValue());
			cost.add(d);
		}

		// 保险费用
		if (data.getLieExpense() != null && data.getLieExpense().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("保险费用", "" + BigDecimal.valueOf(data.getLieExpense().intValue()).intValue());
			cost.add(d);
		}

		// 其他偿还借款
		if (data.getOlrExpense() != null && data.getOlrExpense().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("其他偿还借款", "" + BigDecimal.valueOf(data.getOlrExpense().intValue()).intValue());
			cost.add(d);
		}

		// 其他费用
		if (data.getOexExpense() != null && data.getOexExpense().intValue() > 0) {
			FinaceBaseDataEntity d = new FinaceBaseDataEntity("其他费用", "" + BigDecimal.valueOf(data.getOexExpense().intValue()).intValue());
			cost.add(d);
		}

		if (cost.size() > 0)
			chartLayout_cost.reFinaceBaseDataEntityFreshChart(cost, "月支出");
		else
			layout_cost.setVisibility(View.GONE);

		// Runs after the four charts are settled, so it only hides the outer area when every list
		// came out empty.
		if (property.size() <= 0 && debt.size() <= 0 && income.size() <= 0 && cost.size() <= 0) {
			layout_chart_all.setVisibility(View.GONE);
			ViewUtils.setVisibility(view_chart, View.GONE);
		}
	}

	/**
	 * Opens the share dialog, which pulls its content from the doProcessing callbacks below.
	 */
	private void shareReport() {
		if (shareControl == null)
			shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, true);
		shareControl.showShareDialog();
	}

	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}

	@Override
	public String doProcessingShareTitle() {
		// On the planner platform the client's name goes in front of the shared title, which needs
		// a non-null financialReport; on other platforms 我 goes in front.
		String title = RootApplication.getRootApplication().getResources().getString(R.string.share_exam_reporttitle);
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner)
			title = reportInfo.financialReport.clientName + title;
		else
			title = "我" + title;
		return title;
	}

	String currentCorgePath = null;

	@Override
	public String doProcessingShareURL() {
		// A report without a financialReport or health-report URL yields null for the share URL.
		if (reportInfo.financialReport == null || reportInfo.financialReport.getHealthReportUrl() == null)
			return null;
		return reportInfo.financialReport.getHealthReportUrl();
	}

	@Override
	public String doProcessingShareContent() {
		// Turns the health score into a level word: up to 25 较差, 26 to 50 中等, 51 to 75 良好, 76 to
		// 100 优秀. For example, 60 gives 良好. A score above 100, or a missing report, keeps the
		// default 优秀.
		String leval = "优秀";
		if (reportInfo != null && reportInfo.financialReport != null) {
			int progress = reportInfo.financialReport.getFinancialHealth();
			if (progress <= 25) {
				leval = "较差";
			} else if (progress <= 50 && progress > 25) {
				leval = "中等";
			} else if (progress <= 75 && progress > 50) {
				leval = "良好";
			} else if (progress <= 100 && progress > 75) {
				leval = "优秀";
			}
		}

		String title = RootApplication.getRootApplication().getResources().getString(R.string.share_exam_reportdescribe);
		// The planner text names the client and needs financialReport to be non-null; the other
		// text omits the name. Both end with the level word.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner)
			title = "刚在示例理财给" + reportInfo.financialReport.clientName + title + leval;
		else
			title = "刚在示例理财" + title + leval;
		return title;
	}

	@Override
	public String doProcessingThumbURL() {
		// Returns an empty thumbnail URL for the two known platforms and null for any other value,
		// including null.
		CurrentPlatformModel persien = FinanceSecretApplication.getmApplication().getCurrentPlatform();

		if (persien == CurrentPlatformModel.FinancialPlanner) {// 理财师
			return "";
		} else if (persien == CurrentPlatformModel.FinancialRequirePerson) {
			return "";
		}
		return null;
	}

}
