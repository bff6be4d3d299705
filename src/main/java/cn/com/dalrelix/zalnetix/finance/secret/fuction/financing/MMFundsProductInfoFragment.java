/*
 * Shows the detail screen for one fund passed in the fragment arguments: fixed fields are filled
 * from that product when the view is created, and a background task is started to load extra data,
 * whose result comes back as an event. When that event arrives, the fragment fills the return-rank
 * list and selects the one-month chart. It also shows either the collect icon or the
 * add-to-library row, depending on the current platform. Taps on those controls send requests;
 * success flips the shared type field and its icon and broadcasts a change event, while failure
 * only shows a toast picked from type. Tapping the fund manager row fetches manager data and opens
 * another activity with it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FundMannageAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoExtraEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoadCProductInfoExtraRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundMannageInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LineChartView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.CommonUtils;
import unnamed.FundDetailLoadTask;
import unnamed.ReturnRankAdapter;
import unnamed.TaskFactory;
import unnamed.TextBinder;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * Acts as its own click, radio-group and network-response listener, so every request it sends
 * reports back to onResponse or onErrorResponse, which tell the calls apart by the method code.
 */
public class MMFundsProductInfoFragment extends FinanceSecretFragment
		implements OnClickListener, OnCheckedChangeListener {
	@InV(name = "title")
	TextView title;

	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "layoyt_fund_mannage")
	RelativeLayout layoyt_fund_mannage;

	@InV(name = "layout_ptoducts_listview")
	CustomListView layout_ptoducts_listview;

	@InV(name = "text_oneyeat_earnings")
	TextView text_oneyeat_earnings;

	@InV(name = "text_threeyeat_earnings")
	TextView text_threeyeat_earnings;

	@InV(name = "text_throud_earing")
	TextView text_throud_earing;

	@InV(name = "text_fund_number")
	TextView text_fund_number;

	@InV(name = "text_scale_scale")
	TextView text_scale_scale;

	@InV(name = "text_fund_time")
	TextView text_fund_time;

	@InV(name = "text_fund_company")
	TextView text_fund_company;

	@InV(name = "text_fund_manager")
	TextView text_fund_manager;

	@InV(name = "text_fund_first")
	TextView text_fund_first;

	@InV(name = "text_fund_lowest")
	TextView text_fund_lowest;

	@InV(name = "text_sever_percentage")
	TextView text_sever_percentage;

	@InV(name = "radioGroup")
	RadioGroup radioGroup;

	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;

	@InV(name = "radio_onemouth")
	RadioButton radio_onemouth;

	@InV(name = "radio_threemouth")
	RadioButton radio_threemouth;

	@InV(name = "radio_sixmouth")
	RadioButton radio_sixmouth;

	@InV(name = "profile_image_ok")
	ImageView profile_image_ok;

	@InV(name = "profile_image_add_ok")
	ImageView profile_image_add_ok;

	@InV(name = "layout_ok")
	LinearLayout layout_ok;

	@InV(name = "fund_ratingBar")
	RatingBar fund_ratingBar;

	@InV(name = "layout_line_chart")
	LineChart layout_line_chart;

	/**
	 * Read from the arguments in onViewCreated; every later step reads fund IDs and display values
	 * from it.
	 */
	private ProductInfoEntity productInfoEntity;

	/**
	 * Stays null until the extra-info event arrives; onCheckedChanged ignores radio changes until
	 * then.
	 */
	private ProductInfoExtraEntity productInfoExtraEntity;

	/**
	 * Argument key under which the caller must store the ProductInfoEntity.
	 */
	public static final String FRAGMENT_Fund_Info = "Fund_Product_Info";

	/**
	 * Created in initViews around the injected LineChart and redrawn on each radio change.
	 */
	LineChartView chartView;
	/**
	 * Holds the toggle state: 0 means not collected and 1 collected on the non-planner platform, 3
	 * means not in the library and 4 in it on the planner platform. initViews sets it, the event
	 * handler can raise it, and each successful response flips it.
	 */
	int type = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mmfunds_product_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection has to run before anything touches the annotated fields; each field is bound
		// to the view whose R.id name matches its InV name.
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		// If no product was passed, setup stops here: no listeners are attached, no load starts
		// and the layout stays as inflated.
		productInfoEntity = (ProductInfoEntity) getArguments().get(FRAGMENT_Fund_Info);
		if (productInfoEntity == null) {
			return;
		}
		initViews();
		bindProductInfo();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fund_title));
		profole_return.setOnClickListener(this);
		profile_image_ok.setOnClickListener(this);
		layoyt_fund_mannage.setOnClickListener(this);
		layout_ok.setOnClickListener(this);

		profile_image_ok.setVisibility(View.GONE);

		layout_null_info.setVisibility(View.GONE);

		text_sever_percentage.setText(
				RootApplication.getRootApplication().getResources().getString(R.string.fragment_seven_days_earnings));

		radioGroup.setOnCheckedChangeListener(this);
		// The chart is built before the load starts, so it already exists when the first radio
		// selection redraws it.
		chartView = new LineChartView(layout_line_chart, "\u57fa\u91d1\u4ea7\u54c1\u8d70\u52bf\u56fe", rootActivity);
		chartView.setNeedPoint(true);
		loadProductExtraInfo();

		// Both controls start hidden and type starts at its "not added" value (3 or 0). Only the
		// event handler reveals a control and, if the server flag says so, moves type to 4 or 1.
		if (FinanceSecretApplication.getmApplication()
				.getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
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

	}

	private void loadProductExtraInfo() {
		TaskFactory task = new TaskFactory();
		task.createRunner()
				.execute(new FundDetailLoadTask(rootActivity, productInfoEntity), new Void[0]);
	}

	@Override
	public void onEventMainThread(RootEvent ev) {
		super.onEventMainThread(ev);
		if (ev == null)
			return;
		if (ev instanceof LoadCProductInfoExtraRootEvent) {
			LoadCProductInfoExtraRootEvent lser = (LoadCProductInfoExtraRootEvent) ev;
			// Only events whose comin matches the fund detail task's canonical name are used;
			// extra-info events from other loaders are ignored.
			if (lser.comin.equals(FundDetailLoadTask.class.getCanonicalName())) {
				productInfoExtraEntity = lser.entity;
				if (productInfoExtraEntity != null) {
					// The rank list is only given an adapter when the return history exists;
					// otherwise it stays empty.
					if (productInfoExtraEntity.returnHistory != null) {
						ReturnRankAdapter adapter = new ReturnRankAdapter(rootActivity, productInfoExtraEntity.returnHistory);
						layout_ptoducts_listview.setAdapter(adapter);
					}
				}
				// Checking the one-month button makes onCheckedChanged draw that series whenever
				// the selection actually changes, now that productInfoExtraEntity is set.
				radioGroup.check(R.id.radio_onemouth);

				if (FinanceSecretApplication.getmApplication()
						.getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
					layout_ok.setVisibility(View.VISIBLE);
					// Comparing from the "Y" literal means a null flag counts as "not in library"
					// and leaves type at 3.
					if ("Y".equals(productInfoExtraEntity.isLibilityProduct)) {
						profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
						type = 4;
					}
				} else {
					profile_image_ok.setVisibility(View.VISIBLE);
					// Example: with isCollectionProduct "Y", the filled icon is shown and type
					// becomes 1, so the next tap is treated as removal.
					if ("Y".equals(productInfoExtraEntity.isCollectionProduct)) {
						profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
						type = 1;
					}
				}
			}
		}
	}

	private void addToLibrary() {
		// onClick has already checked for a user, so this return only matters if the user is gone
		// between the tap and this call.
		UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (model == null) {
			return;
		}
		String fingerPrint = RootApplication.getFingerPrint();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender collentProductEntity = new CommonSender();
		collentProductEntity.put("userId", model.getId());
		collentProductEntity.put("userType", userType);
		collentProductEntity.put("awbProductId", productInfoEntity.getAwbFundID());
		// The same payload is sent whether the fund is being added or removed; only the response
		// handling reads type to choose the message and the new state.
		BeanLoginedRequest<CommonSender> jobNumber = new BeanLoginedRequest<CommonSender>(collentProductEntity);
		jobNumber.code = fingerPrint;
		// Passing this as listener routes the result to onResponse or onErrorResponse under
		// requestAddToProductLibilary.
		new CollectProductNetRecevier().netAddToProductLibilary(rootActivity, jobNumber, this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Guards against radio changes made before the extra data is loaded.
		if (productInfoExtraEntity == null)
			return;
		// Each button picks one history series. Example: checking radio_threemouth redraws the
		// chart with threeMonthHistory under the same chart label.
		if (checkedId == R.id.radio_onemouth) {
			chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.oneMonthHistory,
					"\u57fa\u91d1\u4fe1\u606f");
		} else if (checkedId == R.id.radio_threemouth) {
			chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.threeMonthHistory,
					"\u57fa\u91d1\u4fe1\u606f");
		} else if (checkedId == R.id.radio_sixmouth) {
			chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.halfYearHistory,
					"\u57fa\u91d1\u4fe1\u606f");
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {
			getActivity().finish();
		} else if (id == R.id.layoyt_fund_mannage) {
			requestFundManagerInfo();
		} else {
			// The login gate covers every tap except the back button and the fund manager row;
			// with no user, the login screen opens and nothing is sent.
			if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
				openLogin();
				return;
			}
			if (id == R.id.profile_image_ok) {
				if (productInfoEntity == null)
					return;
				requestCollectProduct();
			} else if (id == R.id.layout_ok) {
				if (productInfoEntity == null)
					return;
				addToLibrary();
			}
		}

	}

	private void openLogin() {
		startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
	}

	/**
	 * The manager lookup uses a plain BeanRequest built only from product fields, so it works
	 * without a logged-in user.
	 */
	private void requestFundManagerInfo() {
		if (productInfoEntity == null)
			return;
		String fingerPrint = RootApplication.getFingerPrint();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender collentProductEntity = new CommonSender();
		collentProductEntity.put("fundManagerCode", productInfoEntity.getFundManagerCode());
		collentProductEntity.put("fundId", productInfoEntity.getAwbFundID());
		BeanRequest<CommonSender> jobNumber = new BeanRequest<CommonSender>(collentProductEntity);
		jobNumber.code = fingerPrint;
		new GetFundMannageInfoNetRecevier().netGetFundManagerInfo(rootActivity, jobNumber, this);
	}

	/**
	 * Builds the same payload as addToLibrary but sends it as a collection request, so its result
	 * arrives under requestGetProductCollection.
	 */
	private void requestCollectProduct() {
		UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (model == null) {
			return;
		}
		String fingerPrint = RootApplication.getFingerPrint();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender collentProductEntity = new CommonSender();
		collentProductEntity.put("userId", model.getId());
		collentProductEntity.put("userType", userType);
		collentProductEntity.put("awbProductId", productInfoEntity.getAwbFundID());
		BeanLoginedRequest<CommonSender> jobNumber = new BeanLoginedRequest<CommonSender>(collentProductEntity);
		jobNumber.code = fingerPrint;
		new CollectProductNetRecevier().netGetProductCollection(rootActivity, jobNumber, this);
	}

	@Override
	public <T> void onResponse(int method, String path, T obj) {
		super.onResponse(method, path, obj);
		// 212: collect product, 2101: add to library, 4010: fund manager info
		if (method == CollectProductNetRecevier.requestGetProductCollection && obj instanceof CollectProductNetRecevier) {
			CollectProductNetRecevier receiver = (CollectProductNetRecevier) obj;
			// Example: type 0 with status 200 shows the collect-success message, then
			// toggleCollectState sets type to 1 and shows the filled icon. Any other status
			// changes nothing.
			if (receiver.status.intValue() == 200) {
				if (type == 0)
					toast(rootActivity, RootApplication.getRootApplication().getResources()
							.getString(R.string.fragment_colloct_success));
				else
					toast(rootActivity, RootApplication.getRootApplication().getResources()
							.getString(R.string.fragment_cacle_colloct_success));
				toggleCollectState();
				// The change event carries the fund ID so subscribers can tell which product
				// changed.
				RootApplication.getRootApplication()
						.sendRootEvent(new ChangeProductorInfoRootEvent(productInfoEntity.getAwbFundID()));
			}
		} else if (method == CollectProductNetRecevier.requestAddToProductLibilary
				&& obj instanceof CollectProductNetRecevier) {
			CollectProductNetRecevier receiver = (CollectProductNetRecevier) obj;
			// Mirrors the collect branch: type 3 at success means an add succeeded, type 4 means a
			// removal succeeded, and toggleLibraryState then flips between the two.
			if (receiver.status.intValue() == 200) {
				if (type == 3)
					toast(rootActivity, RootApplication.getRootApplication().getResources()
							.getString(R.string.fragment_add_success));
				else
					toast(rootActivity, RootApplication.getRootApplication().getResources()
							.getString(R.string.fragment_cacle_add_success));
				toggleLibraryState();
				RootApplication.getRootApplication()
						.sendRootEvent(new ChangeProductorInfoRootEvent(productInfoEntity.getAwbFundID()));
			}

		} else if (method == GetFundMannageInfoNetRecevier.requestGetFundManagerInfo
				&& obj instanceof GetFundMannageInfoNetRecevier) {
			GetFundMannageInfoNetRecevier receiver = (GetFundMannageInfoNetRecevier) obj;
			// With no manager data in the reply, nothing opens and no message is shown.
			if (receiver.datas != null) {
				FundMannageAllInfoEntity infoEntity = receiver.datas;
				openFundManagerActivity(getActivity(), infoEntity);
			}
		}

	}

	/**
	 * Starts the host activity with a fixed fragment index extra and the manager entity serialized
	 * under "FRAGMENT_params"; the entity must therefore be Serializable.
	 */
	public void openFundManagerActivity(Context context, FundMannageAllInfoEntity entity) {
		Intent intent = new Intent(context, FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3127);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FRAGMENT_params", entity);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onErrorResponse(int method, String path, VolleyError ver) {
		super.onErrorResponse(method, path, ver);
		// On failure type is not flipped, so the message reflects the attempted action. Example:
		// type 1 fails with the cancel-collect failure text. Manager lookup errors get no toast
		// here beyond what the superclass does.
		if (method == CollectProductNetRecevier.requestGetProductCollection) {
			if (type == 0)
				toast(rootActivity,
						RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_fial));
			else
				toast(rootActivity, RootApplication.getRootApplication().getResources()
						.getString(R.string.fragment_cacle_colloct_fial));
		} else if (method == CollectProductNetRecevier.requestAddToProductLibilary) {
			if (type == 3)
				toast(rootActivity,
						RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_fial));
			else
				toast(rootActivity,
						RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_fial));
		}

	}

	/**
	 * Called only after a 200 response, so the icon and type change only once the server accepts
	 * the request.
	 */
	private void toggleCollectState() {
		if (type == 0) {
			// 加入到收藏
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
			type = 1;
		} else {
			// 取消收藏
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
			type = 0;
		}
	}

	/**
	 * Same pattern as toggleCollectState, using states 3 and 4 and the library icon.
	 */
	private void toggleLibraryState() {
		if (type == 3) {
			// 加入到资产库
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
			type = 4;
		} else {
			// 移出资产库
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
			type = 3;
		}
	}

	private void bindProductInfo() {
		// Missing values show "--" in the grey colour, unlike the empty text a null passed to
		// ViewHelper would give.
		if (productInfoEntity.getTotalDistribution() != null)
			ViewHelper.setTextOrEmpty(text_oneyeat_earnings,
					CommonUtils.formatFourDecimals(productInfoEntity.getTotalDistribution()));
		else {
			text_oneyeat_earnings.setText("--");
			text_oneyeat_earnings.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}
		// The value is shown in money format with a "%" suffix; a null value falls back to the
		// grey "--".
		if (productInfoEntity.getValue() != null)
			ViewHelper.setTextOrEmpty(text_threeyeat_earnings,
					CommonUtils.formatMoney(productInfoEntity.getValue()) + "%");
		else {
			text_threeyeat_earnings.setText("--");
			text_threeyeat_earnings.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}
		// Always set: the thousand-earning label with the product's excluding date in short form
		// in parentheses.
		ViewHelper.setTextOrEmpty(text_throud_earing,
				getResources().getString(R.string.fragment_fund_thousand_earing) + "("
						+ CommonUtils.formatShortDate(productInfoEntity.getExcludingDate()) + ")");
		// When an asset type name exists, it is appended in parentheses after the fund ID with the
		// "基金" substring removed; otherwise only the ID is shown.
		if (productInfoEntity.getAssetTypeName() != null)
			ViewHelper.setTextOrEmpty(text_fund_number, productInfoEntity.getAwbFundID() + "("
					+ productInfoEntity.getAssetTypeName().replace("基金", "") + ")");
		else
			ViewHelper.setTextOrEmpty(text_fund_number, productInfoEntity.getAwbFundID());
		ViewHelper.setAnyText(text_scale_scale, productInfoEntity.getFundSize());
		ViewHelper.setAnyText(text_fund_time, productInfoEntity.getLaunchDate());
		ViewHelper.setTextOrEmpty(text_fund_company, productInfoEntity.getFundCompanyName());
		ViewHelper.setTextOrEmpty(text_fund_manager, productInfoEntity.getFundsManager());
		// The initial fee goes through TextBinder's percent formatting instead of ViewHelper.
		TextBinder.setPercentText(text_fund_first, productInfoEntity.getInitialFee());
		if (productInfoEntity.getMinInitInvestLS() != null)
			ViewHelper.setTextOrEmpty(text_fund_lowest, productInfoEntity.getMinInitInvestLS());
		else {
			text_fund_lowest.setText("--");
			text_fund_lowest.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}
		// The title set in initViews from resources is replaced here by the fund's name.
		ViewHelper.setTextOrEmpty(title, productInfoEntity.getFundName());
		// The rating bar keeps its default progress when no value is present.
		if (productInfoEntity.getResearchRatingImageUrl() != null)
			fund_ratingBar.setProgress(productInfoEntity.getResearchRatingImageUrl().intValue());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
