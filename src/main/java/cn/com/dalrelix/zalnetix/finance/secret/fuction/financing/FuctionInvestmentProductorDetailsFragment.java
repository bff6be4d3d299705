/*
 * Shows one investment portfolio's product allocation as a pie chart. The portfolio entity comes
 * from the fragment arguments. Without one, only the null-info panel is shown; with one, the title
 * is set from its risk profile and the details are requested by portfolio id and advisor id. Two
 * overlay panels carry the state: layout_white_info is hidden once any answer arrives, and
 * layout_null_info is shown on failure or missing data. On success, fillPieChart turns the product
 * group into label/proportion pairs for the chart.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestGroupDetialsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestmentPortfolioEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestmentPorfoliopDetailsNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestmentPorfoliopNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieLineListLayout;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionInvestmentProductorDetailsFragment extends FinanceSecretFragment implements
        View.OnClickListener {

    public static final String PANAMS = "PANAMS";
    /**
     * Set in onViewCreated; loadPortfolioDetails dereferences it, so it is called only when this
     * is non-null.
     */
    InvestmentPortfolioEntity entity;
    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;
    @InV(name = "chartLayout")
    PieLineListLayout chartLayout;
    @InV(name = "layout_white_info")
    RelativeLayout layout_white_info;
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;
    @InV(name = "layout_invest")
    FrameLayout layout_invest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_investment_productor_datials, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // initViews sets the default title, so it must run before the entity's name replaces it;
        // reversing the order would leave the default title.
        initViews();
        entity = (InvestmentPortfolioEntity) getArguments().get(PANAMS);
        if (entity == null) {
            layout_white_info.setVisibility(View.GONE);
            layout_null_info.setVisibility(View.VISIBLE);
        } else {
            ViewHelper.setTextOrEmpty(title, entity.getRiskProfileName());
            // For the AGS risk profile, the type's own description overrides the risk profile name
            // just set.
            if (RiskProfileType.AGS.getType().equals(entity.getRiskProfile())) {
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
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_invest));
        profole_return.setOnClickListener(this);

        // Chart setup: empty pie titles, no grand total or chart title, percentage values shown,
        // and a size-18 center label.
        chartLayout.initPieView("", "");
        chartLayout.setShowAllTotal(false);
        chartLayout.setShowChartTitle(false);
        chartLayout.setShowPrecentValue(true);
        chartLayout.setCenterText("投资组合");
        chartLayout.getChart().setCenterTextSize(18);
    }

    /**
     * 请求投资组详情
     */
    private synchronized void loadPortfolioDetails() {

        CommonSender sender = new CommonSender();
        // The details request identifies the portfolio by its id and the owner by the entity's
        // advisor id, as an advisor user type.
        sender.setParam("id", entity.getId());
        sender.setParam("userId", entity.getAdvisorId());
        sender.setParam("userType", "advisor");


        String fp = RootApplication.getFingerPrint();
        BeanRequest req = new BeanRequest(sender);
        req.code = fp;

        GetInvestmentPorfoliopDetailsNetRecevier recevier = new GetInvestmentPorfoliopDetailsNetRecevier();
        // Results arrive through this fragment's callbacks with
        // GetInvestmentPorfoliopDetailsNetRecevier.requestCode as the action.
        recevier.netModelPortfolioProfitTrend(rootActivity, req, this);
    }

    @Override
    public void onErrorResponse(int action, String url,
                                VolleyError error) {
        super.onErrorResponse(action, url, error);
        // On network failure the white panel gives way to the null-info panel.
        if (action == GetInvestmentPorfoliopDetailsNetRecevier.requestCode) {
            layout_null_info.setVisibility(View.VISIBLE);
            layout_white_info.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int action, int respCode, String errorMsg, T entity) {
        super.onResponseCheckFailed(action, respCode, errorMsg, entity);

        // Only a failed check on the details request whose entity is the details receiver switches
        // to the null-info panel.
        if (action == GetInvestmentPorfoliopDetailsNetRecevier.requestCode) {
            if (entity instanceof GetInvestmentPorfoliopDetailsNetRecevier) {
                layout_null_info.setVisibility(View.VISIBLE);
                layout_white_info.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public <T> void onResponse(int action, String url, T entity) {
        super.onResponse(action, url, entity);
        if (action == GetInvestmentPorfoliopDetailsNetRecevier.requestCode) {
            if (entity instanceof GetInvestmentPorfoliopDetailsNetRecevier) {
                GetInvestmentPorfoliopDetailsNetRecevier recevier = (GetInvestmentPorfoliopDetailsNetRecevier) entity;
                // The white panel is hidden on any successful reply, and the null-info panel is
                // hidden only when details data exists.
                layout_white_info.setVisibility(View.GONE);
                if (recevier.datas != null) {
                    layout_null_info.setVisibility(View.GONE);
                    fillPieChart(recevier.datas);
                } else {
                    layout_null_info.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The return button closes the host activity; radio_invest shows the layout_invest panel,
        // and radio_earing hides it.
        if (v.getId() == R.id.profole_return) {

            rootActivity.finish();

        } else if (v.getId() == R.id.radio_invest) {
            layout_invest.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.radio_earing) {
            layout_invest.setVisibility(View.GONE);
        }
    }


    /**
     * 投资组合
     */
    private void fillPieChart(InvestGroupDetialsEntity jsonObject) {

        // Also hides the white panel, so this method clears it whichever caller reaches it.
        layout_white_info.setVisibility(View.GONE);

        List<FinaceBaseDataEntity> d = new ArrayList<FinaceBaseDataEntity>();

        // With a null or empty productGroup the chart is not refreshed and keeps the setup from
        // initViews.
        if (jsonObject.productGroup != null && jsonObject.productGroup.size() > 0) {

            for (int i = 0; i < jsonObject.productGroup.size(); i++) {
                // BP products are labelled by name only, and all others add their product number
                // in parentheses; for example name Fund A, number 000001 and proportion 30 give
                // label Fund A(000001) with value "30".
                if ("BP".equals(jsonObject.productGroup.get(i).getProductType())) {
                    d.add(new FinaceBaseDataEntity(jsonObject.productGroup.get(i).getProductName(), "" + jsonObject.productGroup.get(i).getProportion()));
                } else {
                    d.add(new FinaceBaseDataEntity(jsonObject.productGroup.get(i).getProductName() + "(" + jsonObject.productGroup.get(i).getProductNum() + ")", "" + jsonObject.productGroup.get(i).getProportion()));
                }
            }

            // Pairs are passed in productGroup order, each proportion turned into a string by
            // concatenating it with "".
            chartLayout.reFinaceBaseDataEntityFreshChart(d, "个人月收入");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
