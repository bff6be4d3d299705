/*
 * Shows the details of one investment portfolio passed in the arguments: its three-month return on
 * a scale, its rank, a pie of the products it holds and a line chart of its profit trend.
 * onViewCreated prepares the charts and tabs and reads the portfolio. When a portfolio is present,
 * it sends one details request with the portfolio id and advisor id. onResponse hands the returned
 * group to renderDetails, which combines the passed portfolio's return and rank with the
 * response's product group and trend. A missing argument, a handled failure or an empty response
 * shows the empty-state layout instead. Two radio buttons switch between the holdings panel and
 * the earnings panel.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestGroupDetialsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestmentPortfolioEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestmentPorfoliopDetailsNetRecevier;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LineChartFillerEaringView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieLineListLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ScaleView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionInvestmentPortfolioDetailsFragment extends FinanceSecretFragment implements View.OnClickListener {
    /**
     * Argument key under which the caller stores the InvestmentPortfolioEntity to show.
     */
    public static final String PANAMS="PANAMS";
    @InV(name = "layout_white_info")
    RelativeLayout layout_white_info;
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;

    @InV(name = "layout_line_chart")
    LineChart layout_line_chart;
    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;

    @InV(name = "scaleView")
    ScaleView scaleView;
    @InV(name = "text_ranking")
    TextView text_ranking;
    @InV(name = "chartLayout")
    PieLineListLayout chartLayout;

    LineChartFillerEaringView chartView;
    @InV(name = "null_pager_def")
    LinearLayout null_pager_def;
    @InV(name = "radio_invest")
    RadioButton radio_invest;
    @InV(name = "layout_invest")
    LinearLayout layout_invest;

    @InV(name = "radio_earing")
    RadioButton radio_earing;
    @InV(name = "layout_earing")
    LinearLayout layout_earing;
    @InV(name = "endLine")
    View endLine;
    /**
     * Portfolio from the arguments. loadPortfolioDetails reads its id and advisor id, and
     * renderDetails reads the return and rank from here, not from the response.
     */
    InvestmentPortfolioEntity entity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_investment_datials, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // initViews runs before the argument is read, so the default title and chart setup are in
        // place even when no portfolio is passed.
        initViews();
        entity= (InvestmentPortfolioEntity) getArguments().get(PANAMS);
        // Without a portfolio no request is made and the empty-state layout shows.
        if(entity==null){
            layout_white_info.setVisibility(View.GONE);
            layout_null_info.setVisibility(View.VISIBLE);
        }else{
            ViewHelper.setTextOrEmpty(title,entity.getRiskProfileName());
            // For the AGS risk profile, the title uses that type's description instead of the name
            // from the entity.
            if (RiskProfileType.AGS.getType().equals(entity.getRiskProfile())){
                title.setText(RiskProfileType.AGS.getDescrible());
            }
            loadPortfolioDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        // Default title, replaced in onViewCreated when a portfolio is passed.
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_invest));
        profole_return.setOnClickListener(this);
        chartLayout.initPieView("","");
        // The line chart draws points and adds a percent suffix to its values.
        chartView=new LineChartFillerEaringView(layout_line_chart,"",rootActivity);
        chartView.setNeedPoint(true);
        chartView.setSuffix("%");

        chartLayout.setShowAllTotal(false);
        chartLayout.setShowChartTitle(false);
        chartLayout.setShowPrecentValue(true);
        // The holdings tab starts selected with the earnings panel hidden, matching the radio
        // state. onClick switches between the two.
        radio_invest.setChecked(true);
        layout_earing.setVisibility(View.GONE);
        radio_invest.setOnClickListener(this);
        radio_earing.setOnClickListener(this);
        try{
            endLine.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }

    }


    /**
     * Needs entity to be set first. Its single request answers through the callbacks below under
     * the receiver's requestCode.
     */
    private synchronized void loadPortfolioDetails() {
        CommonSender send = new CommonSender();
        send.setParam("id", entity.getId());
        send.setParam("userId", entity.getAdvisorId());//理财顾问id
        send.setParam("userType", "advisor");//注册类型
        String code = RootApplication.getFingerPrint();
        BeanRequest request = new BeanRequest(send);
        request.code=code;
        new GetInvestmentPorfoliopDetailsNetRecevier().netModelPortfolioProfitTrend(rootActivity, request, this);
    }

    @Override
    public void onErrorResponse(int statusCode, String responseString, VolleyError error) {
        super.onErrorResponse(statusCode, responseString, error);
        switch (statusCode) {
            // A network error on the details request replaces the content with the empty-state
            // layout.
            case GetInvestmentPorfoliopDetailsNetRecevier.requestCode:
                layout_null_info.setVisibility(View.VISIBLE);
                layout_white_info.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int statusCode, int type, String responseString, T response) {
        super.onResponseCheckFailed(statusCode, type, responseString, response);
        // Only status 4003 from the details receiver switches to the empty-state layout. Other
        // failed checks are left to the base class.
        if (statusCode == 4003) {
            if (response instanceof GetInvestmentPorfoliopDetailsNetRecevier) {
                layout_null_info.setVisibility(View.VISIBLE);
                layout_white_info.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public <T> void onResponse(int statusCode, String responseString, T response) {
        super.onResponse(statusCode, responseString, response);
        switch (statusCode) {
            case GetInvestmentPorfoliopDetailsNetRecevier.requestCode:
                if (response instanceof GetInvestmentPorfoliopDetailsNetRecevier) {
                    GetInvestmentPorfoliopDetailsNetRecevier InvestmentPorfoliopNetRecevier = (GetInvestmentPorfoliopDetailsNetRecevier) response;
                    layout_white_info.setVisibility(View.GONE);
                    // A response without a data group shows the empty-state layout. Otherwise the
                    // group is rendered.
                    if (InvestmentPorfoliopNetRecevier.datas!=null) {
                        layout_null_info.setVisibility(View.GONE);
                        renderDetails(InvestmentPorfoliopNetRecevier.datas);
                    }else{
                        layout_null_info.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The return button closes the host activity. Each radio button shows its own panel and
        // hides the other.
        if (id == R.id.profole_return) {
            rootActivity.finish();
            return;
        }else if (id==R.id.radio_invest){
            layout_invest.setVisibility(View.VISIBLE);
            layout_earing.setVisibility(View.GONE);
        }else if (id==R.id.radio_earing){
            layout_invest.setVisibility(View.GONE);
            layout_earing.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The parameter shadows the field: this.entity supplies the three-month return and rank, and
     * the parameter supplies the product group and profit trend.
     */
    private  void renderDetails(InvestGroupDetialsEntity entity){
        layout_white_info.setVisibility(View.GONE);
        scaleView.setstrText("近3月收益");
        // With no three-month return, the scale is given null and the rank shows "--".
        if (this.entity.getReturn_3m()==null){
            scaleView.setMyProgress(this.entity.getReturn_3m());
            text_ranking.setText(getResources().getString(R.string.fragment_investment_ranking)+" --");
        }else{
            // A positive return goes to the float overload with the true flag. Zero or a negative
            // return uses the Double overload.
            if (this.entity.getReturn_3m()>0){
                scaleView.setMyProgress(Double.valueOf(this.entity.getReturn_3m()).floatValue(),true);
            }else {
                scaleView.setMyProgress(Double.valueOf(this.entity.getReturn_3m()));
            }
            // The rank reads as current over count after the label, for example "3/120".
            ViewHelper.setTextOrEmpty(text_ranking,getResources().getString(R.string.fragment_investment_ranking)+" "+this.entity.getCurrentRank()+"/"+this.entity.getRankCount());
        }
        List<FinaceBaseDataEntity> chatBeans=new ArrayList<FinaceBaseDataEntity>();
        if (entity.productGroup!=null && entity.productGroup.size()>0 ) {
            for (int i =0;i<entity.productGroup.size();i++){
                // "BP" products are labelled by name only. Others add their product number in
                // brackets, such as "Fund A(000001)". Each entry carries its proportion as text.
                if("BP".equals(entity.productGroup.get(i).getProductType())){
                    chatBeans.add(new FinaceBaseDataEntity(entity.productGroup.get(i).getProductName(),entity.productGroup.get(i).getProportion()+""));
                }else{
                    chatBeans.add(new FinaceBaseDataEntity(entity.productGroup.get(i).getProductName()+"("+entity.productGroup.get(i).getProductNum()+")",entity.productGroup.get(i).getProportion()+""));
                }
            }
            // The pie is refreshed only when the group has products. With an empty group it stays
            // as set up in initViews.
            chartLayout.reFinaceBaseDataEntityFreshChart(chatBeans,"个人月收入");
        }

        // Without trend points, the line chart is hidden and the placeholder is shown instead.
        if (entity.profitTrend!=null && entity.profitTrend.size()>0){
            null_pager_def.setVisibility(View.GONE);
            chartView.reHypotheticalAnalysisDetailsFreshChart(entity.profitTrend,"历史走势信息");
        }else{
            null_pager_def.setVisibility(View.VISIBLE);
            layout_line_chart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
