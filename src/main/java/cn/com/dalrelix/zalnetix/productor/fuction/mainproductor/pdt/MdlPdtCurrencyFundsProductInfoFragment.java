/*
 * Shows the details of one fund product, passed in as a serializable under the "datas" argument,
 * and lets the user act on it. onViewCreated injects the views, then init wires listeners, the
 * return-history list and the line chart, and setProductInfo fills the text fields. The platform
 * picks one of two toggles, collect (profile_image_ok) or add to library (layout_ok); the shared
 * field type records which toggle and its state, and the response handlers read it before flipping
 * it. A tap on the fund manager row sends a request, and its reply opens another activity with the
 * manager data.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundMannageInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LineChartView;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFundsExtraProductEntity;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.CommonUtils;
import unnamed.ReturnRankAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 基金产品信息
 *
 */
public class MdlPdtCurrencyFundsProductInfoFragment extends FinanceSecretFragment implements OnClickListener,OnCheckedChangeListener {
    /**
     * Public tag string; it is not used anywhere in this class.
     */
    public static final String FRAGMENT_Fund_Info="Fund_Product_Info";

    @InV(name = "fund_ratingBar")
    RatingBar fund_ratingBar;

    @InV(name = "radioGroup")
    RadioGroup radioGroup;

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "title")
    TextView title;

    @InV(name="profile_image_ok")
    ImageView profile_image_ok;

    @InV(name="layoyt_fund_mannage")
    LinearLayout layoyt_fund_mannage;

    @InV(name="profile_image_add_ok")
    ImageView profile_image_add_ok;

    @InV(name = "layout_ptoducts_listview")
    CustomListView layout_ptoducts_listview;

    @InV(name="layout_line_chart")
    LineChart layout_line_chart;

    /**
     * Created in init around layout_line_chart; onCheckedChanged redraws it with the history list
     * for the chosen range.
     */
    LineChartView chartView;

    /**
     * Read from the arguments in onViewCreated; when it is null, init and setProductInfo never
     * run.
     */
    private MdlPdtFundsExtraProductEntity productInfoExtraEntity;

    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;

    @InV(name = "layout_ok")
    LinearLayout layout_ok;

    @InV(name = "text_oneyeat_earnings")
    TextView text_oneyeat_earnings;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflated without attaching to the container; the views are bound later in onViewCreated,
        // not here.
        View rootView = inflater.inflate(R.layout.mdl_pdt_fragment_currencyfunds_product_info, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything touches the @InV fields, because init and setProductInfo
        // dereference them right away.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // Returning on a missing entity skips all wiring, so the layout keeps its defaults and no
        // click or radio listener is set.
        productInfoExtraEntity = (MdlPdtFundsExtraProductEntity)getArguments().getSerializable("datas");
        if(productInfoExtraEntity == null){
            return;
        }

        // init runs before setProductInfo, so the product name set there replaces the generic
        // title that init writes.
        init();
        setProductInfo(view);
    }

    private void init(){
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fund_title));
        // These four views are the only click sources; onClick sorts them by view id.
        profole_return.setOnClickListener(this);
        profile_image_ok.setOnClickListener(this);
        layoyt_fund_mannage.setOnClickListener(this);
        layout_ok.setOnClickListener(this);
        // The collect icon and the library row start hidden, and are shown again near the end of
        // init once their state is known.
        profile_image_ok.setVisibility(View.GONE);
        layout_null_info.setVisibility(View.GONE);
        text_sever_percentage.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_seven_days_earnings));
        // Registered before init checks the one-month button, so that selection can reach
        // onCheckedChanged and draw the first chart.
        radioGroup.setOnCheckedChangeListener(this);
        // Must be created before the radio check below, since onCheckedChanged calls chartView and
        // would fail on null.
        chartView = new LineChartView(layout_line_chart, "基金产品走势图", rootActivity);
        chartView.setNeedPoint(true);
        CurrentPlatformModel model = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        // The FinancialPlanner platform uses the library toggle (type 3 or 4); every other
        // platform uses the collect toggle (type 0 or 1).
        if(model == CurrentPlatformModel.FinancialPlanner){
            profile_image_ok.setVisibility(View.GONE);
            layout_ok.setVisibility(View.GONE);
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
            type = 3;
        }else{
            layout_ok.setVisibility(View.GONE);
            profile_image_ok.setVisibility(View.GONE);
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
            type = 0;
        }


        if(productInfoExtraEntity == null || productInfoExtraEntity.returnHistory == null){

        }else{

            // The adapter is set only when returnHistory is present, so with no history the list
            // keeps no adapter.
            ReturnRankAdapter probabilityAdapter = new ReturnRankAdapter(
                    rootActivity,productInfoExtraEntity.returnHistory);
            probabilityAdapter.setShowRawValue(true);
            layout_ptoducts_listview.setAdapter(probabilityAdapter);
        }

        // 一月图数据
        radioGroup.check(R.id.radio_onemouth);
        // The toggle view is shown and its starting state is raised from 3 to 4 or from 0 to 1
        // when the product is already in the library or collection.
        if(model == CurrentPlatformModel.FinancialPlanner){
            layout_ok.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the flag into a string of any type, so Boolean true or
            // the text "true", "y" or "Y" matches, while null becomes "null" and matches neither.
            if("true".equals(""+productInfoExtraEntity.isLibilityProduct) || "y".equalsIgnoreCase(""+productInfoExtraEntity.isLibilityProduct)){
                profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
                type = 4;
            }
        }else{
            profile_image_ok.setVisibility(View.VISIBLE);
            if("true".equals(""+productInfoExtraEntity.isCollectionProduct) || "y".equalsIgnoreCase(""+productInfoExtraEntity.isCollectionProduct)){
                profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
                type = 1;
            }
        }

    }
    /**
     * Sends a logged-in request naming the user, the register-type label and the product id. No
     * add or remove flag is sent, and the local type picks only the toast and image once the reply
     * comes.
     */
    private void netGetAddToProduct(){
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // Without a current user nothing is sent; onClick already routes that case to the login
        // screen.
        if(model == null){
            return ;
        }
        Long userId = model.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.put("userId", userId);
        sender.put("userType",userType);
        sender.put("awbProductId",productInfoExtraEntity.getId());
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = code;
        (new CollectProductNetRecevier()).netAddToProductLibilary(rootActivity, request, this);
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Each button picks one history list from incomeHistory; an unknown id or a null entity
        // leaves the chart unchanged.
        if(productInfoExtraEntity != null){
            if (checkId == R.id.radio_onemouth) {
                chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.oneMonthHistory, "基金信息");
            } else if (checkId == R.id.radio_threemouth) {
                chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.threeMonthHistory, "基金信息");
            } else if (checkId == R.id.radio_sixmouth) {
                chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.halfYearHistory, "基金信息");
            } else if (checkId == R.id.radio_oneyear) {
                chartView.reFundIncomeEntityFreshChart(productInfoExtraEntity.incomeHistory.yearHistory, "基金信息");
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and the fund manager row work without login; both toggles below need a current
        // user.
        if(id == R.id.profole_return){
            getActivity().finish();
        } else  if(id == R.id.layoyt_fund_mannage){
            netGetFundMannageInfo();
        } else {
            if(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null){
                doLogin();
                return;
            }
            // The null checks here keep the request builders from dereferencing a missing entity.
            if(id ==R.id.profile_image_ok){
                if(productInfoExtraEntity != null){
                    netGetColloct();
                }
            } else if(id == R.id.layout_ok){
                if(productInfoExtraEntity != null){
                    netGetAddToProduct();
                }
            }
        }
    }

    private void doLogin(){
        // Opens the login screen without waiting for a result, so after login the user taps the
        // toggle again.
        Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
        startActivity(intent);
    }
    /**
     * Sends a plain BeanRequest, not the logged-in kind, with the manager code and fund id; the
     * reply is handled in onResponse.
     */
    private void netGetFundMannageInfo(){
        if(productInfoExtraEntity == null){
            return;
        }
        CommonSender sender = new CommonSender();
        sender.put("fundManagerCode",productInfoExtraEntity.getFundManagerCode());
        sender.put("fundId",productInfoExtraEntity.getId());
        String code = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = code;
        (new GetFundMannageInfoNetRecevier()).netGetFundManagerInfo(rootActivity, request, this);
    }
    /**
     * Builds the same request shape as netGetAddToProduct but sends it through
     * netGetProductCollection.
     */
    private void netGetColloct(){
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(model == null){
            return ;
        }
        Long userId = model.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.put("userId", userId);
        sender.put("userType",userType);
        sender.put("awbProductId",productInfoExtraEntity.getId());
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = code;
        (new CollectProductNetRecevier()).netGetProductCollection(rootActivity, request, this);
    }
    @Override
    public <T> void onResponse(int transactionId, String code, T response) {
        super.onResponse(transactionId, code, response);
        // Each branch checks both the transaction id and the response class before casting, and
        // acts only on status 200.
        if(transactionId == CollectProductNetRecevier.requestGetProductCollection && response instanceof CollectProductNetRecevier){
            CollectProductNetRecevier productNetRecevier = (CollectProductNetRecevier)response;
            if(productNetRecevier.status == 200){
                // The toast reads type before setCollectImg flips it, so starting at 0 shows the
                // collect-success text and then becomes 1.
                if(type == 0){
                    toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_success));
                }else{
                    toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_success));
                }
                setCollectImg();
                // The event carries the product id, so other listeners can refresh that product
                // after the change.
                RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoExtraEntity.getId()));
            }
        }else if(transactionId == CollectProductNetRecevier.requestAddToProductLibilary && response instanceof CollectProductNetRecevier){
            CollectProductNetRecevier productNetRecevier = (CollectProductNetRecevier)response;
            if(productNetRecevier.status == 200){
                // Same flow for the library toggle: 3 shows the add-success text and then becomes
                // 4, and 4 shows the remove text and becomes 3.
                if(type == 3){
                    toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_success));
                }else{
                    toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_success));
                }
                setAddProduct();
                RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoExtraEntity.getId()));
            }
        }else if(transactionId == GetFundMannageInfoNetRecevier.requestGetFundManagerInfo && response instanceof GetFundMannageInfoNetRecevier){
            GetFundMannageInfoNetRecevier netRecevier = (GetFundMannageInfoNetRecevier)response;
            // The manager screen opens only when the reply carries data; an empty reply does
            // nothing.
            if(netRecevier.datas != null) {
                goFinancialFundMannageFragment(MdlPdtCurrencyFundsProductInfoFragment.this.getActivity(), netRecevier.datas);
            }
        }

    }
    /**跳转至基金经理详情*/
    public void goFinancialFundMannageFragment(Context context, FundMannageAllInfoEntity entity){
        // Opens the shared container activity with fragment index 3127 and passes the manager
        // entity as a serializable under FRAGMENT_params.
        Intent i_getvalue = new Intent(context, FuctionsFinanceSecretThirdControlActivity.class);
        i_getvalue.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3127);
        Bundle extras = new Bundle();
        extras.putSerializable("FRAGMENT_params", entity);
        i_getvalue.putExtras(extras);
        context.startActivity(i_getvalue);
    }
    /**
     * Toggle state shared by init, the click handlers and the response handlers: 0 and 1 are the
     * collect icon off and on, 3 and 4 the library icon off and on.
     */
    int type = 0;
    @Override
    public void onErrorResponse(int transactionId, String message, VolleyError error) {
        super.onErrorResponse(transactionId, message, error);
        // On failure only a toast is shown; type and the icon stay unchanged, so the next tap
        // tries the same action again.
        if(transactionId == CollectProductNetRecevier.requestGetProductCollection){
            if(type == 0){
                toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_fial));
            }else{
                toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_fial));
            }
        }else if(transactionId == CollectProductNetRecevier.requestAddToProductLibilary){
            if(type == 3){
                toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_fial));
            }else{
                toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_fial));
            }
        }
    }
    /**
     * Called only after a successful collect reply; it swaps the icon and flips type between 0 and
     * 1.
     */
    private void setCollectImg(){
        if(type == 0){
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
            type = 1;
        }else{
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
            type = 0;
        }
    }
    /**
     * Mirror of setCollectImg for the library icon, flipping type between 3 and 4.
     */
    private void setAddProduct(){
        if(type ==3){
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
            type = 4;
        }else{
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
            type = 3;
        }
    }

    /**基金基本信息数据*/
    private void setProductInfo(View view){
        // The shared helper fills the common fields first; the lines below then set this layout's
        // fund-specific views.
        MdlPdtInitHelper.initCommonData(null, view, true, productInfoExtraEntity);

        // A present value is shown to four decimals in the highlight color; a missing one shows
        // "--" in grey.
        if(productInfoExtraEntity.getTotalDistribution() != null) {
            text_oneyeat_earnings.setTextColor(getResources().getColor(R.color.ui2_text_ed6d4a));
            ViewHelper.setTextOrEmpty(text_oneyeat_earnings, CommonUtils.formatFourDecimals(productInfoExtraEntity.getTotalDistribution()));
        }else{
            text_oneyeat_earnings.setText("--");
            text_oneyeat_earnings.setTextColor(getResources().getColor(R.color.ui2_text_999999));
        }
        // The label always gets the excluding date in parentheses after the thousand-earnings
        // text.
        ViewHelper.setTextOrEmpty(text_throud_earing, getResources().getString(R.string.fragment_fund_thousand_earing)+"(" + CommonUtils.formatShortDate(productInfoExtraEntity.getExcludingDate()) + ")");

        if(productInfoExtraEntity.getSubTypeName() != null) {
            // Removes "基金" from the subtype name, so a subtype "货币基金" with code 000001 shows as
            // "000001(货币)"; without a subtype the product id is shown.
            ViewHelper.setTextOrEmpty(text_fund_number, productInfoExtraEntity.getSedolNumberOrTerm() + "(" + productInfoExtraEntity.getSubTypeName().replace("基金", "") + ")");
        }else{
            ViewHelper.setAnyText(text_fund_number, productInfoExtraEntity.getId());
        }

        // Missing size or launch date shows "--"; setTextOrEmpty is passed "--" rather than an
        // empty value.
        if(productInfoExtraEntity.getFundSize() == null){
            ViewHelper.setTextOrEmpty(text_scale_scale,"--");
        }else{
            ViewHelper.setAnyText(text_scale_scale, productInfoExtraEntity.getFundSize());
        }

        if(productInfoExtraEntity.getLaunchDate() == null){
            ViewHelper.setTextOrEmpty(text_fund_time,"--");
        }else{
            ViewHelper.setDateText(text_fund_time, productInfoExtraEntity.getLaunchDate());
        }

        ViewHelper.setTextOrEmpty(text_fund_company,productInfoExtraEntity.getFundCompanyName());
        ViewHelper.setTextOrEmpty(text_fund_manager,productInfoExtraEntity.getFundsManager());
        if(productInfoExtraEntity.getInitialFee()!= null) {
            // When doDataChange returns a number, the fee is formatted as money with a doubly
            // shrunk percent sign, so 1.5 shows as formatMoney(1.5) followed by a small "%". A
            // null result shows the raw fee string instead.
            Float serverFlot = MdlPdtInitHelper.doDataChange(productInfoExtraEntity.getInitialFee());
            if(serverFlot == null) {
                ViewHelper.setTextOrEmpty(text_fund_first, productInfoExtraEntity.getInitialFee());
            }else{
                text_fund_first.setText(Html.fromHtml(CommonUtils.formatMoney(Double.valueOf(serverFlot.doubleValue()))+"<small><small>%</small></small>"));
            }
        }else{
            text_fund_first.setText("--");
            text_fund_first.setTextColor(getResources().getColor(R.color.ui2_text_999999));
        }




        // A missing minimum investment shows a grey "--", matching the initial fee field.
        if(productInfoExtraEntity.getMinInitInvestLS()!= null){
            ViewHelper.setTextOrEmpty(text_fund_lowest, productInfoExtraEntity.getMinInitInvestLS());
        }else{
            text_fund_lowest.setText("--");
            text_fund_lowest.setTextColor(getResources().getColor(R.color.ui2_text_999999));
        }




        // Replaces the generic title from init with the product's own name.
        ViewHelper.setTextOrEmpty(title, productInfoExtraEntity.getProductName());
        // When present, the rating bar takes the star ranking truncated to an int, so a ranking of
        // 3.7 shows a progress of 3.
        if(productInfoExtraEntity.getStarRanking() != null)
            fund_ratingBar.setProgress(productInfoExtraEntity.getStarRanking().intValue());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
