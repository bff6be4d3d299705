/*
 * Back-tests a regular fixed-amount fund investment. The user picks a fund in a search activity,
 * and the result triggers a request for that fund's available date range, whose end points are
 * stored as millisecond tags on the start and end fields and bound the date picker. The amount
 * field and the seek bar mirror each other in steps of 100, and preset rate buttons fill the fee
 * field. Confirm validates the inputs, disables itself and sends the invest request with this
 * activity as listener. Success fills the summary and draws the chart in a WebView through a
 * JavaScript call once the page loads, and either failure callback re-enables the button.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundPromptNetRecevier.FundSearchResultEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundStartAndEndDateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundStartAndEndDateNetRecevier.InvestTimeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestResultNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestResultNetRecevier.InvestResultEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestResultNetRecevier.InvestResultEntity.FundInvestSummaryBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestResultNetRecevier.InvestResultEntity.FundMonthlyInvestListBean;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectTimeDialog;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;
import cn.com.dalrelix.zalnetix.productor.widget.mdlpdt.chart.MdlPdtMutilLineChartView;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.hyphenate.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ViewUtils;

public class FundAutomicActivity extends CommonFinanceSecretActivity implements View.OnClickListener, OnChartValueSelectedListener {

    private MdlPdtMutilLineChartView chartView;
    private View vResult;
    private TextView theIndex;
    private TextView thePeriodAvg;
    private TextView theFund;
    private TextView tvTotalInput;
    private TextView tvTotalTimes;
    private TextView tvTotalRewards;
    private TextView tvTotalRewardsRate;
    private TextView tvYearRewardsRate;
    private TextView tvConfirm;
    SeekBar sb;
    EditText etMoney;
    EditText etRate;
    TextView tvStartTime;
    TextView tvEndTime;
    private TextView tvFundName;
    private WebView webView;

    private RadioGroup radioGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_automic);
        showTitle("基金定投");

    }

    private LineChart lineChart;

    /**
     * Set only in onActivityResult from the chosen fund; while it is empty, confirm stops at its
     * first check and sends nothing.
     */
    private String mFundId;

    /**
     * All values go out as strings, with the fee already turned into a fraction by onClick and the
     * amount as typed. The reply arrives in this activity's own onResponse, onErrorResponse or
     * onResponseCheckFailed, because the activity is passed as listener.
     */
    private void requestInvest(String fundId, String investStartTime, String endTime, String halfAwbFundFSRate, String investNumber) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("fundId", fundId);

        sender.setParam("investStartTime", investStartTime);
        sender.setParam("investEndTime", endTime);

        sender.setParam("subscriptFee", halfAwbFundFSRate);
        sender.setParam("investNumber", investNumber);

        new GetInvestResultNetRecevier().netDo(rootActivity, sender, FundAutomicActivity.this);
    }

    private void requestFundDates(String fundId) {
        CommonSender sender = new CommonSender();
        sender.setParam("mSedol", fundId);
        new GetFundStartAndEndDateNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {

            @Override
            public <T> void onResponse(int resultCode, String resultMsg, T requestResultObj) {
                super.onResponse(resultCode, resultMsg, requestResultObj);
                GetFundStartAndEndDateNetRecevier rec = (GetFundStartAndEndDateNetRecevier) requestResultObj;
                InvestTimeEntity datas = rec.datas;
                String investStartTime = datas.getInvestStartTime();
                // Server times may carry a time of day after a space; only the part before the
                // first space is kept so it parses with the yyyy-MM-dd pattern.
                if (!TextUtils.isEmpty(investStartTime) && investStartTime.contains(" ")) {
                    investStartTime = investStartTime.split(" ")[0];
                }
                long startTime = DateUtils.StringToDate(investStartTime, "yyyy-MM-dd").getTime();
                // The tag holds epoch milliseconds. onClick treats a non-null tag as proof that
                // the fund's range has loaded, and pickDate reads both tags as the picker's
                // bounds.
                tvStartTime.setTag(startTime);
                tvStartTime.setText(investStartTime);

                String endTime = datas.getInvestEndTime();
                if (!TextUtils.isEmpty(endTime) && endTime.contains(" ")) {
                    endTime = endTime.split(" ")[0];
                }
                long loseTime = DateUtils.StringToDate(endTime, "yyyy-MM-dd").getTime();
                tvEndTime.setTag(loseTime);
                tvEndTime.setText(endTime);
            }
        });
    }

    @Override
    public <T> void onResponse(int resultCode, String resultMsg, T requestResultObj) {
        super.onResponse(resultCode, resultMsg, requestResultObj);
        // Undoes the disabling done in onClick before sending, so another back-test can be run.
        tvConfirm.setEnabled(true);
        vResult.setVisibility(View.VISIBLE);
        // The cast relies on the invest request being the only one that reports to this listener;
        // the date request uses its own anonymous listener.
        InvestResultEntity datas = ((GetInvestResultNetRecevier) requestResultObj).datas;
        FundInvestSummaryBean fundInvestSummary = datas.getFundInvestSummary();
        // Returns are shown as the server sends them, with a percent sign appended and no
        // rounding.
        tvTotalRewardsRate.setText(fundInvestSummary.getTotalReturn() + "%");
        tvYearRewardsRate.setText(fundInvestSummary.getAnnualReturn() + "%");
        tvTotalRewards.setText("" + fundInvestSummary.getTotalRevenue());


        tvTotalInput.setText("" + fundInvestSummary.getTotalInvest());
        tvTotalTimes.setText("" + fundInvestSummary.getMonthCount());
        showChart(datas);
    }


    /**
     * Builds parallel lists with one entry per monthly record, so index i in each of the four
     * lists refers to the same month.
     */
    private void showChart(InvestResultEntity datas) {
        List<Float> revenueList = new ArrayList<>();
        List<Float> investList = new ArrayList<>();
        List<Float> marketValueList = new ArrayList<>();
        List<String> xlist = new ArrayList<>();
        List<String> legendList = new ArrayList<>();
        for (FundMonthlyInvestListBean bean : datas.getFundMonthlyInvestList()) {
            String investDate = bean.getInvestDate();
            if (investDate != null && investDate.contains(" ")) {
                investDate = investDate.split(" ")[0];
            }
            xlist.add(investDate);
            // Each value is turned into a Float so Gson writes it as a JSON number rather than as
            // text.
            investList.add(Float.valueOf(bean.getInvestAmount()));
            revenueList.add(Float.valueOf(bean.getRevenue()));
            marketValueList.add(Float.valueOf(bean.getMarketValue()));
        }
        legendList.addAll(Arrays.asList("定投本金", "定投收益", "本金+收益"));
        // Gson names the JSON keys after EchartsData's fields, so renaming a field changes what
        // the page's script receives.
        final EchartsData data = new EchartsData(xlist, revenueList, marketValueList, investList, legendList);
        webView.loadUrl("file:///android_asset/web/echart/echart_fund_automic_invest.html");
        // The page's script can only be called once the page has loaded, so the data is handed
        // over in onPageFinished. Each call reloads the page and replaces this client with one
        // holding the newest data.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The JSON is pasted straight in as the argument of renderEcharts, so it arrives
                // as an object literal and needs no parsing on the page.
                view.loadUrl("javascript:renderEcharts(" + new Gson().toJson(data) + ");");
            }
        });
    }

    @Override
    public void onErrorResponse(int volleyCode, String resultMsg, VolleyError e) {
        super.onErrorResponse(volleyCode, resultMsg, e);
        // Re-enables confirm after a network error so the user can retry.
        tvConfirm.setEnabled(true);
    }

    @Override
    public <T> void onResponseCheckFailed(int requestState, int errorCode, String resultMsg, T requestResultObj) {
        super.onResponseCheckFailed(requestState, errorCode, resultMsg, requestResultObj);
        // Same as onErrorResponse: a reply that fails its check still frees the button.
        tvConfirm.setEnabled(true);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        // The view is looked up as a LinearLayout but kept as a plain View, because only its
        // visibility is changed later.
        vResult = (LinearLayout) findViewById(R.id.vResult);

        theIndex = (TextView) findViewById(R.id.theIndex);
        thePeriodAvg = (TextView) findViewById(R.id.thePeriodAvg);
        theFund = (TextView) findViewById(R.id.theFund);
        tvTotalInput = (TextView) findViewById(R.id.tvTotalInput);
        tvTotalRewards = (TextView) findViewById(R.id.tvTotalRewards);
        tvTotalTimes = (TextView) findViewById(R.id.tvTotalTimes);
        tvYearRewardsRate = (TextView) findViewById(R.id.tvYearRewardsRate);
        tvTotalRewardsRate = (TextView) findViewById(R.id.tvTotalRewardsRate);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        sb = (SeekBar) findViewById(R.id.sb);
        etMoney = (EditText) findViewById(R.id.etMoney);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        etRate = (EditText) findViewById(R.id.etRate);

        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);

        tvFundName = (TextView) findViewById(R.id.tvFundName);

        lineChart = (LineChart) findViewById(R.id.layout_line_chart);

        webView = (WebView) findViewById(R.id.webView);


        //基金定投信息:
        TextView tvTitle1 = (TextView) findViewById(R.id.includeTitleData).findViewById(R.id.tv);
        // Both section headers come from the same included layout, so each tv is found inside its
        // own include container rather than by a shared id.
        TextView tvTitle2 = (TextView) findViewById(R.id.includeTitleChart).findViewById(R.id.tv);
        tvTitle1.setText("基金定投信息");
        tvTitle2.setText("基金定投表现");

        // The WebView is set up here, before any chart load in showChart.
        initRefreshView();
    }

    private void initRefreshView() {
        // setWebContentsDebuggingEnabled exists only from KitKat, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。

        //支持js
        webSettings.setJavaScriptEnabled(true);
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        webSettings.setDefaultTextEncodingName("UTF-8");

        // Mixed content mode and third-party cookie settings exist only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }


    @Override
    public void initListeners() {
        tvFundName.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        etMoney.addTextChangedListener(new TextWatcher() {
            // Value of the field before the current edit; it stays unchanged when the old text is
            // empty or not a number.
            private Integer previous;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    String s = charSequence.toString();
                    if (!TextUtils.isEmpty(s)) {
                        previous = Integer.parseInt(s);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty or non-numeric text throws here, and the catch resets the seek bar to
                    // 1, which stands for 100.
                    int current = Integer.parseInt(editable.toString());
                    if (current != previous) {
                        // Clamps to 100..5000 before mapping to progress by integer division: 2550
                        // gives 25, 60 is raised to 100 and gives 1, 9000 is lowered to 5000 and
                        // gives 50.
                        if (current > 5000) {
                            current = 5000;
                        } else if (current < 100) {
                            current = 100;
                        }
                        sb.setProgress(current / 100);
                        // Only the upper limit is written back into the field; a low value stays
                        // as typed, so "5" can still grow into "500". Typing 9000 rewrites the
                        // field to 5000, the nested pass sees previous 9000 and writes 5000 again,
                        // and the next pass finds current equal to previous and stops.
                        if (current == 5000) {
                            etMoney.setText(String.valueOf(current));
                            etMoney.setSelection(etMoney.getText().length());
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    sb.setProgress(1);
                }
            }
        });

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (fromUser) { //fromUser方式,防止递归
                    // Progress 12 writes "1200"; the text watcher then sets the same progress 12,
                    // which is not from the user, so the loop ends there.
                    etMoney.setText(String.valueOf(i * 100));
                    etMoney.setSelection(etMoney.getText().length());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = checkedId;
                RadioButton radioButton = (RadioButton) group.findViewById(id);
                // The label's percent sign is stripped, so "1.5%" puts "1.5" into the rate field.
                String string = radioButton.getText().toString();
                if (!TextUtils.isEmpty(string)) {
                    if (string.contains("%")) {
                        string = string.replace("%", "");
                    }
                    etRate.setText(string);
                    etRate.setSelection(string.length());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvConfirm) {
            final String startTime = tvStartTime.getText().toString();
            final String endTime = tvEndTime.getText().toString();
            String fsRate = etRate.getText().toString();
            String amount = etMoney.getText().toString();

            // Checks run in the order fund, start, end, rate, amount; the first failure shows a
            // toast and returns without sending.
            if (TextUtils.isEmpty(mFundId)) {
                toast(rootActivity, "请选择基金");
                return;
            } else if (TextUtils.isEmpty(startTime)) {
                toast(rootActivity, "请选择定投开始时间");
                return;
            } else if (TextUtils.isEmpty(endTime)) {
                toast(rootActivity, "请选择定投结束时间");
                return;
            }
            double rate;
            try {
                // Empty or non-numeric text throws and gets the same toast as a negative value;
                // zero is accepted.
                rate = Double.parseDouble(fsRate);
                if (rate < 0) {
                    toast(rootActivity, "请输入申购费率");
                    return;
                }
                // The entered percent becomes a fraction: "1.5" is sent as "0.015".
                rate = rate * 0.01;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toast(rootActivity, "请输入申购费率");
                return;
            }
            fsRate = String.valueOf(rate);
            try {
                // The amount is only checked to be above zero; the original text, not the parsed
                // double, is what gets sent.
                double d = Double.parseDouble(amount);
                if (d <= 0) {
                    toast(rootActivity, "请输入定投金额");
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toast(rootActivity, "请输入定投金额");
                return;
            }
            // Stays disabled until one of the three response callbacks re-enables it, which blocks
            // duplicate submissions.
            tvConfirm.setEnabled(false);
            requestInvest(mFundId, startTime, endTime, fsRate, amount);
        } else if (id == R.id.tvFundName) {
            // Opens the fund search screen; the choice comes back in onActivityResult.
            hideEmptyView();
        } else if (id == R.id.tvStartTime) {
            // The tag is set only when the fund's date range arrives, so null means no range is
            // known yet.
            if (tvStartTime.getTag() != null) {
                pickDate(tvStartTime);
            } else {
                toast(rootActivity, "请选择基金");
            }


        } else if (id == R.id.tvEndTime) {
            if (tvEndTime.getTag() != null) {
                long end = (long) tvEndTime.getTag();
                pickDate(tvEndTime);
            } else {
                toast(rootActivity, "请选择基金");
            }

        }
    }

    /**
     * Bounds come from the fund range stored in the two tags, and the initial selection is this
     * field's current date. The picked string only replaces the text; the tags keep the fund's
     * full range, so both pickers always share the same limits.
     */
    private void pickDate(final TextView view) {

        long start = (long) tvStartTime.getTag();
        long end = (long) tvEndTime.getTag();
        long dSet = 0;
        long start0 = start;

        // an empty field starts the picker at the fund's start date
        if (ViewUtils.isEmpty(view)) {
            dSet = start;
        } else {
            // The field holds either the range end point or an earlier picker result, and is
            // parsed with the same yyyy-MM-dd pattern.
            dSet = DateUtils.StringToDate(ViewUtils.getText(view), "yyyy-MM-dd").getTime();
        }

        SelectTimeDialog.ShowSelectTimeCurrent(rootActivity,
                new DialogResultListener() {
                    @Override
                    public void onResultSelect(String result) {
                        super.onResultSelect(result);
                        view.setText(result);
                    }
                },
                start0, end, dSet);
    }

    private void hideEmptyView() {
        Intent intent = new Intent(rootActivity, MdlPdtMainPrductorSearchFragmentActivity.class);
        intent.putExtra(MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT_INDEX, MdlPdtMainPrductorSearchFragmentActivity.fundAutomicChooseSearchFragment_index);
        // The search activity opens on its fund-choosing fragment; 3030 is the request code.
        startActivityForResult(intent, 3030);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so every OK result is read as a fund choice.
        if (resultCode == RESULT_OK) {
            FundSearchResultEntity fundSearchResultEntity = (FundSearchResultEntity) data.getSerializableExtra("result");
            if (fundSearchResultEntity != null) {
                // The same MSedol value is kept as the fund id for the invest request and sent as
                // mSedol for the date range. The label shows the AwbFundID, a tab, then the fund
                // name.
                mFundId = fundSearchResultEntity.getMSedol();
                tvFundName.setText(fundSearchResultEntity.getAwbFundID());
                tvFundName.append("\t");
                tvFundName.append(fundSearchResultEntity.getFundName());
                // A new fund reloads its date range, which overwrites both date fields and their
                // tags.
                requestFundDates(fundSearchResultEntity.getMSedol());
            }
        }
    }


    @Override
    public void onValueSelected(Entry e, int dataSetIndex) {
        // Only logs the selected chart entry and its data set index.
        Log.e("", "onValueSelected() called with: e = [" + e + "], dataSetIndex = [" + dataSetIndex + "]");
    }

    @Override
    public void onNothingSelected() {
        Log.d("", "onNothingSelected() called");
    }

    /**
     * Payload for renderEcharts. Gson serializes the public fields under their own names, and the
     * constructor keeps the caller's list references instead of copying them.
     */
    public class EchartsData implements Serializable {

        public List<String> xAxisData;
        public List<Float> revenueList;
        public List<Float> marketValueList;
        public List<Float> investAmountList;
        public List<String> legend;

        /**
         * Raw List parameters are stored unchecked, so a caller passing lists of the wrong element
         * types compiles without error. Note the argument order: revenue, market value, then
         * invest.
         */
        public EchartsData(List xlist, List revenueList, List marketValueList, List investList, List legendList) {
            this.xAxisData = xlist;
            this.revenueList = revenueList;
            this.marketValueList = marketValueList;
            this.investAmountList = investList;
            this.legend = legendList;
        }
    }
}
