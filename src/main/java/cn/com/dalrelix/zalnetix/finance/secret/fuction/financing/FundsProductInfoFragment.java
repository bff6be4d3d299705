/*
 * Shows a fund product's details, a return-history list and an income line chart, taken from a
 * ProductInfoEntity passed in the fragment arguments. Once the view is created it binds the basic
 * fields at once and runs FundDetailLoadTask in the background. The task's result arrives as a
 * LoadCProductInfoExtraRootEvent, which fills the list, draws the chart and reveals the collect or
 * add-to-library button. The int field type holds that button's state, and both the network
 * response and error callbacks read it to pick their messages. Button clicks other than back and
 * fund manager need a logged-in user and send requests whose replies return through onResponse and
 * onErrorResponse.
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

import unnamed.ReturnRankAdapter;
import unnamed.FundDetailLoadTask;
import unnamed.YieldTextUtils;
import unnamed.TextBinder;
import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.TaskRunner;
import unnamed.TaskFactory;
import unnamed.ViewInjector2;

/**
 * The fragment is its own click listener for the back, collect, add-to-library and fund-manager
 * views, and its own checked-change listener for the period radio group.
 */
public class FundsProductInfoFragment extends FinanceSecretFragment implements OnClickListener,OnCheckedChangeListener{
	/**
	 * Argument key under which the caller must put a ProductInfoEntity; without it the fragment
	 * leaves its views unbound.
	 */
	public static final String FRAGMENT_Fund_Info="Fund_Product_Info";
	
	@InV(name = "layout_ok") LinearLayout layout_ok;
	
	@InV(name = "layout_line_chart") LineChart layout_line_chart;
	@InV(name="title") TextView title;
	/**
	 * Built in setupViews over layout_line_chart, not injected, so it stays null if the arguments
	 * carry no product.
	 */
	LineChartView chartView;
	@InV(name="profole_return") LinearLayout profole_return;
	@InV(name="profile_image_ok") ImageView  profile_image_ok;
	@InV(name="layout_ptoducts_listview") CustomListView layout_ptoducts_listview;
	@InV(name="radioGroup") RadioGroup radioGroup;
	@InV(name="radio_onemouth") RadioButton radio_onemouth;
	@InV(name="radio_threemouth") RadioButton radio_threemouth;
	@InV(name="radio_sixmouth") RadioButton radio_sixmouth;
	@InV(name="layout_null_info") RelativeLayout layout_null_info;
	@InV(name="profile_image_add_ok") ImageView profile_image_add_ok;
	@InV(name="text_threeyeat_earnings") TextView text_threeyeat_earnings;
	@InV(name="layoyt_fund_mannage") RelativeLayout layoyt_fund_mannage;
	@InV(name="text_net_value_dsc") TextView text_net_value_dsc;
	@InV(name="text_fund_number") TextView text_fund_number;
	@InV(name="text_scale_scale") TextView text_scale_scale;
	@InV(name="text_fund_time") TextView text_fund_time;
	@InV(name="text_fund_company") TextView text_fund_company;
	@InV(name="fund_ratingBar") RatingBar fund_ratingBar;
	@InV(name="text_fund_manager") TextView text_fund_manager;
	@InV(name="text_fund_first") TextView text_fund_first;
	@InV(name="text_fund_lowest") TextView text_fund_lowest;
	@InV(name="text_fund_netvalue") TextView text_fund_netvalue;
	@InV(name="text_oneyeat_earnings") TextView text_oneyeat_earnings;
	@InV(name="fullName") TextView fullName;
	/**
	 * Filled only by the load-task event; stays null until then, and onCheckedChanged does nothing
	 * while it is null.
	 */
	private ProductInfoExtraEntity productInfoExtraEntity;
	private ProductInfoEntity productInfoEntity;
	/**
	 * Button state: 0 not collected, 1 collected, used on the ordinary platform; 3 not in library,
	 * 4 in library, used on the FinancialPlanner platform.
	 */
	int type=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_funds_product_info, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// The view fields must be injected before the product is read, because setupViews and
		// bindProductInfo use them straight away.
		productInfoEntity=(ProductInfoEntity) getArguments().get(FRAGMENT_Fund_Info);
		if(productInfoEntity==null)return;
		setupViews();
		bindProductInfo();
	}
	
	/**
	 * Wires listeners, builds the chart, starts the background load, then sets the starting button
	 * state for the current platform.
	 */
	private void setupViews(){
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fund_title));
		profole_return.setOnClickListener(this);
		profile_image_ok.setOnClickListener(this);
		layoyt_fund_mannage.setOnClickListener(this);
		layout_null_info.setVisibility(View.GONE);
		layout_ok.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		chartView=new LineChartView(layout_line_chart, "基金产品走势图", rootActivity);
		chartView.setNeedPoint(true);
		loadProductInfoExtra();
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform()==CurrentPlatformModel.FinancialPlanner){
			profile_image_ok.setVisibility(View.GONE);
			layout_ok.setVisibility(View.GONE);
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
			type=3;
		}else{
			// Both action buttons stay hidden on either platform until the extra info arrives, so
			// a click cannot be sent before the real state is known.
			layout_ok.setVisibility(View.GONE);
			profile_image_ok.setVisibility(View.GONE);
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
			type=0;
		}
	}
	
	//加载产品信息附加基金信息
	private void loadProductInfoExtra() {
		// Runs on a runner from TaskFactory; the result reaches this fragment through
		// onEventMainThread, not through a return value.
		FundDetailLoadTask loadTask=new FundDetailLoadTask(rootActivity,productInfoEntity);
		TaskRunner executor=new TaskFactory().createRunner();
		executor.execute(loadTask, new Void[0]);
	}

	@Override
	public void onEventMainThread(RootEvent rootEvent) {
		super.onEventMainThread(rootEvent);
		if(null==rootEvent)return;
		// Any other event type is ignored here after the superclass has seen it.
		if(rootEvent instanceof LoadCProductInfoExtraRootEvent){
			LoadCProductInfoExtraRootEvent event=(LoadCProductInfoExtraRootEvent)rootEvent;
			// Only events whose comin equals the load task's canonical class name are handled, so
			// events of this type from other sources leave this screen alone.
			if(event.comin.equals(FundDetailLoadTask.class.getCanonicalName())){
				productInfoExtraEntity=event.entity;
				if(productInfoExtraEntity!=null&&productInfoExtraEntity.returnHistory!=null){
					// The list is set only when return history exists; otherwise it keeps whatever
					// adapter it had.
					ReturnRankAdapter adapter=new ReturnRankAdapter(rootActivity, productInfoExtraEntity.returnHistory);
					layout_ptoducts_listview.setAdapter(adapter);
				}
				// Selecting the one-month button calls onCheckedChanged, which draws the chart now
				// that productInfoExtraEntity is set.
				radioGroup.check(R.id.radio_onemouth);
				// Shows the platform's button and moves type from the starting 3 or 0 to 4 or 1
				// when the server marks the product as already in the library or already collected
				// with "Y".
				if (FinanceSecretApplication.getmApplication().getCurrentPlatform()==CurrentPlatformModel.FinancialPlanner){
					layout_ok.setVisibility(View.VISIBLE);
					if (productInfoExtraEntity!=null&&"Y".equals(productInfoExtraEntity.isLibilityProduct)){
						profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
						type=4;
					}
				}else{
					profile_image_ok.setVisibility(View.VISIBLE);
					if(productInfoExtraEntity!=null&&"Y".equals(productInfoExtraEntity.isCollectionProduct)){
						profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
						type=1;
					}
				}
			}
		}
	}
	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio button maps to one income series, one month, three months or half a year, all
		// taken from the same extra entity.
		if(productInfoExtraEntity!=null){
			if(checkedId==R.id.radio_onemouth){
				chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.oneMonthHistory, "基金信息");
			}else if(checkedId==R.id.radio_threemouth){
				chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.threeMonthHistory, "基金信息");
			}else if(checkedId==R.id.radio_sixmouth){
				chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.halfYearHistory, "基金信息");
			}
		}
	}

	/**
	 * Back and fund manager work without login; every other registered view first checks the
	 * current user.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id==R.id.profole_return){
			getActivity().finish();
		}else if(id == R.id.layoyt_fund_mannage){
			requestFundManagerInfo();
		}else{
			// With no user the login screen opens and the request is not sent; after login the
			// user must tap again.
			if(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser()==null)startLoginActivity();
			else{
				if(id==R.id.profile_image_ok){
					if(productInfoEntity!=null)collectProduct();
				}else if(id==R.id.layout_ok){
					if(productInfoEntity!=null) addProductToLibrary();
				}
			}
		}
	}
	
	private void startLoginActivity() {
		Intent intent=new Intent(getActivity(), LoginByVerifyCodeActivity.class);
		startActivity(intent);
	}

	/**
	 * Asks for the fund manager's details by manager code and fund ID; the reply is handled in
	 * onResponse and opens the manager screen.
	 */
	private void requestFundManagerInfo() {
		if(null==productInfoEntity)return;
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender entity = new CommonSender();
		entity.put("fundManagerCode", productInfoEntity.getFundManagerCode());
		entity.put("fundId", productInfoEntity.getAwbFundID());
		String fingerPrint = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> request=new BeanRequest<CommonSender>(entity);
		// The device fingerprint goes in the request code; this request uses the plain
		// BeanRequest, while the collect and library calls use BeanLoginedRequest.
		request.code=fingerPrint;
		new GetFundMannageInfoNetRecevier().netGetFundManagerInfo(rootActivity, request, this);
	}

	/**
	 * Sends the same call whether type is 3 or 4; the local state flips only after a 200 reply, in
	 * updateLibraryState.
	 */
	private void addProductToLibrary() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(null==user)return;
		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender entity = new CommonSender();
		entity.put("userId", userId);
		entity.put("userType", userType);
		entity.put("awbProductId", productInfoEntity.getAwbFundID());
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request=new BeanLoginedRequest<CommonSender>(entity);
		request.code=fingerPrint;
		new CollectProductNetRecevier().netAddToProductLibilary(rootActivity, request, this);
	}

	/**
	 * Same body shape as addProductToLibrary, user ID, register type label and fund ID, but sent
	 * to the collection call.
	 */
	private void collectProduct() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(null==user)return;
		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender entity = new CommonSender();
		entity.put("userId", userId);
		entity.put("userType", userType);
		entity.put("awbProductId", productInfoEntity.getAwbFundID());
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request=new BeanLoginedRequest<CommonSender>(entity);
		request.code=fingerPrint;
		new CollectProductNetRecevier().netGetProductCollection(rootActivity, request, this);
	}

	/**
	 * Each branch checks both the request ID and the response class before casting, so a
	 * mismatched response falls through silently.
	 */
	@Override
	public <T> void onResponse(int requestId, String url, T response) {
		super.onResponse(requestId, url, response);
		if(requestId==CollectProductNetRecevier.requestGetProductCollection&&response instanceof CollectProductNetRecevier){
			// A status other than 200 gives no message and leaves type and the icon unchanged.
			if(((CollectProductNetRecevier)response).status.intValue()==200){
				// The message is picked from type before updateCollectState flips it: 0 means the
				// call just collected, anything else means it just removed the collection.
				if(type==0){
					toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_success));
				}else{
					toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_success));
				}
				updateCollectState();
				// Broadcasts the fund ID so other screens listening for
				// ChangeProductorInfoRootEvent can refresh this product.
				RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoEntity.getAwbFundID()));
			}
		}else if(requestId==CollectProductNetRecevier.requestAddToProductLibilary&&response instanceof CollectProductNetRecevier){
			if(((CollectProductNetRecevier)response).status.intValue()==200){
				if(type==3){
					toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_success));
				}else{
					toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_success));
				}
				updateLibraryState();
				RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoEntity.getAwbFundID()));
			}
		}else if (requestId == GetFundMannageInfoNetRecevier.requestGetFundManagerInfo && response instanceof GetFundMannageInfoNetRecevier) {
			GetFundMannageInfoNetRecevier result = (GetFundMannageInfoNetRecevier)response;
			if(null!= result.datas)
				startFundManageActivity(getActivity(),result.datas);
		}
	}
	
    /**
     * The target activity picks its fragment from the FRAGMENT_INDEX extra, here 3127, and
     * receives the manager data serialized under FRAGMENT_params.
     */
    public void startFundManageActivity(Context context,FundMannageAllInfoEntity fundMannageAllInfoEntity){
		Intent intent=new Intent(context,FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3127);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FRAGMENT_params", fundMannageAllInfoEntity);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Failure messages follow the same rule as success: type is read but not changed, so the icon
	 * keeps its old state; a failed fund manager request shows nothing here.
	 */
	@Override
	public void onErrorResponse(int id, String url, VolleyError error) {
		super.onErrorResponse(id, url, error);
		if(id==CollectProductNetRecevier.requestGetProductCollection){
			if(type==0){
				toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_fial));
			}else{
				toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_fial));
			}
		}else if(id==CollectProductNetRecevier.requestAddToProductLibilary){
			if(type==3){
				toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_fial));
			}else{
				toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_fial));
			}
		}
	}
	
	//更新收藏状态
	private void updateCollectState() {
		// Toggles between 0 and 1 and swaps the icon to match; if type held 3 or 4 it would reset
		// to 0.
		if(type==0){
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
			type=1;
		}else{
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
			type=0;
		}
	}

	//更新库状态
	private void updateLibraryState() {
		// Toggles between 3 and 4 with the matching icon; any other value becomes 3.
		if(type==3){
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
			type=4;
		}else{
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
			type=3;
		}
	}
	
	/**
	 * Fills the text views from productInfoEntity alone, so it runs before, and apart from, the
	 * background load.
	 */
	private void bindProductInfo() {
		
		// The yield helper gets both the yearly and three-month returns with asset type and value,
		// and sets the one-year earnings and fullName views together.
		YieldTextUtils.setYieldColoredText(this.getActivity(),text_oneyeat_earnings ,
	                fullName, productInfoEntity.getYearReturn() , productInfoEntity.return_3m, productInfoEntity.assetType, productInfoEntity.value,productInfoEntity.return_3m_text);
		
		if (productInfoEntity.getThreeYearReturn() != null) {
	           if(productInfoEntity.getThreeYearReturn()<0.0){//负数显示绿色
	        	   text_threeyeat_earnings.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_41a899));
	           }
			// The number is joined to a percent sign as it stands, so -3.5 shows as "-3.5%";
			// positive values keep the view's default color.
			ViewHelper.setTextOrEmpty(text_threeyeat_earnings, productInfoEntity.getThreeYearReturn() + "%");
		} else {
			ViewHelper.setTextOrEmpty(text_threeyeat_earnings, "--");
			text_threeyeat_earnings.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}
		// Shows the label with the short date in brackets; with no date the label keeps its layout
		// text.
		if(productInfoEntity.getLatestPriceDate()!=null){
			ViewHelper.setTextOrEmpty(text_net_value_dsc,getResources().getString(R.string.fragment_fund_netvalue)+"("+CommonUtils.formatShortDate(productInfoEntity.getLatestPriceDate())+")");
		}
		if(productInfoEntity.getAssetTypeName()!=null){
			// The asset type name loses every "基金" before going in brackets, so a type of "股票型基金"
			// shows as "(股票型)" after the fund ID.
			ViewHelper.setTextOrEmpty(text_fund_number, productInfoEntity.getAwbFundID()+"("+productInfoEntity.getAssetTypeName().replace("基金", "")+")" );
		}else{
			ViewHelper.setTextOrEmpty(text_fund_number, productInfoEntity.getAwbFundID());
		}
		ViewHelper.setTextOrEmpty(text_scale_scale, productInfoEntity.getFundSize());
		ViewHelper.setDateText(text_fund_time, productInfoEntity.getLaunchDate());
		ViewHelper.setTextOrEmpty(text_fund_company, productInfoEntity.getFundCompanyName());
		ViewHelper.setTextOrEmpty(text_fund_manager, productInfoEntity.getFundsManager());
		TextBinder.setPercentText(text_fund_first, productInfoEntity.getInitialFee());
		// Missing minimum investment and missing net value both show "--" in grey, matching the
		// missing three-year return.
		if(productInfoEntity.getMinInitInvestLS()!=null){
			ViewHelper.setTextOrEmpty(text_fund_lowest, productInfoEntity.getMinInitInvestLS());
		}else{
			text_fund_lowest.setText("--");
			text_fund_lowest.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}
		if(productInfoEntity.getLatestPrice()!=null){
			ViewHelper.setTextOrEmpty(text_fund_netvalue, CommonUtils.formatFourDecimals(productInfoEntity.getLatestPrice()));
		}else{
			text_fund_netvalue.setText("--");
			text_fund_netvalue.setTextColor(getResources().getColor(R.color.ui2_text_999999));
		}
		// Replaces the generic title set in setupViews with the fund's own name.
		ViewHelper.setTextOrEmpty(title, productInfoEntity.getFundName());

		// The rating bar's progress is the integer value of getResearchRatingImageUrl; when it is
		// null the bar keeps its layout default.
		if(productInfoEntity.getResearchRatingImageUrl()!=null){
			fund_ratingBar.setProgress(productInfoEntity.getResearchRatingImageUrl().intValue());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
