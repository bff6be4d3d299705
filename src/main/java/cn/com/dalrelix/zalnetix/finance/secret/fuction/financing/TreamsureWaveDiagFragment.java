/*
 * Shows a plan's chance of reaching its goal as a gauge plus a chart of maximum, median and
 * minimum projected wealth by month. onViewCreated reads the report from the arguments and, after
 * a 200 ms post, calls refreshWaveDiag. If the report already holds volatility data, that data is
 * drawn directly. Otherwise calculateSuccessRate runs a local Monte Carlo simulation. When
 * allocation and correlation data are missing, it first requests them, and onResponse stores them
 * in params and calls the calculation again. Each drawing step returns early when no user is
 * logged in.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AssetAndCorrelationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AssetAndCorrelationDataNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMax;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMed;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMin;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.TreasureChartFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.MonteCarloSimulator;
import unnamed.SimulationResult;
import unnamed.ViewInjector2;

/**
 * 成功率计算界面
 */
public class TreamsureWaveDiagFragment extends FinanceSecretFragment {
    /**
     * Argument key under which callers must put a serializable TreasureFullReportEntity before
     * onViewCreated runs.
     */
    public static final String NESSARY_PARAMS = "TreamsureWaveDiagFragment_NESSARY_PARAMS";
    View view;

    TreasureFullReportEntity fullReportEntity;
    FinanceReportInfoEntity info;
    TreasureChartFrameLayout roundProgressBar_id;

    /**
     * Stays null until onResponse stores the fetched data; calculateSuccessRate uses null to
     * choose fetching over simulating.
     */
    AssetAndCorrelationEntity params = null;

    /**
     * Last whole-number percentage shown on the gauge, written by both refreshWaveDiag and
     * drawSimulationResult.
     */
    int iReturnSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(rootActivity, R.layout.layout_report_prediction_success2, null);
        roundProgressBar_id = (TreasureChartFrameLayout) view.findViewById(R.id.roundProgressBar_id);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        //接收报告类
        fullReportEntity = (TreasureFullReportEntity) this.getArguments().getSerializable(NESSARY_PARAMS);
        if (fullReportEntity == null) {
            // Stops view setup at once, because every later step reads fullReportEntity or info.
            throw new IllegalAccessError("TreasureFullReportEntity 报告类不能为空");
        }

        //接收前页面数据参数类
        info = fullReportEntity.proposalInfo;

        // The Runnable runs on the main thread at least 200 ms later, after onViewCreated has
        // returned and fullReportEntity and info are set.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshWaveDiag();
            }
        }, 200);
    }

    protected void refreshWaveDiag() {
        if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
            return;
        }
        if (fullReportEntity.wealthVolatility != null) {
            // success is a fraction; adding 0.5 before truncating rounds to the nearest percent
            // for non-negative values, e.g. 0.734 gives 73.9 and so 73, while 0.736 gives 74.1 and
            // so 74.
            iReturnSuccess = Double.valueOf(fullReportEntity.proposalInfo.success * 100 + 0.5).intValue();
            if ((iReturnSuccess) == 0) {
                roundProgressBar_id.setProgress(iReturnSuccess, 500);
            } else {
                // The zero case and this case both animate for 500; only values above 25 use 1500,
                // and negative values fall here too.
                if (iReturnSuccess <= 25) {
                    //小于25效果
                    roundProgressBar_id.setProgress(iReturnSuccess, 500);
                } else {
                    //大于25效果
                    roundProgressBar_id.setProgress(iReturnSuccess, 1500);
                }
            }

            // The median and minimum lists are read at the same index i, so each must be at least
            // as long as the maximum list or get(i) throws.
            if (fullReportEntity.wealthVolatility.maxReturnList != null && fullReportEntity.wealthVolatility.maxReturnList.size() >= 1) {
                List<FundIncomeEntity> xaxis = new ArrayList<FundIncomeEntity>();
                List<List<FundIncomeEntity>> dataSetP = new ArrayList<List<FundIncomeEntity>>();
                List<FundIncomeEntity> yValuesP1 = new ArrayList<FundIncomeEntity>();
                List<FundIncomeEntity> yValuesP2 = new ArrayList<FundIncomeEntity>();
                List<FundIncomeEntity> yValuesP3 = new ArrayList<FundIncomeEntity>();

                // Month strings are parsed into a Date at the start of that month, in the device's
                // default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

                List<MonteCarloMax> maxReturnList = fullReportEntity.wealthVolatility.maxReturnList;
                List<MonteCarloMed> medianReturnList = fullReportEntity.wealthVolatility.medianReturnList;
                List<MonteCarloMin> minReturnList = fullReportEntity.wealthVolatility.minReturnList;

                // Each index adds four points that share one date: the goal, the maximum, the
                // median and the minimum.
                for (int i = 0; i < maxReturnList.size(); i++) {
                    MonteCarloMax dataMax = maxReturnList.get(i);
                    MonteCarloMed dataMedian = medianReturnList.get(i);
                    MonteCarloMin dataMin = minReturnList.get(i);
                    //----------------第一条线-----------------初始金额目标金额
                    FundIncomeEntity giEntity = new FundIncomeEntity();

                    try {
                        // A parse failure here skips the whole index for all four series, so they
                        // stay the same length.
                        giEntity.fundDayDate = sdf.parse(dataMax.returnMonth);
                        //----------------第一条线-----------------初始金额目标金额
                        giEntity.fundDayIncome = Double.valueOf(fullReportEntity.proposalInfo.goalAmount).floatValue();


                        FundIncomeEntity piEntity1 = new FundIncomeEntity();
                        piEntity1.fundDayDate = sdf.parse(dataMax.returnMonth);
                        piEntity1.fundDayIncome = Double.valueOf(dataMax.maxReturn).floatValue();
                        FundIncomeEntity piEntity2 = new FundIncomeEntity();
                        piEntity2.fundDayDate = sdf.parse(dataMax.returnMonth);
                        piEntity2.fundDayIncome = Double.valueOf(dataMedian.medianReturn).floatValue();

                        FundIncomeEntity piEntity3 = new FundIncomeEntity();
                        piEntity3.fundDayDate = sdf.parse(dataMax.returnMonth);
                        //----------------第三条线--------
                        piEntity3.fundDayIncome = Double.valueOf(dataMin.minReturn).floatValue();


                        xaxis.add(giEntity);
                        yValuesP1.add(piEntity1);
                        yValuesP2.add(piEntity2);
                        yValuesP3.add(piEntity3);

                    } catch (ParseException e) {
                        // skip entries whose month cannot be parsed
                    }
                }
                // The series go in as maximum, median and minimum; the chart receives them in that
                // order.
                dataSetP.add(yValuesP1);
                dataSetP.add(yValuesP2);
                dataSetP.add(yValuesP3);
                roundProgressBar_id.reFundIncomeEntityFreshChart(xaxis, dataSetP, "财富波动表");
                // Passes the report's annual mean return and volatility to the widget to display.
                roundProgressBar_id.setShouyiHuoBoDong(fullReportEntity.wealthVolatility.annualMean, fullReportEntity.wealthVolatility.annualVolatility);
            }
        } else {
            // The report has no volatility data, so it is computed here; params may still be null
            // at this point, which starts a fetch.
            calculateSuccessRate(info, params);
        }
    }

    /**
     * Sends only the risk profile plus the device fingerprint code; the result comes back through
     * onResponse because this fragment is the callback.
     */
    private void requestAssetAndCorrelation(String riskProfile) {
        if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
            return;
        }

        CommonSender commonSender = new CommonSender();
        commonSender.put("riskProfile", riskProfile);
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest(commonSender);
        request.code = code;

        AssetAndCorrelationDataNetRecevier correlationDataNetRecevier = new AssetAndCorrelationDataNetRecevier();
        correlationDataNetRecevier.netGetAssetAndCorrelationData(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int requestType, String message,
                               T response) {
        super.onResponse(requestType, message, response);

        // Ignores responses that arrive before onViewCreated has set info, since the calculation
        // needs it.
        if (info == null) {
            return;
        }

        // Only asset and correlation responses are handled; the stored params make the next
        // calculateSuccessRate call simulate instead of fetching.
        if (requestType == AssetAndCorrelationDataNetRecevier.requestGetAssetAndCorrelationData && response instanceof AssetAndCorrelationDataNetRecevier) {
            params = ((AssetAndCorrelationDataNetRecevier) response).datas;

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the fields when the Runnable runs, so it uses the params stored just
                    // above.
                    calculateSuccessRate(info, params);
                }
            }, 200);
        }

    }

    /**
     * Works in two steps: a call with null params only starts the fetch, and a call with params
     * runs the simulation and draws its result.
     */
    protected void calculateSuccessRate(FinanceReportInfoEntity info, AssetAndCorrelationEntity params) {
        try {
            if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
                return;
            }


            double period = info.getPeriod();
            // The term is truncated toward zero, so a period of 10.9 becomes 10 for the simulator,
            // while the sender keeps the raw double.
            int investmentTerm = Double.valueOf(period).intValue();
            CommonSender commonSender = new CommonSender();
            commonSender.put("riskProfile", info.riskProfile);
            commonSender.put("investmentAmount", info.initialInvestment);
            commonSender.put("goal", info.goalAmount);
            commonSender.put("periods", period);

            if (params == null) {
                requestAssetAndCorrelation(info.riskProfile);
            } else {


                String code = RootApplication.getFingerPrint();
                BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest(commonSender);
                request.code = code;
                // The simulator is built from the fetched asset allocation and correlation data.
                MonteCarloSimulator newTest = new MonteCarloSimulator(params.assetAllocation, params.correlation);

                // Amounts are converted to float, and the investment term is a whole number of
                // periods.
                final SimulationResult simulationResult = newTest.runMonteCarlo(info.riskProfile, Double.valueOf(info.initialInvestment).floatValue(),
                        Double.valueOf(info.monthlyInvestment).floatValue(), Double.valueOf(info.goalAmount).floatValue(), investmentTerm);
                drawSimulationResult(request, simulationResult);
            }
        } catch (Throwable throwable) {
            toast(rootActivity, "无法获得成功率！");
        }

    }

    private void drawSimulationResult(BeanLoginedRequest<CommonSender> request, SimulationResult simulationResult) {
        if (simulationResult != null) {
            if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
                return;
            }

            // No 0.5 is added here, so the value is truncated: a probability of 0.736 shows 73,
            // where refreshWaveDiag would show 74.
            iReturnSuccess = Double.valueOf(simulationResult.probability * 100).intValue();
            if ((iReturnSuccess) == 0) {
                roundProgressBar_id.setProgress(
                        iReturnSuccess, 500);
            } else {
                if (iReturnSuccess <= 25) {
                    //小于25效果
                    roundProgressBar_id.setProgress(
                            iReturnSuccess, 500);
                } else {
                    //大于25效果
                    roundProgressBar_id.setProgress(
                            iReturnSuccess, 1500);
                }
            }
        }

        // Builds the same four series as refreshWaveDiag, but from the simulator's lists.
        if (simulationResult.maxReturns != null && simulationResult.maxReturns.size() >= 1) {
            List<FundIncomeEntity> xaxis = new ArrayList<FundIncomeEntity>();
            List<List<FundIncomeEntity>> dataSetP = new ArrayList<List<FundIncomeEntity>>();
            List<FundIncomeEntity> yValuesP1 = new ArrayList<FundIncomeEntity>();
            List<FundIncomeEntity> yValuesP2 = new ArrayList<FundIncomeEntity>();
            List<FundIncomeEntity> yValuesP3 = new ArrayList<FundIncomeEntity>();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

            List<MonteCarloMax> maxReturnList = simulationResult.maxReturns;
            List<MonteCarloMed> medianReturnList = simulationResult.medianReturns;
            List<MonteCarloMin> minReturnList = simulationResult.minReturns;

            for (int i = 0; i < maxReturnList.size(); i++) {
                MonteCarloMax dataMax = maxReturnList.get(i);
                MonteCarloMed dataMedian = medianReturnList.get(i);
                MonteCarloMin dataMin = minReturnList.get(i);
                //----------------第一条线-----------------初始金额目标金额
                FundIncomeEntity giEntity = new FundIncomeEntity();

                try {
                    giEntity.fundDayDate = sdf.parse(dataMax.returnMonth);
                    //----------------第一条线-----------------初始金额目标金额
                    giEntity.fundDayIncome = Double.valueOf(fullReportEntity.proposalInfo.goalAmount).floatValue();


                    FundIncomeEntity piEntity1 = new FundIncomeEntity();
                    piEntity1.fundDayDate = sdf.parse(dataMax.returnMonth);
                    piEntity1.fundDayIncome = Double.valueOf(dataMax.maxReturn).floatValue();
                    FundIncomeEntity piEntity2 = new FundIncomeEntity();
                    piEntity2.fundDayDate = sdf.parse(dataMax.returnMonth);
                    piEntity2.fundDayIncome = Double.valueOf(dataMedian.medianReturn).floatValue();

                    FundIncomeEntity piEntity3 = new FundIncomeEntity();
                    piEntity3.fundDayDate = sdf.parse(dataMax.returnMonth);
                    //----------------第三条线--------
                    piEntity3.fundDayIncome = Double.valueOf(dataMin.minReturn).floatValue();


                    xaxis.add(giEntity);
                    yValuesP1.add(piEntity1);
                    yValuesP2.add(piEntity2);
                    yValuesP3.add(piEntity3);

                } catch (ParseException e) {
                    // skip entries whose month cannot be parsed
                }
            }
            dataSetP.add(yValuesP1);
            dataSetP.add(yValuesP2);
            dataSetP.add(yValuesP3);
            roundProgressBar_id.reFundIncomeEntityFreshChart(xaxis, dataSetP, "财富波动表");
            // Shows the simulator's annual mean return and volatility in place of the values a
            // report would carry.
            roundProgressBar_id.setShouyiHuoBoDong(simulationResult.annualMeanReturn, simulationResult.annualVolatility);
        }
    }

}
