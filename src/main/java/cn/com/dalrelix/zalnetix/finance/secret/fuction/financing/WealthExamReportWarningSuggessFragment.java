/*
 * Shows the detail page for one indicator of a wealth examination report: its name, ratio, normal
 * range and suggestion. The report comes from the "Report_Key" argument and the indicator type
 * from "Report_pamas", whose values 1 to 6 match the TYPE_ constants of
 * WealthExamReportSimpleFragment. loadSuggestion runs once from onViewCreated after view
 * injection. It picks the three strings for that type from financialReport and hands them to
 * showSuggestion, which trims the normal-range text before display.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceReportEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class WealthExamReportWarningSuggessFragment extends FinanceSecretFragment
        implements View.OnClickListener {

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "title")
    TextView title;
    /**
     * Read from the arguments in loadSuggestion; if it is null, loading stops after the title and
     * back button are set up.
     */
    private FinaceExminaAllInfoEntity reportInfo;

    @InV(name = "tvRateName")
    TextView tvRateName;
    @InV(name = "tvRate")
    TextView tvRate;
    @InV(name = "tvNormalRate")
    TextView tvNormalRate;
    @InV(name = "tvSuggestContents")
    TextView tvSuggestContents;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance_examination_report_suggest, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        loadSuggestion();
    }

    private void loadSuggestion() {
        title.setText(RootApplication.getRootApplication()
                                          .getResources()
                                          .getString(R.string.fragment_finance_report));
        // The back listener is set before the report check, so back still works when no report was
        // passed.
        profole_return.setOnClickListener(this);

        Bundle bundle = getArguments();
        reportInfo = (FinaceExminaAllInfoEntity) bundle.getSerializable("Report_Key");
        if (reportInfo == null) {
            return;
        }
        FinaceReportEntity financialReport = reportInfo.financialReport;

        // Starts at the property-debts name so the default branch, which sets only the strings,
        // still passes a valid resource id.
        int nameTag = R.string.fragment_finance_report_property_debts;
        String rate;
        String normalRate;
        String suggest;

        // A missing "Report_pamas" falls back to 1, the property-debts indicator.
        int type = bundle.getInt("Report_pamas", 1);
        switch (type) {
            case 1: {
                nameTag = R.string.fragment_finance_report_property_debts;
                rate = financialReport.libilitiesRatio;
                normalRate = financialReport.libilitiesDescription;
                suggest = financialReport.libilitiesSuggest;
            }
            break;
            case 2: {
                nameTag = R.string.fragment_finance_report_debt_income;
                rate = financialReport.debtToIncomeRatio;
                normalRate = financialReport.debtToIncomeDescription;
                suggest = financialReport.debtToIncomeSuggest;
            }
            break;
            case 3: {
                nameTag = R.string.fragment_finance_report_flow_fund;
                rate = financialReport.liquidityRatio;
                normalRate = financialReport.liquidityDescription;
                suggest = financialReport.liquiditySuggest;
            }
            break;
            case 4: {
                nameTag = R.string.fragment_finance_report_cost_rate;
                rate = financialReport.premiumRatio;
                normalRate = financialReport.premiumDescription;
                suggest = financialReport.premiumSuggest;
            }
            break;
            case 5: {
                nameTag = R.string.fragment_finance_report_savings_rate;
                rate = financialReport.savingsRatio;
                normalRate = financialReport.savingsDescription;
                suggest = financialReport.savingsSuggest;
            }
            break;
            case 6: {
                nameTag = R.string.fragment_finance_report_invest_property;
                rate = financialReport.investToNetAssetsRatio;
                normalRate = financialReport.investToNetAssetsDescription;
                suggest = financialReport.investToNetAssetsSuggest;
            }
            break;
            default:
                // An unknown type shows the property-debts name with empty text, and the empty
                // strings keep showSuggestion's contains call from receiving null.
                rate = normalRate = suggest = "";
                break;
        }
        showSuggestion(nameTag, rate, normalRate, suggest);
    }

    private void showSuggestion(int strId, String rate,
                                String normalRate, String suggest) {
        // A full-width colon is appended after the resolved indicator name.
        tvRateName.setText(getString(strId) + "：");
        tvRate.setText(rate);
        // Keeps only the part after the first full-width colon and before any second one: "X：Y"
        // becomes "Y", and "X：Y：Z" also becomes "Y". The -1 limit keeps trailing empty parts, so
        // "X：" gives an empty string rather than an index error.
        if (normalRate.contains("：")) {
            normalRate = normalRate.split("：", -1)[1];
        }
        tvNormalRate.setText(normalRate);
        tvSuggestContents.setText(suggest);
    }

    @Override
    public void onClick(View v) {
        // Only the back control is handled, and it finishes the host activity instead of popping
        // the fragment.
        if (v.getId() == R.id.profole_return) {
            rootActivity.finish();
        }
    }

}
