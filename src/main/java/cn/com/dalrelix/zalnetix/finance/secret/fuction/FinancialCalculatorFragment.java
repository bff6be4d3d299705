/*
 * Computes a per-month growth rate from an invested amount, a target amount and a number of
 * months, and shows it as a formatted percentage. onViewCreated attaches a
 * FinancialCalculatorWatcher to each of the three input fields. It then prefills the fields from
 * integer arguments and runs a first calculation when all three are positive. Static helpers that
 * take the fragment as an argument expose the private type field and calculateEarning to outside
 * code.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.CustomEdit;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.CommonUtils;
import unnamed.FinancialCalculatorWatcher;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinancialCalculatorFragment extends FinanceSecretFragment implements OnClickListener  {

    /**
     * Argument keys read with getInt in onViewCreated; a missing key gives 0, which skips both the
     * prefill and the calculation for that value.
     */
    public static final String PAMAMS_invest = "FinancialCalculatorFragment_invest";
    public static final String PAMAMS_tager = "FinancialCalculatorFragment_tager";
    public static final String PAMAMS_time = "FinancialCalculatorFragment_time";
    public static final String PAMAMS_monthly = "FinancialCalculatorFragment_monthly";

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "title")
    TextView title;

    @InV(name = "text_finance_tager")
    public CustomEdit text_finance_tager;

    @InV(name = "text_investamount")
    public CustomEdit text_investamount;

    @InV(name = "text_cacl_month")
    public CustomEdit text_cacl_month;

    @InV(name = "text_earing")
    public TextView text_earing;

    public String investamount ;//投资资金
    public String finance_tager ;//投资目标
    public String cacl_month;//预计月数
    String earing;
    private int invest;
    private int tager;
    private int month;
    /**
     * Starts at 0 and is read and written only through getType and setType.
     */
    private int type = 0;

    // Static accessors used by the text watcher
    public static int getType(FinancialCalculatorFragment fragment) {
        return fragment.type;
    }

    public static int setType(FinancialCalculatorFragment fragment, int type) {
        fragment.type = type;
        return type;
    }

    public static void calculateEarningFor(FinancialCalculatorFragment fragment, double capital, double target, double month) {
        fragment.calculateEarning(capital, target, month);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_finance_cacl, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        initViews();

        invest = getArguments().getInt(PAMAMS_invest);
        tager = getArguments().getInt(PAMAMS_tager);
        month = getArguments().getInt(PAMAMS_time);

        // Only positive values take part, which also keeps month from being zero in the exponent
        // 1/month; the target goes in as capital and the invested amount as target.
        if(invest > 0 && tager > 0 && month > 0)
            calculateEarning(tager,invest,month);//计算收益率
        if(invest > 0)
            text_investamount.setText("" + invest, true);
        if(tager > 0)
            text_finance_tager.setText("" + tager, true);
        if(month > 0)
            text_cacl_month.setText("" + month, true);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(R.id.profole_return == i) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {

        String titleText = RootApplication.getRootApplication().getResources().getString(R.string.fragment_calc_earing_title);

        title.setText(titleText);
        profole_return.setOnClickListener(this);//关闭当前页面
        // Each field gets its own watcher instance bound to this fragment; the watchers are
        // attached before onViewCreated sets the prefilled values.
        text_investamount.addTextChangedListener(new FinancialCalculatorWatcher(this));//投资资金
        text_finance_tager.addTextChangedListener(new FinancialCalculatorWatcher(this));//投资目标
        text_cacl_month.addTextChangedListener(new FinancialCalculatorWatcher(this));// 预计月数
    }

    private void calculateEarning(final double capital, final double target, final double month) {
        // Compound rate: the month-th root of capital/target, minus one, as a percentage; capital
        // 12100, target 10000 and month 2 give sqrt(1.21) = 1.1, and (1.1 - 1) × 100 = 10.
        double i = (Math.pow(capital / target, 1.0D / month) - 1.0D) * 100.0D;

        ViewHelper.setTextOrEmpty(this.text_earing, CommonUtils.formatMoney(i));
    }
}
