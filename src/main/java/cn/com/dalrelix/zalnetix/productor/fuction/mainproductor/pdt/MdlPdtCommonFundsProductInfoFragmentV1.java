/*
 * Shows one fund's detail screen from a serializable entity passed in the fragment arguments under
 * "datas". onViewCreated injects the views, then init wires the listeners and the chart,
 * initCharDatas selects the one-month range and restores the collect or library state, and
 * setProductInfo fills the text fields. Each range button redraws the chart from that range's
 * fund, index and period-average series. Clicks lead to going back, to a fund-manager lookup, or,
 * for a logged-in user, to collect or product-library requests. Their responses toast, flip the
 * shared `type` field and its icon, and broadcast root events.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FundMannageAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundMannageInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFundsExtraProductEntity;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.widget.mdlpdt.chart.MdlPdtMutilLineChartView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ReturnRankAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * The fragment is its own click and checked-change listener, so init registers `this` on the
 * clickable layouts and the radio group, and every click is sorted by view id in onClick.
 */
public class MdlPdtCommonFundsProductInfoFragmentV1 extends FinanceSecretFragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Read once in onViewCreated. When it is absent nothing is wired or filled, so the handlers
	 * below still check it for null before use.
	 */
	private MdlPdtFundsExtraProductEntity productInfoExtraEntity;

	/**
	 * Built in init around layout_line_chart, so it exists only when the entity was present;
	 * onCheckedChanged redraws through it.
	 */
	MdlPdtMutilLineChartView chartView;

	@InV(name = "layout_ptoducts_listview")
	CustomListView layout_ptoducts_listview;

	@InV(name = "title")
	TextView title;

	@InV(name = "fullName")
	TextView fullName;

	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "profile_image_ok")
	ImageView profile_image_ok;

	@InV(name = "layoyt_fund_mannage")
	LinearLayout layoyt_fund_mannage;

	@InV(name = "layout_ok")
	LinearLayout layout_ok;

	@InV(name = "profile_image_add_ok")
	ImageView profile_image_add_ok;

	@InV(name = "text_oneyeat_earnings")
	TextView text_oneyeat_earnings;

	// 三年回报
	@InV(name = "text_threeyeat_earnings")
	TextView text_threeyeat_earnings;

	// 最新净值（日期）
	@InV(name = "text_net_value_dsc")
	TextView text_net_value_dsc;

	// 基金代码（类型）
	@InV(name = "text_fund_number")
	TextView text_fund_number;

	// 规模总量
	@InV(name = "text_scale_scale")
	TextView text_scale_scale;

	// 成立时间
	@InV(name = "text_fund_time")
	TextView text_fund_time;

	// 基金公司
	@InV(name = "text_fund_company")
	TextView text_fund_company;

	// 基金经理
	@InV(name = "text_fund_manager")
	TextView text_fund_manager;

	// 首次购买
	@InV(name = "text_fund_first")
	TextView text_fund_first;

	// 最低首次投资
	@InV(name = "text_fund_lowest")
	TextView text_fund_lowest;

	// 收益率曲线下面 基金
	@InV(name = "theFund")
	TextView theFund;

	// 期间平均
	@InV(name = "thePeriodAvg")
	TextView thePeriodAvg;

	// 指数
	@InV(name = "theIndex")
	TextView theIndex;

	// 最新净值（值）
	@InV(name = "text_fund_netvalue")
	TextView text_fund_netvalue;

	// 切换RadioGroup
	@InV(name = "radioGroup")
	RadioGroup radioGroup;

	// 一个月
	@InV(name = "radio_onemouth")
	RadioButton radio_onemouth;

	// 半年
	@InV(name = "radio_sixmouth")
	RadioButton radio_sixmouth;

	// 3个月
	@InV(name = "radio_threemouth")
	RadioButton radio_threemouth;

	// 显示净值曲线
	@InV(name = "layout_line_chart")
	LineChart layout_line_chart;

	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.mdl_pdt_fragment_commonfunds_product_info_v1, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run first, because init, initCharDatas and setProductInfo all read the injected
		// fields.
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		// Assumes arguments were set; a missing "datas" entry yields null and takes the early
		// return below.
		productInfoExtraEntity = (MdlPdtFundsExtraProductEntity) getArguments().getSerializable("datas");

		if (this.productInfoExtraEntity == null) {
			// Leaving here means no listener is registered and every view keeps its layout
			// defaults, including layout_null_info.
			return;
		}

		// init runs before setProductInfo, which later replaces the resource title set in init
		// with the product name.
		init();

		setProductInfo(view);
	}

	/**
	 * Sets up the listeners and the chart, then chooses the collect button or the library button
	 * by platform. Both buttons stay hidden here until initCharDatas shows the right one.
	 */
	private void init() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fund_title));

		profole_return.setOnClickListener(this);

		profile_image_ok.setOnClickListener(this);

		layoyt_fund_mannage.setOnClickListener(this);

		layout_null_info.setVisibility(View.GONE);

		layout_ok.setOnClickListener(this);

		radioGroup.setOnCheckedChangeListener(this);

		chartView = new MdlPdtMutilLineChartView(layout_line_chart, rootActivity);

		chartView.setNeedPoint(true);
		
		// The financial-planner platform uses the library pair of `type` values (3/4); every other
		// platform uses the collect pair (0/1). This line sets the not-yet-added defaults that
		// initCharDatas may raise.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			profile_image_ok.setVisibility(View.GONE);
			layout_ok.setVisibility(View.GONE);
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
			
			type = 3;
		} else {
			layout_ok.setVisibility(View.GONE);
			profile_image_ok.setVisibility(View.GONE);
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
			
			type = 0;
		}

		// Runs last so the radio listener and chartView already exist when the range is selected.
		initCharDatas();
	}

	/**
	 * Fills the return-history list and selects the default range. It then shows the platform's
	 * action button and upgrades `type` and its icon if the entity says the product is already
	 * collected or in the library.
	 */
	private void initCharDatas() {
		if (productInfoExtraEntity!=null && productInfoExtraEntity.returnHistory != null) {
			ReturnRankAdapter rt = new ReturnRankAdapter(rootActivity, productInfoExtraEntity.returnHistory);
			rt.setShowRawValue(true);
			this.layout_ptoducts_listview.setAdapter(rt);
		}

		// The checked-change listener is already registered, so a change of checked button here
		// reaches onCheckedChanged and draws the one-month chart.
		radioGroup.check(R.id.radio_onemouth);

		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			layout_ok.setVisibility(View.VISIBLE);
			
			// Concatenating with "" turns a null into "null", which matches neither test, so null
			// counts as not added. The check accepts "true" exactly or "y" in either case. For
			// example, "Y" sets the added icon and type 4, while "yes" leaves type at 3.
			if("true".equals(""+productInfoExtraEntity.isLibilityProduct) || "y".equalsIgnoreCase(""+productInfoExtraEntity.isLibilityProduct)) {
				profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
			
				type = 4;
			}
		} else {
			profile_image_ok.setVisibility(View.VISIBLE);
			
			// The same string test as for the library flag. A match moves the collect state from 0
			// to 1 and shows the clicked icon.
			if("true".equals(""+productInfoExtraEntity.isCollectionProduct) || "y".equalsIgnoreCase(""+productInfoExtraEntity.isCollectionProduct)) {
				profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
			
				type = 1;
			}
		}
	}

	/**
	 * Each range needs all three series: fund income, securities index and period average. If any
	 * one is missing the method returns, the labels keep the "--" set above, and the chart keeps
	 * the previous range. Every branch follows the same pattern, changing only which history and
	 * change fields it reads.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		theFund.setText("--");
		thePeriodAvg.setText("--");
		theIndex.setText("--");
		if (productInfoExtraEntity != null) {
			if (checkedId == R.id.radio_onemouth) {
				if (productInfoExtraEntity.incomeHistory == null
						|| productInfoExtraEntity.incomeHistory.oneMonthHistory == null) {
					return;
				}

				if (productInfoExtraEntity.securitiesHistory == null || productInfoExtraEntity.securitiesHistory.oneMonthHistory == null) {
					return;
				}

				if (productInfoExtraEntity.periodAverageHistory == null || productInfoExtraEntity.periodAverageHistory.oneMonthHistory == null) {
					return;
				}

				// The companion series go in this order, period average then index, behind the
				// fund series passed as the first argument.
				List<List<FundIncomeEntity>> list = new ArrayList<List<FundIncomeEntity>>();
				if (productInfoExtraEntity.periodAverageHistory != null)
					list.add(productInfoExtraEntity.periodAverageHistory.oneMonthHistory);
				if (productInfoExtraEntity.securitiesHistory != null)
					list.add(productInfoExtraEntity.securitiesHistory.oneMonthHistory);

				chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.oneMonthHistory, list, "基金信息");

				// The arguments follow the parameter order of setChartTitleInfo: income,
				// securities, then period average.
				setChartTitleInfo(productInfoExtraEntity.incomeOneMonthChange, productInfoExtraEntity.securitiesOneMonthChange,
						productInfoExtraEntity.periodAverageOneMonthChange);
			} else if (checkedId == R.id.radio_threemouth) {
				if (productInfoExtraEntity.incomeHistory == null
						|| productInfoExtraEntity.incomeHistory.threeMonthHistory == null) {
					return;
				}

				if (productInfoExtraEntity.securitiesHistory == null || productInfoExtraEntity.securitiesHistory.threeMonthHistory == null) {
					return;
				}

				if (productInfoExtraEntity.periodAverageHistory == null || productInfoExtraEntity.periodAverageHistory.threeMonthHistory == null) {
					return;
				}

				List<List<FundIncomeEntity>> list = new ArrayList<List<FundIncomeEntity>>();
				if (productInfoExtraEntity.periodAverageHistory != null)
					list.add(productInfoExtraEntity.periodAverageHistory.threeMonthHistory);
				if (productInfoExtraEntity.securitiesHistory != null)
					list.add(productInfoExtraEntity.securitiesHistory.threeMonthHistory);

				chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.threeMonthHistory, list, "基金信息");

				setChartTitleInfo(productInfoExtraEntity.incomeThreeMonthChange, productInfoExtraEntity.securitiesThreeMonthChange,
						productInfoExtraEntity.periodAverageThreeMonthChange);
			} else if (checkedId == R.id.radio_sixmouth) {
				if (productInfoExtraEntity.incomeHistory == null
						|| productInfoExtraEntity.incomeHistory.halfYearHistory == null) {
					return;
				}

				if (productInfoExtraEntity.securitiesHistory == null || productInfoExtraEntity.securitiesHistory.halfYearHistory == null) {
					return;
				}

				if (productInfoExtraEntity.periodAverageHistory == null || productInfoExtraEntity.periodAverageHistory.halfYearHistory == null) {
					return;
				}

				List<List<FundIncomeEntity>> list = new ArrayList<List<FundIncomeEntity>>();
				if (productInfoExtraEntity.periodAverageHistory != null)
					list.add(productInfoExtraEntity.periodAverageHistory.halfYearHistory);
				if (productInfoExtraEntity.securitiesHistory != null)
					list.add(productInfoExtraEntity.securitiesHistory.halfYearHistory);

				chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.halfYearHistory, list, "基金信息");

				setChartTitleInfo(productInfoExtraEntity.incomeHalfYearChange, productInfoExtraEntity.securitiesHalfYearChange,
						productInfoExtraEntity.periodAverageHalfYearChange);
			} else if (checkedId == R.id.radio_oneyear) {
				if (productInfoExtraEntity.incomeHistory == null || productInfoExtraEntity.incomeHistory.yearHistory == null) {
					return;
				}

				if (productInfoExtraEntity.securitiesHistory == null || productInfoExtraEntity.securitiesHistory.yearHistory == null) {
					return;
				}

				if (productInfoExtraEntity.periodAverageHistory == null || productInfoExtraEntity.periodAverageHistory.yearHistory == null) {
					return;
				}

				List<List<FundIncomeEntity>> list = new ArrayList<List<FundIncomeEntity>>();
				if (productInfoExtraEntity.periodAverageHistory != null)
					list.add(productInfoExtraEntity.periodAverageHistory.yearHistory);
				if (productInfoExtraEntity.securitiesHistory != null)
					list.add(productInfoExtraEntity.securitiesHistory.yearHistory);

				chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.yearHistory, list, "基金信息");

				setChartTitleInfo(productInfoExtraEntity.incomeYearChange, productInfoExtraEntity.securitiesYearChange,
						productInfoExtraEntity.periodAverageYearChange);
			}
		}
	}

	/**
	 * Each non-null change string is formatted by MdlPdtInitHelper.doRate into its label; a null
	 * leaves "--". The securities change goes to theIndex and the period-average change goes to
	 * thePeriodAvg.
	 */
	private void setChartTitleInfo(String incomeChange, String securitiesChange, String periodAverageChange) {
		if (incomeChange != null) {
			MdlPdtInitHelper.doRate(theFund, incomeChange, false);
		} else {
			theFund.setText("--");
		}

		if (periodAverageChange != null) {
			MdlPdtInitHelper.doRate(thePeriodAvg, periodAverageChange, false);
		} else {
			thePeriodAvg.setText("--");
		}

		if (securitiesChange != null) {
			MdlPdtInitHelper.doRate(theIndex, securitiesChange, false);
		} else {
			theIndex.setText("--");
		}
	}

	/**
	 * Going back and the fund-manager lookup need no login. Any other clicked view first requires
	 * a current user and opens the login screen when there is none. Only the collect and library
	 * views then send a request.
	 */
	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if (resId == R.id.profole_return) {
			getActivity().finish();
		} else if (resId == R.id.layoyt_fund_mannage) {
			this.netGetFundMannageInfo();
		} else {
			UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if (user == null) {
				this.doLogin();
			} else {
				if (resId == R.id.profile_image_ok) {
					if (productInfoExtraEntity != null)
						netGetColloct();
				} else if (resId == R.id.layout_ok) {
					if (productInfoExtraEntity != null)
						netGetAddToProduct();
				}
			}
		}
	}

	// 登录
	private void doLogin() {
		startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
	}

	// 基金经理信息
	private void netGetFundMannageInfo() {
		if (productInfoExtraEntity == null)
			return;

		CommonSender sender = new CommonSender();

		sender.put("fundManagerCode", productInfoExtraEntity.getFundManagerCode());
		sender.put("fundId", productInfoExtraEntity.getId());

		String fingerPrint = RootApplication.getFingerPrint();

		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(sender);

		bean.code = fingerPrint;

		new GetFundMannageInfoNetRecevier().netGetFundManagerInfo(rootActivity, bean, this);
	}

	// 加入产品库
	private void netGetAddToProduct() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user == null) {
			return;
		}

		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();

		sender.put("userId", userId);
		sender.put("userType", userType);
		sender.put("awbProductId", productInfoExtraEntity.getId());

		String fingerPrint = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> bean = new BeanLoginedRequest<CommonSender>(sender);

		bean.code = fingerPrint;

		new CollectProductNetRecevier().netAddToProductLibilary(rootActivity, bean, this);
	}

	// 收藏
	private void netGetColloct() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user == null) {
			return;
		}

		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();

		sender.put("userId", userId);
		sender.put("userType", userType);
		sender.put("awbProductId", productInfoExtraEntity.getId());

		String fingerPrint = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> bean = new BeanLoginedRequest<CommonSender>(sender);

		bean.code = fingerPrint;

		new CollectProductNetRecevier().netGetProductCollection(rootActivity, bean, this);
	}

	/**
	 * Responses are matched by request code and receiver class. For collect and library, only
	 * status 200 changes state. The toast is picked from `type` before the toggle: with type 0,
	 * the "collected" message shows, then setCollectImg sets type 1; the next success shows the
	 * "cancelled" message and returns type to 0. Both root events then tell other screens about
	 * the product id and the workspace.
	 */
	@Override
	public <T> void onResponse(int requestCode, String tag, T response) {
		super.onResponse(requestCode, tag, response);

		if (requestCode == CollectProductNetRecevier.requestGetProductCollection && response instanceof CollectProductNetRecevier) {
			if (((CollectProductNetRecevier) response).status == 200) {
				if (type == 0) {
					toast(rootActivity, RootApplication.getRootApplication().getResources()
							.getString(R.string.fragment_colloct_success));
				} else {
					toast(rootActivity, RootApplication.getRootApplication().getResources()
							.getString(R.string.fragment_cacle_colloct_success));
				}
				setCollectImg();
				RootApplication.getRootApplication().sendRootEvent(
						new ChangeProductorInfoRootEvent(productInfoExtraEntity.getId()));
				RootApplication.getRootApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
			}
		} else if (requestCode == CollectProductNetRecevier.requestAddToProductLibilary && response instanceof CollectProductNetRecevier) {
			if (((CollectProductNetRecevier) response).status == 200) {
				if (type == 3) {
					toast(rootActivity,
							RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_success));
				} else {
					toast(rootActivity, RootApplication.getRootApplication().getResources()
							.getString(R.string.fragment_cacle_add_success));
				}

				setAddProduct();

				RootApplication.getRootApplication().sendRootEvent(
						new ChangeProductorInfoRootEvent(productInfoExtraEntity.getId()));
				RootApplication.getRootApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
			}
		} else if (requestCode == GetFundMannageInfoNetRecevier.requestGetFundManagerInfo && response instanceof GetFundMannageInfoNetRecevier) {
			GetFundMannageInfoNetRecevier recevier = (GetFundMannageInfoNetRecevier) response;
			// A manager response without datas is dropped silently and nothing opens.
			if (recevier.datas != null)
				this.goFinancialFundMannageFragment(getActivity(), recevier.datas);
		}
	}

	/**
	 * Opens the third-control activity with fragment index 3127 and passes the manager entity
	 * under "FRAGMENT_params"; the caller passes getActivity() as the context.
	 */
	public void goFinancialFundMannageFragment(Context contxt, FundMannageAllInfoEntity entity) {
		Intent intent = new Intent(contxt, FuctionsFinanceSecretThirdControlActivity.class);

		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3127);

		Bundle bundle = new Bundle();
		bundle.putSerializable("FRAGMENT_params", entity);

		intent.putExtras(bundle);

		contxt.startActivity(intent);
	}

	/**
	 * Request codes 212 and 2101 are compared as literals. The failure toast depends on `type` in
	 * the same way as the success toasts, but nothing is toggled, so the icon and state stay as
	 * they were.
	 */
	@Override
	public void onErrorResponse(int requestCode, String tag, VolleyError error) {
		super.onErrorResponse(requestCode, tag, error);

		if (requestCode == 212) {
			if (type == 0) {
				toast(rootActivity,
						RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_fial));
			} else {
				toast(rootActivity, RootApplication.getRootApplication().getResources()
						.getString(R.string.fragment_cacle_colloct_fial));
			}
		} else if (requestCode == 2101) {
			if (type == 3) {
				toast(rootActivity,
						RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_fial));
			} else {
				toast(rootActivity, RootApplication.getRootApplication().getResources()
						.getString(R.string.fragment_cacle_add_fial));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	int type = 0; // 0：未收藏 1：已收藏 3：未加入产品库 4：已加入产品库
	/**
	 * Flips the collect state. Any value other than 0 is treated as collected, so it becomes 0
	 * with the normal icon; 0 becomes 1 with the clicked icon.
	 */
	private void setCollectImg() {
		if (type == 0) {
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
			type = 1;
		} else {
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
			type = 0;
		}
	}
	
	/**
	 * Flips the library state. Only 3 becomes 4 with the added icon; any other value becomes 3
	 * with the normal icon.
	 */
	private void setAddProduct() {
		if (type == 3) {
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
			type = 4;
		} else {
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
			type = 3;
		}
	}

	/**
	 * MdlPdtInitHelper.initCommonData fills the shared fields first, then each fund field below is
	 * set here. A missing value shows "--", and for several fields the text also turns grey
	 * (ui2_text_999999).
	 */
	private void setProductInfo(View view) {
		MdlPdtInitHelper.initCommonData(null, view, true, this.productInfoExtraEntity);

		if (this.productInfoExtraEntity.getThreeYearReturn() != null) {
			MdlPdtInitHelper.doRate(text_threeyeat_earnings, productInfoExtraEntity.getThreeYearReturn() + "", true, false);
		} else {
			ViewHelper.setTextOrEmpty(text_threeyeat_earnings, "--");
			text_threeyeat_earnings.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}

		if (this.productInfoExtraEntity.getLatestPriceDate() != null) {
			// Without a latest price date the label keeps its layout text rather than showing
			// "--".
			ViewHelper.setTextOrEmpty(text_net_value_dsc, getResources().getString(R.string.fragment_fund_netvalue) + "("
					+ CommonUtils.formatShortDate(this.productInfoExtraEntity.getLatestPriceDate()) + ")");
		}

		// Shows the code with the subtype, with "基金" removed from the subtype. For example, code
		// "000001" and subtype "股票型基金" give "000001(股票型)". Without a subtype only the product id
		// is shown.
		if (this.productInfoExtraEntity.getSubTypeName() != null)
			ViewHelper.setTextOrEmpty(text_fund_number,
					productInfoExtraEntity.getSedolNumberOrTerm() + "("
							+ this.productInfoExtraEntity.getSubTypeName().replace("基金", "") + ")");
		else
			ViewHelper.setAnyText(text_fund_number, this.productInfoExtraEntity.getId());

		if (this.productInfoExtraEntity.getFundSize() == null)
			ViewHelper.setTextOrEmpty(text_scale_scale, "--");
		else
			ViewHelper.setAnyText(text_scale_scale, this.productInfoExtraEntity.getFundSize());

		if (this.productInfoExtraEntity.getLaunchDate() == null)
			ViewHelper.setTextOrEmpty(text_fund_time, "--");
		else
			ViewHelper.setAnyText(text_fund_time, this.productInfoExtraEntity.getLaunchDate());

		ViewHelper.setTextOrEmpty(text_fund_company, this.productInfoExtraEntity.getFundCompanyName());

		ViewHelper.setTextOrEmpty(text_fund_manager, this.productInfoExtraEntity.getFundsManager());

		if (this.productInfoExtraEntity.getInitialFee() != null) {
			// doDataChange returns null when the fee cannot be used as a number, and the raw fee
			// text is then shown. Otherwise the value is formatted by formatMoney and followed by
			// a '%' shrunk by two <small> tags.
			Float backSpeed = MdlPdtInitHelper.doDataChange(this.productInfoExtraEntity.getInitialFee());
			if (backSpeed == null) {
				ViewHelper.setTextOrEmpty(text_fund_first, this.productInfoExtraEntity.getInitialFee());
			} else {
				text_fund_first.setText(Html.fromHtml(CommonUtils.formatMoney(Double.valueOf(backSpeed.doubleValue())) + "<small><small>%</small></small>"));
			}
		} else {
			text_fund_first.setText("--");
			text_fund_first.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}

		if (this.productInfoExtraEntity.getMinInitInvestLS() != null)
			ViewHelper.setAnyText(text_fund_lowest, this.productInfoExtraEntity.getMinInitInvestLS());
		else {
			text_fund_lowest.setText("--");
			text_fund_lowest.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}

		if (this.productInfoExtraEntity.getLatestPrice() != null)
			ViewHelper.setTextOrEmpty(text_fund_netvalue, CommonUtils.formatFourDecimals(this.productInfoExtraEntity.getLatestPrice()));
		else {
			text_fund_netvalue.setText("--");
			text_fund_netvalue.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}

		// Replaces the generic resource title that init set with the product name.
		ViewHelper.setTextOrEmpty(title, this.productInfoExtraEntity.getProductName());
		// When present, the rating bar takes the star ranking's integer value as its progress.
		if (this.productInfoExtraEntity.getStarRanking() != null)
			fund_ratingBar.setProgress(this.productInfoExtraEntity.getStarRanking().intValue());
	}

	@InV(name = "fund_ratingBar")
	RatingBar fund_ratingBar;
}
