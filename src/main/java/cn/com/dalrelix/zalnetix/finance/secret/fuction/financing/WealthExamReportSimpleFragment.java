/*
 * Shows the summary of a finished wealth examination: an overall health score, a percentile
 * sentence and six indicator tiles, each marked normal, rising, falling or unavailable. The report
 * entity arrives in the fragment arguments under "Report_Key" and is read in onViewCreated after
 * view injection. setupReport, fillReportData and updateIndicators then paint the views from its
 * financialReport. Taps go through onClick by view id. A tile opens the host control activity with
 * the report and one of the TYPE_ constants, the detail button opens it with another fragment
 * index, and profile_ok starts a new examination for the same client and closes this screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceExView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.DialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class WealthExamReportSimpleFragment extends FinanceSecretFragment
        implements View.OnClickListener {

    /**
     * Indicator codes sent as "Report_pamas"; WealthExamReportWarningSuggessFragment switches on
     * the same values 1 to 6 to pick an indicator's texts, so both sides must stay in step.
     */
    public static final int TYPE_PROPERTY   = 1;
    public static final int TYPE_INCOME     = 2;
    public static final int TYPE_LIQUIDITY  = 3;
    public static final int TYPE_PREMIUM    = 4;
    public static final int TYPE_SAVINGS    = 5;
    public static final int TYPE_INVEST     = 6;

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "frgment_view_detail", on = true)
    Button frgment_view_detail;

    @InV(name = "layout_index_unscramble", on = true)
    RelativeLayout layout_index_unscramble;

    @InV(name = "img_index_unscramble")
    ImageView img_index_unscramble;

    @InV(name = "title")
    TextView title;

    @InV(name = "profile_ok")
    TextView profile_ok;

    @InV(name = "roundProgressBar_ex_id")
    FinaceExView roundProgressBar_ex_id;

    @InV(name = "text_financial_index_percentage")
    TextView text_financial_index_percentage;

    @InV(name = "text_property_range")
    TextView text_property_range;
    @InV(name = "text_debt_range")
    TextView text_debt_range;
    @InV(name = "text_flow_range")
    TextView text_flow_range;
    @InV(name = "text_invest_range")
    TextView text_invest_range;

    @InV(name = "layout_show_text_info")
    RelativeLayout layout_show_text_info;

    /**
     * Injected from the id vPropertyDebts; this is the tile that opens the TYPE_PROPERTY page and
     * that updateIndicator may disable.
     */
    @InV(name = "vPropertyDebts", on = true)
    View vProperty;
    @InV(name = "vIncome", on = true)
    View vIncome;
    @InV(name = "vFlowFund", on = true)
    View vFlowFund;
    @InV(name = "vPremium", on = true)
    View vPremium;
    @InV(name = "vSaving", on = true)
    View vSaving;
    @InV(name = "vInvest", on = true)
    View vInvest;

    @InV(name = "img_property_debts_up")
    ImageView img_property_debts_up;
    @InV(name = "img_debt_income_up")
    ImageView img_debt_income_up;
    @InV(name = "img_flow_fund_up")
    ImageView img_flow_fund_up;
    @InV(name = "img_invest_property_up")
    ImageView img_invest_property_up;

    @InV(name = "img_premium_unusal")
    ImageView img_premium_unusal;
    @InV(name = "img_savings_unusal")
    ImageView img_savings_unusal;
    @InV(name = "fragment_report_cost_rate_number")
    TextView fragment_report_cost_rate_number;
    @InV(name = "fragment_report_savings_rate_number")
    TextView fragment_report_savings_rate_number;
    @InV(name = "img_property_debts_unusual")
    ImageView img_property_debts_unusual;
    @InV(name = "img_debt_income_unusual")
    ImageView img_debt_income_unusual;
    @InV(name = "img_flow_fund_unusal")
    ImageView img_flow_fund_unusal;
    @InV(name = "fragment_report_property_debts_number")
    TextView fragment_report_property_debts_number;
    @InV(name = "fragment_report_flow_fund_number")
    TextView fragment_report_flow_fund_number;
    @InV(name = "img_invest_property_unusal")
    ImageView img_invest_property_unusal;
    @InV(name = "fragment_report_invest_property_number")
    TextView fragment_report_invest_property_number;
    @InV(name = "fragment_report_scoll")
    ScrollView fragment_report_scoll;

    @InV(name = "fragment_report_debt_income_number")
    TextView fragment_report_debt_income_number;

    /**
     * Set from the "Report_Key" argument in onViewCreated; the fill and launch methods read it,
     * and the same object is put into the launch intents.
     */
    public FinaceExminaAllInfoEntity reportInfo;


    @InV(name = "tvTipsWarningPropertyDebts")
    TextView tvTipsWarningPropertyDebts;
    @InV(name = "tvTipsWarningDebtIncome")
    TextView tvTipsWarningDebtIncome;
    @InV(name = "tvTipsWarningFlowFund")
    TextView tvTipsWarningFlowFund;
    @InV(name = "tvTipsWarningPremium")
    TextView tvTipsWarningPremium;
    @InV(name = "tvTipsWarningSavings")
    TextView tvTipsWarningSavings;
    @InV(name = "tvTipsWarningInvest")
    TextView tvTipsWarningInvest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance_examination_report_simple, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before initViews and setupReport, which call methods on the
        // injected views.
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        // Needs arguments carrying "Report_Key"; without that entry reportInfo stays null and
        // setupReport throws.
        reportInfo = (FinaceExminaAllInfoEntity) getArguments().get("Report_Key");
        initViews();
        setupReport();
    }

    private void setupReport() {
        // Stops with an error instead of drawing an empty report; the error comes out of
        // onViewCreated.
        if (null == reportInfo) {
            throw new IllegalAccessError("FinaceReportEntity 不允许为空！");
        }
        fillReportData();
        // Runs after the data fill, so this label replaces whatever text the layout gave
        // profile_ok.
        profile_ok.setText("重新体检");
    }

    private void initViews() {
        // Concatenating with "" yields a plain String; fillReportData may set the same title
        // again.
        title.setText("" + RootApplication.getRootApplication()
                                          .getResources()
                                          .getString(R.string.fragment_finance_report));
        profile_ok.setOnClickListener(this);
        profole_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id with no branch is ignored.
        int id = v.getId();
        if (id == R.id.profole_return) {
            getActivity().finish();
        } else if (id == R.id.profile_image_ok) {
            ViewHelper.disableBriefly(v);
        } else if (id == R.id.layout_index_unscramble) {
            DialogHelper.showExamDialog(getActivity());
        } else if (id == R.id.profile_ok) {
            // The current activity finishes even when openExamActivity returns early because
            // financialReport is null.
            openExamActivity(reportInfo.financialData.clientId);
            getActivity().finish();
        } else if (id == R.id.vPropertyDebts) {
            // Example: tapping vFlowFund sends TYPE_LIQUIDITY, 3, which the suggestion fragment
            // maps to the liquidity ratio, description and suggestion.
            openIndexPage(TYPE_PROPERTY);
        } else if (id == R.id.vIncome) {
            openIndexPage(TYPE_INCOME);
        } else if (id == R.id.vFlowFund) {
            openIndexPage(TYPE_LIQUIDITY);
        } else if (id == R.id.vPremium) {
            openIndexPage(TYPE_PREMIUM);
        } else if (id == R.id.vSaving) {
            openIndexPage(TYPE_SAVINGS);
        } else if (id == R.id.vInvest) {
            openIndexPage(TYPE_INVEST);
        } else if (id == R.id.frgment_view_detail) {
            openDetailActivity();
        }
    }

    private void openDetailActivity() {
        // Passes fragment index 7 to FuctionsFinanceSecretTopControlActivity together with the
        // whole report under "Report_Key".
        Intent it = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        it.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
        it.putExtra("Report_Key", reportInfo);
        startActivity(it);
    }

    private void openIndexPage(@WealthExamReportSimpleFragment$IndexType int type) {
        Intent it = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        // Same host activity as openDetailActivity, but with fragment index 3141 and the indicator
        // type under "Report_pamas", the key WealthExamReportWarningSuggessFragment reads with a
        // default of 1.
        it.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3141);
        it.putExtra("Report_Key", reportInfo);
        it.putExtra("Report_pamas", type);
        startActivity(it);
    }

    private void openExamActivity(Long clientId) {
        // Without a financialReport there is no client name to pass, so nothing is launched.
        if (reportInfo.financialReport == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), WealthExamNewActivity.class);
        intent.putExtra("FinaceExaminationActivity_CliectId", clientId);
        intent.putExtra("WealthExamNewActivity_FRAGMENT_CliectName",
                        reportInfo.financialReport.clientName);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void fillReportData() {
        // With no financialReport nothing is painted, and the views keep their layout defaults.
        if (null == reportInfo.financialReport) return;
        FinaceReportEntity attr = reportInfo.financialReport;

        // createdDate is only tested for null; the title set here is the same resource string
        // initViews already used.
        if (attr.createdDate != null) {
            title.setText(RootApplication.getRootApplication()
                                              .getResources()
                                              .getString(R.string.fragment_finance_report));
        }
        //设置进度条
        if (null != reportInfo && null != reportInfo.financialReport) {
            // getFinancialHealth drives the round progress view, and the second setProgress
            // argument is passed as 0.
            int val = reportInfo.financialReport.getFinancialHealth();
            roundProgressBar_ex_id.setProgress(val, 0);
        }

        // Html.fromHtml renders healthRatio inside the orange font tag within the sentence; for
        // example, healthRatio 80 shows as a highlighted "80%".
        text_financial_index_percentage.setText(Html.fromHtml("您比" + "<font color=#ff700d>" +
                reportInfo.financialReport.healthRatio + "%" + "</font>" + "的用户财富配置更健康"));
        //设置指标值

        if (reportInfo.financialReport != null) {
            updateIndicators(reportInfo.financialReport);
        }
    }

    /**
     * Binds each of the six status fields to its tile's views; no arrow image is passed for
     * premium and savings.
     */
    private void updateIndicators(FinaceReportEntity entity) {
        updateIndicator(entity.isLibilitiesNormal, img_property_debts_unusual,
                        img_property_debts_up, tvTipsWarningPropertyDebts, vProperty);
        updateIndicator(entity.isDebtToIncomeNormal, img_debt_income_unusual,
                        img_debt_income_up, tvTipsWarningDebtIncome, vIncome);
        updateIndicator(entity.isLiquidityNormal, img_flow_fund_unusal,
                        img_flow_fund_up, tvTipsWarningFlowFund, vFlowFund);
        updateIndicator(entity.isPremiumNormal, img_premium_unusal,
                        null, tvTipsWarningPremium, vPremium);
        updateIndicator(entity.isSavingsNormal, img_savings_unusal,
                        null, tvTipsWarningSavings, vSaving);
        updateIndicator(entity.isInvestToNetAssetsNormal, img_invest_property_unusal,
                        img_invest_property_up, tvTipsWarningInvest, vInvest);
    }

    /**
     * type is a status code. 0 and 3 disable the tile and hide its icons, with 0 showing a fixed
     * label and 3 showing "--". 1 and 2 show the unusual icon plus an up or down arrow, and any
     * other value changes nothing. imgUnusual and container must be non-null; imgUp and tip may be
     * null.
     */
    private void updateIndicator(int type, ImageView imgUnusual, ImageView imgUp,
                                 TextView tip, View container) {
        switch (type) {
            case 0: {
                // A disabled view no longer delivers clicks to onClick, so no suggestion page
                // opens for this tile.
                container.setEnabled(false);
                imgUnusual.setVisibility(View.GONE);
                if (imgUp != null) {
                    imgUp.setVisibility(View.GONE);
                }
                if (tip != null) {
                    // Clearing the compound drawables removes any icon the layout placed beside
                    // the tip text.
                    tip.setCompoundDrawables(null, null, null, null);
                    tip.setText("健康");
                    tip.setTextColor(getResources().getColor(R.color.ui2_text_999999));
                }
            }
            break;
            case 1: {
                // Cases 1 and 2 leave container and tip alone, so the tile stays enabled and keeps
                // its layout text.
                imgUnusual.setVisibility(View.VISIBLE);
                if (imgUp != null) {
                    imgUp.setVisibility(View.VISIBLE);
                    imgUp.setImageResource(R.drawable.fragment_exam_up);
                }
            }
            break;
            case 2: {
                imgUnusual.setVisibility(View.VISIBLE);
                if (imgUp != null) {
                    imgUp.setVisibility(View.VISIBLE);
                    imgUp.setImageResource(R.drawable.fragment_exam_down);
                }
            }
            break;
            case 3:
                container.setEnabled(false);
                imgUnusual.setVisibility(View.GONE);
                if (imgUp != null) {
                    imgUp.setVisibility(View.GONE);
                }
                if (tip != null) {
                    tip.setCompoundDrawables(null, null, null, null);
                    tip.setText("--");
                    tip.setTextColor(getResources().getColor(R.color.ui2_text_999999));
                }
                break;
        }
    }


}
