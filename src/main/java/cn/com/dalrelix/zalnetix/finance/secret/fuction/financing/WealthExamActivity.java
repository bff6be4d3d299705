/*
 * Runs a four-page wealth diagnosis screen (property, debt, income, cost) for one client, whose id
 * arrives as an intent extra. On creation it seeds a zeroed FinaceExaminationEntity, wires the tab
 * bar and pager, and requests the client's financial data. onResponse routes each network reply by
 * its receiver identifier. A data reply replaces the shared info entity and, 200 ms later,
 * refreshes the visible page's fragment. The confirm button hands info to every attached
 * ExaminationCallback fragment, stamps ids and a version type by platform role, and requests a
 * health report; the report reply opens the report screen and closes this one, and the data reply
 * and the submit path both lock on the activity while touching info.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LineItemIndicator;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.viewpager.ControlScrollViewPager;

import java.util.List;

import unnamed.ExaminationCallback;
import unnamed.FinancingPagerAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 财富诊断->主页面
 */
public class WealthExamActivity extends FinanceSecretFragmentActivity implements OnPageChangeListener, OnClickListener {
	/**
	 * 跳转参数 诊断对象id
	 */
	public static final String FRAGMENT_CliectId = "FinaceExaminationActivity_CliectId";
	/**
	 * 跳转参数 诊断对象name
	 */
	public static final String FRAGMENT_CliectName = "FinaceExaminationActivity_FRAGMENT_CliectName";

	/*Top区域*/
	/**返回按钮*/
	@InV(name = "profole_return")
	LinearLayout profole_return;
	/**确定按钮*/
	@InV(name = "profile_ok")
	TextView profile_ok;
	/**标题*/
	@InV(name = "title")
	TextView title;
	/*Top区域*/

	/*Tab区域*/
	@InV(name = "layout_property")
	RelativeLayout layout_property;
	@InV(name = "fragment_property_imageview")
	ImageView fragment_property_imageview;
	@InV(name = "fragment_property_text")
	TextView fragment_property_text;
	@InV(name = "layout_debat")
	RelativeLayout layout_debat;
	@InV(name = "fragment_debt_imageview")
	ImageView fragment_debt_imageview;
	@InV(name = "fragment_debt_text")
	TextView fragment_debt_text;
	@InV(name = "layout_income")
	RelativeLayout layout_income;
	@InV(name = "fragment_income_imageview")
	ImageView fragment_income_imageview;
	@InV(name = "fragment_incom_text")
	TextView fragment_incom_text;
	@InV(name = "layout_cost")
	RelativeLayout layout_cost;
	@InV(name = "fragment_cost_imageview")
	ImageView fragment_cost_imageview;
	@InV(name = "fragment_cost_text")
	TextView fragment_cost_text;
	/**
	 * Indicator line under the four tabs, moved by onPageScrolled with the pager's position and
	 * scroll offset.
	 */
	@InV(name = "idLineItem")
	LineItemIndicator idLineItem;
	/*Tab区域*/

	/**ViewPager*/
	@InV(name = "mViewPager")
	ControlScrollViewPager mViewPager;
	/*ViewPagerContent 实例数据*/

	/**综合信息*/
	private volatile FinaceExaminationEntity info;

	/**提交后得到的综合报告数据*/
	public FinaceReportEntity reportInfo;

	/**即将诊断用户id*/
	private Long clientId;

	/**
	 * Order matters here: the window feature is requested before setContentView, and the views are
	 * injected before initViews touches any of these fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflater = this.getLayoutInflater();
		View rootView = layoutInflater.inflate(R.layout.fragment_profile_finance_examination, null);
		setContentView(rootView);
		ViewInjector2.getInstance().inject(this, rootView, R.id.class);

		// A missing extra yields the default -1, and the check below then stops the activity
		// before any view setup or request runs, so every later request carries a real client id.
		clientId = getIntent().getLongExtra(FRAGMENT_CliectId, -1);

		if (clientId.longValue() == -1) throw new IllegalAccessError("clientId不能够为-1");

		initViews();
	}

	/** 初始化UI控件*/
	private void initViews() {
		// Zeroed placeholder so info is never null: confirm and page refreshes work before the
		// server answers, and it stays in place when the reply has no financialData.
		info = new FinaceExaminationEntity(0l, 0l, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "");
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_mannage_finace_examination));
		profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_mannage_diagnose));

		/*监听*/
		profole_return.setOnClickListener(this);
		layout_property.setOnClickListener(this);
		layout_debat.setOnClickListener(this);
		layout_income.setOnClickListener(this);
		layout_cost.setOnClickListener(this);
		profile_ok.setOnClickListener(this);
		/*监听*/

		/**ViewPager*/
		mViewPager.setAdapter(new FinancingPagerAdapter(getSupportFragmentManager(), rootActivity));
		mViewPager.setOnPageChangeListener(this);
		// With four pages, a limit of 4 keeps every page fragment alive, so the fragment manager's
		// list still holds all of them when pushInfoToFragments runs.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setScrollable(true);

		// The request is the last step, so the pager and its listeners already exist when the
		// reply schedules a refresh on mViewPager.
		requestExamInfo();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profile_ok) {
			ViewHelper.disableBriefly(v);
			submitDiagnosis();
		} else if (id == R.id.profole_return) {
			finish();
		} else if (id == R.id.layout_property) {
			// setCurrentItem reports onPageSelected only when the page actually changes, so the
			// direct styling call also covers a tap on the tab already shown.
			mViewPager.setCurrentItem(0);
			showPropertyTab();
		} else if (id == R.id.layout_debat) {
			mViewPager.setCurrentItem(1);
			showDebtTab();
		} else if (id == R.id.layout_income) {
			mViewPager.setCurrentItem(2);
			showIncomeTab();
		} else if (id == R.id.layout_cost) {
			mViewPager.setCurrentItem(3);
			showCostTab();
		}
	}

	private void requestExamInfo() {
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no logged-in user nothing is requested and info keeps its zeroed placeholder.
		if (userModel == null) return;
		final String fingerPrint = RootApplication.getFingerPrint();
		CommonSender itemsSender = new CommonSender();
		// A financial planner asks for the chosen client and identifies itself by userId; any
		// other role asks for its own data by its own user id, so the clientId extra is not sent.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			itemsSender.setParam("clientId", clientId);
			itemsSender.setParam("userId", userModel.id);
		} else {
			itemsSender.setParam("clientId", userModel.id);
		}
		BeanLoginedRequest request = new BeanLoginedRequest(itemsSender);
		request.code = fingerPrint;
		FianceExaminatiosGetInfoNetRecevier info = new FianceExaminatiosGetInfoNetRecevier();
		// The reply comes back through onResponse under requestGetFinancialDataByClientId.
		info.netGetFinancialDataByClientId(rootActivity, request, this);
	}

	/**提交诊断请求*/
	private void submitDiagnosis() {
		synchronized (this) {/*提交前，要存储各个分支数据*/
			// Runs inside the lock before the ids are stamped, so every attached page fragment
			// receives the same entity instance that is sent below.
			pushInfoToFragments();
			final String fingerPrint = RootApplication.getFingerPrint();
			final CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
			if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {/*顾问角色提交综合信息*/
				UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
				// Returning here leaves the lock without sending anything, so a planner with no
				// current user cannot submit.
				if (userModel == null) return;
				Long id = userModel.getId();
				info.setClientId(clientId);
				info.setUserId(id);
				info.setVersionType("advisor");
			} else if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) {
				info.setClientId(clientId);
				info.setVersionType("client");
			}
			final BeanLoginedRequest request = new BeanLoginedRequest(info);
			request.code = fingerPrint;

			FianceExaminatiosInfoNetRecevier infoNetRecevier = new FianceExaminatiosInfoNetRecevier();
			// The report reply comes back through onResponse under
			// requestGetFinancialHealthReport.
			infoNetRecevier.netGetFinancialHealthReport(rootActivity, request, this);
		}
	}

	@Override
	public <T> void onResponse(int byReceiverIdentification, String msg, T t) {
		// Identifiers not listed here are ignored; each handler re-checks the reply type and
		// identifier before casting.
		switch (byReceiverIdentification) {
			case FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId:
				handleExamInfoResponse(byReceiverIdentification, msg, t);
			break;
			case FianceExaminatiosInfoNetRecevier.requestGetFinancialHealthReport:
				handleReportResponse(byReceiverIdentification, msg, t);
			break;
		}
	}

	/**处理综合报告事件回响*/
	private <T> void handleReportResponse(int byReceiverIdentification, String msg, T t) {
		if (!(t instanceof FianceExaminatiosInfoNetRecevier)) return;
		FianceExaminatiosInfoNetRecevier send = (FianceExaminatiosInfoNetRecevier) t;
		if (byReceiverIdentification != FianceExaminatiosInfoNetRecevier.requestGetFinancialHealthReport) return;
		if (send.datas != null) {
			// The root event is sent before leaving, and the report's id is then overwritten with
			// this screen's clientId so the report screen gets the diagnosed client's id whatever
			// the server put there.
			ChangeCustomerPlanOpRootEvent event = new ChangeCustomerPlanOpRootEvent();
			FinanceSecretApplication.getmApplication().sendRootEvent(event);
			reportInfo = send.datas.financialReport;
			reportInfo.id = clientId;
			/*打开综合报告*/
			openReportActivity(reportInfo);
		} else {
			// A null payload only shows an error toast; the screen stays open, so the user can
			// submit again.
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_getreport_error));
		}
	}

	/**处理综合信息事件回响*/
	private <T> void handleExamInfoResponse(int byReceiverIdentification, String msg, T t) {
		if (!(t instanceof FianceExaminatiosGetInfoNetRecevier)) return;
		FianceExaminatiosGetInfoNetRecevier getInfoNetRecevier = (FianceExaminatiosGetInfoNetRecevier) t;
		if (byReceiverIdentification != FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId) return;
		if (getInfoNetRecevier.datas != null) {
			// The lock covers storing the data and posting. The refresh itself runs 200 ms later on
			// the pager's message queue, outside the lock; without financialData the placeholder stays.
			synchronized (WealthExamActivity.this) {
				if (getInfoNetRecevier.datas.financialData != null) info = getInfoNetRecevier.datas.financialData;
				mViewPager.postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshCurrentFragment();
					}
				},
						200);
			}
		} else {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_getreport_error));
		}
	}

	/**当收集到的数据之后，要推送至各个分支fragment*/
	private void pushInfoToFragments() {
		// Walks every fragment the manager holds, not only the pager pages; only attached
		// ExaminationCallback fragments receive info.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (fragment instanceof ExaminationCallback && fragment.isDetached() == false) {
				((ExaminationCallback) fragment).onPass(info);
			}
		}
	}

	final void refreshCurrentFragment() {
		// Looks the fragment up by the pager's position in the manager's list, which relies on
		// that list holding the four pages in pager order.
		Fragment fragment = getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem());
		if (fragment instanceof ExaminationCallback && fragment.isDetached() == false) {
			ExaminationCallback callback = (ExaminationCallback) fragment;
			// A page reporting isExamining is left alone; otherwise it receives the current info
			// through onFail, either after the delayed data refresh or when it becomes the
			// selected page.
			if (callback.isExamining() == false) {
				callback.onFail(info);
			}
		}
	}

	/**打开综合报告页面*/
	private void openReportActivity(FinaceReportEntity reportInfo) {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		// The host activity receives a fixed page index and the report entity; finish() afterwards
		// keeps this screen off the back stack.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
		intent.putExtra("Report_Key", reportInfo);
		startActivity(intent);
		finish();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		idLineItem.onPageScrolled(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		// Positions 0 to 3 follow the same tab order as onClick; any other position leaves the tab
		// styling unchanged but still refreshes.
		switch (position) {
			case 0:
				showPropertyTab();
			break;
			case 1:
				showDebtTab();
			break;
			case 2:
				showIncomeTab();
			break;
			case 3:
				showCostTab();
			break;
		}
		// Every selection refreshes the newly shown page so it picks up the latest info unless it
		// is examining.
		refreshCurrentFragment();
	}

	/**
	 * Each show method gives one tab its focus drawable and highlight colour and resets the other
	 * three to their normal drawable and colour; the four methods differ only in which tab is
	 * focused.
	 */
	private void showPropertyTab() {
		fragment_property_imageview.setImageResource(R.drawable.fragment_financeexamination_property_focus);
		fragment_property_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
		fragment_debt_imageview.setImageResource(R.drawable.fragment_financeexamination_debt_normel);
		fragment_debt_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_income_imageview.setImageResource(R.drawable.fragment_financeexamination_income_normel);
		fragment_incom_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_cost_imageview.setImageResource(R.drawable.fragment_financeexamination_cost_normel);
		fragment_cost_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
	}

	private void showDebtTab() {
		fragment_property_imageview.setImageResource(R.drawable.fragment_financeexamination_property_normel);
		fragment_property_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_debt_imageview.setImageResource(R.drawable.fragment_financeexamination_debt_focus);
		fragment_debt_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
		fragment_income_imageview.setImageResource(R.drawable.fragment_financeexamination_income_normel);
		fragment_incom_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_cost_imageview.setImageResource(R.drawable.fragment_financeexamination_cost_normel);
		fragment_cost_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
	}

	private void showIncomeTab() {
		fragment_property_imageview.setImageResource(R.drawable.fragment_financeexamination_property_normel);
		fragment_property_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_debt_imageview.setImageResource(R.drawable.fragment_financeexamination_debt_normel);
		fragment_debt_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_income_imageview.setImageResource(R.drawable.fragment_financeexamination_income_focuse);
		fragment_incom_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
		fragment_cost_imageview.setImageResource(R.drawable.fragment_financeexamination_cost_normel);
		fragment_cost_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
	}

	private void showCostTab() {
		fragment_property_imageview.setImageResource(R.drawable.fragment_financeexamination_property_normel);
		fragment_property_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_debt_imageview.setImageResource(R.drawable.fragment_financeexamination_debt_normel);
		fragment_debt_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_income_imageview.setImageResource(R.drawable.fragment_financeexamination_income_normel);
		fragment_incom_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_abacab));
		fragment_cost_imageview.setImageResource(R.drawable.fragment_financeexamination_cost_focus);
		fragment_cost_text.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
