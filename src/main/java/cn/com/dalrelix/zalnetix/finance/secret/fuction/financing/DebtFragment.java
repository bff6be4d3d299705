/*
 * Collects two debt amounts in underlined CustomEdit fields and draws them as a two-slice pie
 * chart. After inflation, views are injected by name, then this fragment is attached as text and
 * focus listener so the FinaceControlFragment base reports every change with the result of
 * hasInputChanged. updateChart parses both fields, stores their trimmed texts as the new baseline
 * for change detection and redraws the chart. As an ExaminationCallback, onFail loads stored
 * amounts into the fields and sets isInit, and only after that does onPass copy the field values
 * into the examination entity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.CustomEdit;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartLayout;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ExaminationCallback;
import unnamed.ViewInjector2;

/**
 * 债务
 */
public class DebtFragment extends FinaceControlFragment implements OnClickListener,
        ExaminationCallback {

    /**
     * Filled by ViewInjector2 in onViewCreated from the R.id entry with this name; null before
     * that.
     */
    @InV(name = "underlin_text_debt_head_count")
    CustomEdit underlin_text_debt_head_count;
    @InV(name = "underlin_text_debt_other_loan")
    CustomEdit underlin_text_debt_other_loan;
    @InV(name = "chartLayout")
    PieChartLayout chartLayout;

    RootEvent event = null;

    /**
     * Baselines start empty, so any non-empty text counts as changed until a value is saved.
     */
    String underlin_text_debt_head_count_old = "";
    String underlin_text_debt_other_loan_old = "";

    /**
     * Stays false until onFail runs; onPass does nothing while it is false.
     */
    private boolean isInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create new view to inflater
        return inflater.inflate(R.layout.fragment_profile_debt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated creates the watchdog controller before the listeners below are
        // attached.
        super.onViewCreated(view, savedInstanceState);
        // injector views
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // set up input listeners and chart
        isCanceled();
    }

    /**
     * set up input listeners and chart
     */
    private void isCanceled() {
        // add underline
        underlin_text_debt_head_count.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        underlin_text_debt_other_loan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // text change events
        underlin_text_debt_other_loan.addTextChangedListener(this);
        // This fragment is the TextWatcher and focus listener through FinaceControlFragment, so
        // each keystroke reaches the base onTextChanged.
        underlin_text_debt_head_count.addTextChangedListener(this);

        // focus change events
        underlin_text_debt_head_count.setOnFocusChangeListener(this);
        underlin_text_debt_other_loan.setOnFocusChangeListener(this);

        // 债务分布图
        chartLayout.initPieView("债务分布图", "个人债务");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }

    @Override
    public boolean hasInputChanged() {
        String s1 = underlin_text_debt_head_count.getText().toString();
        // Raw text is compared, while baselines are stored trimmed, so a field holding "100 "
        // differs from a saved "100".
        if (!underlin_text_debt_head_count_old.equals(s1)) { // return immediately a difference is found
            return true;
        }
        String s2 = underlin_text_debt_other_loan.getText().toString();
        if (!underlin_text_debt_other_loan_old.equals(s2)) {
            return true;
        }
        return false;
    }

    private void saveOldValues() {
        String s1 = underlin_text_debt_head_count.getText().toString().trim();
        String s2 = underlin_text_debt_other_loan.getText().toString().trim();
        // An empty field keeps the previous baseline; clearing a field after "500" was saved
        // leaves "500" as the baseline, so the change is still reported.
        if (CommonUtils.isNotEmpty(s1)) {
            underlin_text_debt_head_count_old = s1;
        }
        if (CommonUtils.isNotEmpty(s2)) {
            underlin_text_debt_other_loan_old = s2;
        }
    }

    @Override
    public void updateChart() {
        String s1 = underlin_text_debt_head_count.getText().toString().trim();
        String s2 = underlin_text_debt_other_loan.getText().toString().trim();
        double d1 = 0;
        double d2 = 0;
        if (CommonUtils.isNotEmpty(s1)) {
            // Commas are removed before parsing, so "1,200.5" becomes 1200.5; text that is still
            // not numeric throws NumberFormatException.
            d1 = Double.parseDouble(CommonUtils.removeCommas(s1));
        }
        if (CommonUtils.isNotEmpty(s2)) {
            d2 = Double.parseDouble(CommonUtils.removeCommas(s2));
        }

        // The baseline is updated before the chart is redrawn.
        saveOldValues();
        List<FinaceBaseDataEntity> values = new ArrayList<FinaceBaseDataEntity>();
        // Each amount goes through float to text, so 1200.5 becomes "1200.5"; the head_count field
        // feeds the first slice and the other_loan field the second.
        values.add(new FinaceBaseDataEntity("按揭尚欠余额", Double.valueOf(d1).floatValue() + ""));
        values.add(new FinaceBaseDataEntity("其他贷款", Double.valueOf(d2).floatValue() + ""));
        if (values.size() == 0) { // return immediately, if no data found
            return;
        }
        chartLayout.reFinaceBaseDataEntityFreshChart(values, "个人负债");

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPass(FinaceExaminationEntity entity) {

        // Runs only inside WealthExamActivity and only after onFail has set isInit.
        if (null != rootActivity && rootActivity instanceof WealthExamActivity && isInit) {
            String s1 = underlin_text_debt_head_count.getText().toString().trim();
            String s2 = underlin_text_debt_other_loan.getText().toString().trim();
            double d1 = 0;
            double d2 = 0;
            if (CommonUtils.isNotEmpty(s1)) {
                d1 = Double.parseDouble(CommonUtils.removeCommas(s1));
                // The baseline is refreshed here too, so the values just passed stop counting as
                // changes.
                underlin_text_debt_head_count_old = s1;
            }
            if (CommonUtils.isNotEmpty(s2)) {
                d2 = Double.parseDouble(CommonUtils.removeCommas(s2));
                underlin_text_debt_other_loan_old = s2;
            }
            // The int cast truncates, so 1200.9 becomes 1200; other_loan goes to OlnLiability and
            // head_count to OmlLiability.
            entity.setOlnLiability((int) (d2));
            entity.setOmlLiability((int) (d1));
        }
    }

    @Override
    public void onFail(FinaceExaminationEntity entity) {
        if (entity != null) {
            // Only positive amounts are copied, so a zero leaves the field as it is.
            if (entity.getOmlLiability() > 0) {
                underlin_text_debt_head_count.setText(entity.getOmlLiability() + "");
            }
            if (entity.getOlnLiability() > 0) {
                underlin_text_debt_other_loan.setText(entity.getOlnLiability() + "");
            }
        }
        // Set even when entity is null, which enables onPass from then on.
        isInit = true;
    }

    @Override
    public boolean isExamining() {
        return isInit;
    }

}
