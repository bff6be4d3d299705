/*
 * Shows a historical simulation for the products passed in through the fragment arguments. On view
 * creation it injects the views and creates WeChat and QQ share handles. It then reads the
 * TreasureRecipeTransHelper and either shows the empty layout or sends an analysis request for the
 * logged-in user. The response callbacks switch between the empty and data layouts. A non-null
 * result is stored in datas and drawn as a gauge, line chart, product list and money and date
 * texts. The share button stays invisible until such a result arrives, and the
 * ShareContentProvider methods read datas to build the shared URL and text.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTipControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalyAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureRecipeTransHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.HypotheticalAnalysiNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LineChartFillerView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ScaleView;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

import unnamed.ApiIdProvider;
import unnamed.CommonUtils;
import unnamed.HypotheticalAnalysisAdapter;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 历史模拟界面
 *
 * @class_name:HistorySimuklateFragment
 */
public class HistorySimuklateFragment extends FinanceSecretFragment implements View.OnClickListener, ShareContentProvider {
    /**
     * Arguments key under which the caller puts the TreasureRecipeTransHelper; onViewCreated reads
     * it back with bundle.get.
     */
    public static final String NESSARY_PARAMS = "HistorySimuklateFragment_NESSARY_PARAMS";
    @InV(name = "text_end_earing")
    TextView text_end_earing;

    @InV(name = "text_star_earing")
    TextView text_star_earing;

    @InV(name = "text_time_end")
    TextView text_time_end;

    @InV(name = "text_time_star")
    TextView text_time_star;

    @InV(name = "title")
    TextView title;

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "scrollView")
    ScrollView scrollView;

    @InV(name = "scaleView")
    ScaleView scaleView;

    @InV(name = "profile_image_ok")
    RelativeLayout profile_image_ok;

    /**
     * Clicks on this view are handled in onClick, which opens the tip screen; initViews registers
     * no listener for it, unlike the back and share views.
     */
    @InV(name = "onlyIndexFundsImage", on = true)
    ImageView onlyIndexFundsImage;

    @InV(name = "layout_ptoducts_listview")
    CustomListView layout_ptoducts_listview;

    @InV(name = "layout_white_info")
    RelativeLayout layout_white_info; // 数据不为空时布 局

    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info; // 数据为空时布 局

    @InV(name = "layout_line_chart")
    LineChart layout_line_chart; // 图表

    /**
     * Created in onViewCreated and handed to ShareDialogHelper on the first share.
     */
    private IWXAPI api;

    private Tencent mTencent;

    /**
     * Built in initViews around layout_line_chart; showAnalysis refreshes it after a short delay.
     */
    LineChartFillerView chartView;

    // 从宝典传递过来的数据
    TreasureRecipeTransHelper helper = null;

    /**
     * Last analysis result. It is set only when a response carries non-null datas, and the share
     * methods read it.
     */
    public HypotheticalAnalyAllInfoEntity datas;

    private String pamas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        View root = inflater.inflate(R.layout.fragment_history_simulate, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which dereferences the injected views.
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        // Both ids are null when the application does not implement ApiIdProvider.
        String api_id = application instanceof ApiIdProvider ? ((ApiIdProvider) application).getWxApiId() : null;
        final String qq_api_id = application instanceof ApiIdProvider ? ((ApiIdProvider) application).getQQApiId() : null;
        api = WXAPIFactory.createWXAPI(getActivity(), api_id);
        mTencent = Tencent.createInstance(qq_api_id, getActivity());

        Bundle bundle = getArguments();
        // helper stays null when the argument is absent; the branch below then shows only the
        // empty layout.
        helper = (TreasureRecipeTransHelper) bundle.get(NESSARY_PARAMS);

        // Runs after helper is read because hasNonFundProduct inspects helper to decide whether
        // the info icon shows.
        initViews();
        //初始化请求
        if (helper == null) {
            layout_null_info.setVisibility(View.VISIBLE);
            layout_white_info.setVisibility(View.GONE);
        } else {
            requestAnalysis();
        }
    }

    private void initViews() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_history_simulate_title));
        profole_return.setOnClickListener(this);
        profile_image_ok.setOnClickListener(this);

        // Wraps the injected LineChart with a chart title and the host activity.
        chartView = new LineChartFillerView(layout_line_chart, "历史走势走势图", rootActivity);
        chartView.setYMaxLargeZero(true);
        // Hidden until onResponse receives non-null analysis data.
        profile_image_ok.setVisibility(View.INVISIBLE);

        if (hasNonFundProduct())
            onlyIndexFundsImage.setVisibility(View.VISIBLE);
        else
            onlyIndexFundsImage.setVisibility(View.GONE);
    }

    /**
     * Returns true at the first product whose asset type does not map to MdlPdtType.MF. It returns
     * false for a null helper, a null or empty list, or a list made only of MF entries. For
     * example, with [MF, another type], index 0 continues and index 1 returns true.
     */
    private boolean hasNonFundProduct() {
        if (null == helper) return false;
        if (null == helper.datas) return false;

        List<TreasureRecipeEntity> datas = helper.datas;
        for (int idx = 0; idx < datas.size(); idx++) {
            // The asset type is turned into a string by concatenation. The result is compared by
            // identity, so any value other than MF, including null, counts as non-fund.
            MdlPdtType type = MdlPdtType.getMdlPdtType("" + datas.get(idx).getAssetType());
            // 不是基金
            if (type != MdlPdtType.MF) return true;
        }

        return false;
    }

    /**
     * 请求历史模拟分析
     */
    private void requestAnalysis() {
        // With no current user nothing is sent and no layout is changed.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null)
            return;

        CommonSender sender = new CommonSender();
        // The request body carries the helper's product list and client id.
        sender.put("proposedProducts", helper.datas); // 产品对象列表
        sender.put("ClientID", helper.clientId );

        // The fingerprint goes into the request's code field alongside the body.
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = code;
        HypotheticalAnalysiNetRecevier netRecevier = new HypotheticalAnalysiNetRecevier();
        // Passing this makes the result arrive in onResponse or onErrorResponse under
        // requestGetHypotheticalAnalysis.
        netRecevier.netGetHypotheticalAnalysis(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int type, String pagram, T data) {
        super.onResponse(type, pagram, data);
        // Only the analysis request type is handled. A payload that is not a
        // HypotheticalAnalysiNetRecevier leaves the screen unchanged.
        switch (type) {
            case HypotheticalAnalysiNetRecevier.requestGetHypotheticalAnalysis:
                if (data instanceof HypotheticalAnalysiNetRecevier) {
                    HypotheticalAnalysiNetRecevier hypotheticalAnalysiNetRecevier = (HypotheticalAnalysiNetRecevier) data;
                    if (hypotheticalAnalysiNetRecevier.datas != null) {
                        layout_null_info.setVisibility(View.GONE);
                        layout_white_info.setVisibility(View.VISIBLE);
                        // Stored before drawing so that the share provider methods can read the
                        // same result.
                        datas = hypotheticalAnalysiNetRecevier.datas;
                        showAnalysis(hypotheticalAnalysiNetRecevier.datas);
                        profile_image_ok.setEnabled(true);
                        profile_image_ok.setVisibility(View.VISIBLE);
                    } else {
                        layout_null_info.setVisibility(View.VISIBLE);
                        layout_white_info.setVisibility(View.GONE);
                        profile_image_ok.setEnabled(false);
                        profile_image_ok.setVisibility(View.INVISIBLE);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed analysis request gets the same treatment as a response without data: the empty
     * layout shows and the share button is hidden and disabled.
     */
    @Override
    public void onErrorResponse(int type, String pagram, VolleyError error) {
        super.onErrorResponse(type, pagram, error);
        switch (type) {
            case HypotheticalAnalysiNetRecevier.requestGetHypotheticalAnalysis:
                layout_null_info.setVisibility(View.VISIBLE);
                layout_white_info.setVisibility(View.GONE);
                profile_image_ok.setEnabled(false);
                profile_image_ok.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        int id = v.getId();
        if (id == R.id.profole_return) {
            // Closes the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (id == R.id.btn_save_plan) {
            // 保存方案无操作
        } else if (id == R.id.profile_image_ok) {
            share();
        } else if (id == R.id.onlyIndexFundsImage) {
            openTipControl();
        }
    }

    private void openTipControl() {
        // Opens the tip screen. The extra carries an index under the FRAGMENT_INDEX key.
        Intent intent = new Intent(getActivity(),
                FuctionsFinanceSecretTipControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3137);
        rootActivity.startActivity(intent);
        // The same alpha animation pair is used for both the entering and exiting transition.
        rootActivity.overridePendingTransition(R.anim.sdk_delete_dialog_alpha,
                R.anim.sdk_delete_dialog_alpha_exit);
    }

    /**
     * Created lazily on the first share and reused afterwards.
     */
    ShareDialogHelper shareControl;

    /**
     * 分享内容
     */
    private void share() {
        // The helper keeps this fragment as its ShareContentProvider, so the doProcessing methods
        // below supply its content.
        if (shareControl == null) {
            shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, true);
        }
        shareControl.showShareDialog();
    }

    /**
     * The gauge shows AverageReturn times 100, so 0.125 becomes 12.5. Only a positive value also
     * starts scaleView as a Runnable on a new thread; zero or negative values are just set. The
     * line chart refresh is posted to run 100 ms later on the UI thread. The list adapter and the
     * money and date texts are filled next, and the checks at the end can switch back to the empty
     * layout.
     */
    private void showAnalysis(final HypotheticalAnalyAllInfoEntity data) {
        //赔率的圆版图
        if (data.getAverageReturn() > 0) {
            scaleView.setMyProgress(Double.valueOf((data.getAverageReturn() * 100)));
            new Thread(scaleView).start();
        } else {
            double doublemim = ((data.getAverageReturn() * 100));
            scaleView.setMyProgress(Double.valueOf(doublemim));
        }

        profole_return.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 折线图要详细柱体
                chartView.reHypotheticalAnalysisDetailsFreshChart(data.hypotheticalAnalysisDetails, "历史走势信息");
            }
        }, 100);
        //listview列表
        HypotheticalAnalysisAdapter adapter = new HypotheticalAnalysisAdapter(rootActivity, data.getHypotheticalAnalysis());
        layout_ptoducts_listview.setAdapter(adapter);
        CommonUtils.setMoneyText(text_star_earing, data.getTotalStartValue());
        CommonUtils.setMoneyText(text_end_earing, data.getTotalEndValue());
        ViewHelper.setDateText(text_time_star, data.getStartDate());
        ViewHelper.setDateText(text_time_end, data.getEndDate());

        // A null or empty product list shows the empty layout and stops before the start-price
        // check.
        if (data.getHypotheticalAnalysis() == null || data.getHypotheticalAnalysis().size() == 0) {
            layout_null_info.setVisibility(View.VISIBLE);
            return;
        }

        // The first entry with product type code "MF" and a null start price switches to the empty
        // layout, disables sharing and returns.
        for (int i = 0; i < data.getHypotheticalAnalysis().size(); i++) {
            if ("MF".equals(data.getHypotheticalAnalysis().get(i).getProductTypeCode())) {
                if (data.getHypotheticalAnalysis().get(i).getStartPrice() == null) {
                    layout_null_info.setVisibility(View.VISIBLE);
                    layout_white_info.setVisibility(View.GONE);
                    profile_image_ok.setEnabled(false);
                    return;
                }
            }
        }
    }

    /**
     * Returns an empty string on the FinancialPlanner and FinancialRequirePerson platforms and
     * null on any other platform.
     */
    @Override
    public String doProcessingThumbURL() {
        CurrentPlatformModel platform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        if (platform == CurrentPlatformModel.FinancialPlanner) {
            return "";
        } else if (platform == CurrentPlatformModel.FinancialRequirePerson) {
            return "";
        } else {
            return null;
        }
    }

    /**
     * Uses the server-supplied sharedUrl when it is non-empty. Otherwise it builds the page
     * address from sharedId.
     */
    @Override
    public String doProcessingShareURL() {
        if (datas != null && CommonUtils.isNotEmpty(datas.sharedUrl))
            return datas.sharedUrl;
        return "http://www.finance.example/H5web/ShareHypotheticalAnalysis.aspx?sharedId=" + datas.sharedId;
    }

    /**
     * A threshold on AverageReturn picks the text: 0.5 gives the "more" string and 0.49 the "less"
     * string. With no result it returns null.
     */
    @Override
    public String doProcessingShareContent() {
        if (datas != null) {
            if (datas.AverageReturn >= 0.5) {
                return RootApplication.getRootApplication().getResources().getString(R.string.share_history_more_describe);
            } else {
                return RootApplication.getRootApplication().getResources().getString(R.string.share_history_less_describe);
            }
        }
        return null;
    }

    @Override
    public String doProcessingShareTitle() {
        return RootApplication.getRootApplication().getResources().getString(R.string.share_history_ttitle);
    }
}
