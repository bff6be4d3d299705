/*
 * Estimates how likely a savings plan is to reach a target by simulating random monthly returns
 * for an asset mix. generatePaths turns the allocations and correlations into a monthly mean and
 * volatility and draws 500 paths of normal monthly returns. buildPathStatistics compounds the
 * start amount and contributions along each path, counts paths that reach the target and ranks
 * them by final amount. runMonteCarlo turns the highest, median and lowest ranked paths into
 * month-labelled lists. solveRatio is separate and bisects for an annual rate.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AssetAndCorrelationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMax;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMed;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.pow;
import static unnamed.NumberConverter.doubleToFloat;
import static unnamed.NumberConverter.floatToDouble;
import static unnamed.NumberConverter.identity;
import static unnamed.NumberConverter.parseDouble;
import static unnamed.NumberConverter.unboxFloat;

/**
 * 蒙特卡洛模拟：根据资产配置及其相关系数生成收益路径，统计达到目标金额的概率
 */
public class MonteCarloSimulator {
    private List<AssetAndCorrelationEntity.AssetAllocation> assetAllocations;

    private List<AssetAndCorrelationEntity.Correlation> correlations;

    public MonteCarloSimulator(List<AssetAndCorrelationEntity.AssetAllocation> assetAllocations
            ,List<AssetAndCorrelationEntity.Correlation> correlations) {
        this.assetAllocations = assetAllocations;
        this.correlations = correlations;
    }
    
    public SimulationResult runMonteCarlo(String name, Float initialAmount, Float monthlyInvest, Float targetAmount, int months) throws Exception {
        SimulationResult result = new SimulationResult();

        List<MonteCarloMax> maxReturns = new ArrayList<MonteCarloMax>();
        List<MonteCarloMed> medianReturns = new ArrayList<MonteCarloMed>();
        List<MonteCarloMin> minReturns = new ArrayList<MonteCarloMin>();

        // An empty list makes get(-1) throw, and the catch then computes both figures from the
        // allocations, rounded to four decimals; otherwise the last allocation's figures are
        // reported as they are.
        try {
            // 优先使用最后一项的年化收益与波动率，取不到时再按配置计算
            result.annualMeanReturn = assetAllocations.get(assetAllocations.size() -1).annMeanRet;
            result.annualVolatility = assetAllocations.get(assetAllocations.size()-1).annVol;
        } catch (Exception e) {
            result.annualMeanReturn = NumberRounder.parseAndRound(calcMeanReturn(assetAllocations), 4);
            result.annualVolatility = NumberRounder.parseAndRound(calcPortfolioVol(assetAllocations),  4);
        }

        // Paths always use the mean and volatility computed from the allocations, not the figures
        // reported above.
        float[][] paths = generatePaths(months, assetAllocations, 500);
        
        // months must be at least 1, since buildPathStatistics reads paths[0] and the last month
        // column; a null amount fails on unboxing.
        PathStatistics ps = buildPathStatistics(paths, "LPS", unboxFloat(initialAmount), unboxFloat(monthlyInvest), unboxFloat(targetAmount));

        if (initialAmount>= targetAmount) {
            result.probability = 1f;
        } else {
            result.probability = NumberRounder.roundFloat(ps.successProbability, 2);
        }

        double maxReturn = -1.79769E308;
        double minReturn  = 1.79769E308;

        // Index 0 is labelled with the current month and index i with the month i months ahead;
        // each value is rounded to two decimals.
        int length = ps.pathMax.length;
        for (int i=0; i< length; i++) {
            MonteCarloMax max = new MonteCarloMax();
            MonteCarloMed med = new MonteCarloMed();
            MonteCarloMin min = new MonteCarloMin();

            double mx = floatToDouble(ps.pathMax[i]);
            double md = floatToDouble(ps.pathMedian[i]);
            double mn = floatToDouble(ps.pathMin[i]);

            if (mx > maxReturn) {
                maxReturn = mx;
            }

            if (mn < minReturn) {
                minReturn = mn;
            }

            max.maxReturn = NumberRounder.roundDouble(mx, 2);
            String mt = formatMonth(i);

            max.returnMonth = mt;

            med.medianReturn = NumberRounder.roundDouble(md, 2);
            med.returnMonth = mt;

            min.minReturn = NumberRounder.roundDouble(mn, 2);
            min.returnMonth = mt;

            maxReturns.add(max);
            medianReturns.add(med);
            minReturns.add(min);
        }

        result.maxReturns = maxReturns;
        result.medianReturns = medianReturns;
        result.minReturns = minReturns;
        // intValue truncates, so a target of 1500.9 is stored as 1500.
        result.targetAmount = targetAmount.intValue();

        return result;
    }

    private String formatMonth(int i) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, i);
            return sdf.format(cal.getTime());
        } catch (Exception e) {
            return "1990-01";
        }
    }

    /**
     * Rows are paths and columns are months.
     */
    private PathStatistics buildPathStatistics(float[][] paths, String  name, float initialAmount, float monthlyInvest, float targetAmount) {
        PathStatistics ps = new PathStatistics();
        float[][] finalPaths = new float[paths.length][paths[0].length];

        int projLen = paths.length;
        int tryTimes = paths[0].length;

        ps.pathMax = new float[tryTimes];
        ps.pathMedian = new float[tryTimes];
        ps.pathMin = new float[tryTimes];

        float lastAmount = 0 ;
        for (int i=0; i<projLen; i++) {
            for (int j=0; j<tryTimes; j++) {
                if (j == 0) {
                    // The first month is the start plus one contribution, and that month's drawn
                    // return is not applied. Later months add the contribution, then grow by 1
                    // plus the return. Start 1000, monthly 100 and returns of 0.01 give 1100, then
                    // 1212, then 1325.12.
                    lastAmount = initialAmount + monthlyInvest;
                } else {
                    lastAmount = (lastAmount + monthlyInvest) * ((paths[i][j]+1));
                }

                finalPaths[i][j] = lastAmount;
            }
        }

        float temp[] = new float[tryTimes];
        int numSuccess = 0;
        for (int i=0; i< projLen; i++) {
            if (finalPaths[i][tryTimes -1 ] >= targetAmount) {
                numSuccess ++;
            }
        }

        // 按最终金额从高到低排序
        for (int i=0; i< projLen; i++) {
            // A row swap happens whenever a later path ends higher, so after pass i, row i holds
            // the largest final amount among rows i onward. The order ends up descending, at a
            // cost of up to projLen squared row copies.
            float max = finalPaths[i][tryTimes - 1];
            for (int j=i+1; j<projLen; j ++) {
                if (finalPaths[j][tryTimes -1] > max) {
                    max = finalPaths[j][tryTimes -1];
                    for (int k=0; k<tryTimes; k++) {
                        temp[k] = finalPaths[i][k];
                    }

                    for (int k=0; k<tryTimes; k++) {
                        finalPaths[i][k] = finalPaths[j][k];
                    }

                    for (int k=0; k<tryTimes;k++) {
                        finalPaths[j][k] = temp[k];
                    }
                }
            }
        }

        // For example, 180 successes out of 500 paths give 0.36.
        float calProb = doubleToFloat(numSuccess)/doubleToFloat(projLen);

        for (int j=0; j<tryTimes; j++) {
            float highest = finalPaths[0][j];
            float lowest = finalPaths[projLen-1][j];
            // With 500 paths, the median is row 250. Each statistic follows one whole path; none
            // is a per-month maximum or minimum across paths.
            float median = finalPaths[projLen/2][j];

            ps.pathMax[j] = highest;
            ps.pathMin[j] = lowest;
            ps.pathMedian[j] = median;
        }

        ps.successProbability = calProb;

        return ps;
    }

    /**
     * Each cell is an independent monthly return, drawn as the inverse normal of a uniform number.
     * Any exception from inverseNormalCdf propagates up to runMonteCarlo's caller.
     */
    private float[][] generatePaths(int months, List<AssetAndCorrelationEntity.AssetAllocation> am, int randoms) throws Exception {
        float monthRate = calcMonthlyRate(am);
        float v = calcVolatility(am);

        float[][] paths = new float[randoms][months];
        NormalInverse ni = new NormalInverse();
        double temp = 0.0;
        for (int i = 0; i < randoms; i++) {
            for (int j=0; j< months; j++) {
                temp = ni.inverseNormalScaled(identity(Math.random()), floatToDouble(monthRate), floatToDouble(v));
                paths[i][j] = doubleToFloat(temp);
            }
        }

        return paths;
    }

    /**
     * Dividing by the square root of 12 turns annual volatility into monthly, e.g. 0.12 becomes
     * about 0.0346.
     */
    private float calcVolatility(List<AssetAndCorrelationEntity.AssetAllocation> am) {
        float pv = Float.parseFloat(calcPortfolioVol(am));
        return pv/ doubleToFloat(pow(12,0.5));
    }

    /**
     * The monthly rate compounds to the annual mean as (1 + annual)^(1/12) - 1; an annual 0.08
     * gives about 0.00643.
     */
    private float calcMonthlyRate(List<AssetAndCorrelationEntity.AssetAllocation> am) {
        return doubleToFloat(pow(identity(1)+parseDouble(calcMeanReturn(am)),identity(1)/identity(12))) - 1f;
    }

    /**
     * The result is the square root of the sum of w_i·w_j·correl·vol_i·vol_j over correlation rows
     * whose at1 is a non-TT asset. One asset of weight 1 and volatility 0.2, correlated with
     * itself at 1, gives about 0.2. A negative sum gives "NaN", which parseAndRound turns into 0.
     */
    private String calcPortfolioVol(List<AssetAndCorrelationEntity.AssetAllocation> am) {
        if(0 == am.size()){
            return "0";
        }
        float ov = 0.0f ;
        AssetAndCorrelationEntity.AssetAllocation acBase;
        String beginType;
        float w_i,   avol_i;
        List<AssetAndCorrelationEntity.Correlation> corrList;
        AssetAndCorrelationEntity.AssetAllocation acEnd;
        float correl_i_j, w_j, avol_j;

        for (int i =0; i < am.size(); i++) {
            acBase = am.get(i);
            beginType = acBase.assetType;

            // jumping whole position assets which is loaded into assetAllocations
            if ("TT".equals(beginType)) {
                continue;
            }

            w_i = acBase.assetAllocPer;
            avol_i = acBase.annVol;

            corrList = findCorrelations(beginType);
            if (corrList.size() > 0) {
                for (int j=0; j<corrList.size(); j++) {
                    AssetAndCorrelationEntity.Correlation clTmp = corrList.get(j);
                    correl_i_j = clTmp.correl;

                    // The lookup searches the instance's assetAllocations, not the am argument;
                    // every call here passes that same list. An at2 with no matching allocation
                    // contributes 0.
                    acEnd = findAllocation(clTmp.at2);

                    if ( acEnd != null ){
                        w_j =acEnd.assetAllocPer;
                        avol_j = acEnd.annVol;
                    } else {
                        w_j = 0;
                        avol_j= 0;
                    }
                    ov += w_j * w_i * correl_i_j * avol_i *avol_j;
                }
            }
        }

        return "" + pow(floatToDouble(ov), 0.5);
    }

    /**
     * The mean is the weighted sum of annMeanRet times assetAllocPer over non-null, typed, non-TT
     * entries: 0.1 at weight 0.6 plus 0.05 at weight 0.4 gives about 0.08. An empty list gives
     * "0.0".
     */
    private String calcMeanReturn(List<AssetAndCorrelationEntity.AssetAllocation> ams) {
        AssetAndCorrelationEntity.AssetAllocation am;
        Float totalWeightedMeanRet = 0.0f;
        Float mi, wi;
        for (int i =0; i < ams.size(); i++) {
            am  = ams.get(i);
            if(null != am && null != am.assetType  && !"TT".equals(am.assetType)) {
                mi = am.annMeanRet;
                wi = am.assetAllocPer;
                totalWeightedMeanRet += (mi*wi);
            }
        }

    	return totalWeightedMeanRet.toString();
	}

    //////// util methods

    private AssetAndCorrelationEntity.AssetAllocation findAllocation(String assetType) {
        AssetAndCorrelationEntity.AssetAllocation am;
        if (null != assetAllocations && assetAllocations.size() > 0) {
            for (int i = 0; i < assetAllocations.size(); i ++) {
                am = assetAllocations.get(i);
                if (assetType.equals(am.assetType)) {
                    return am;
                }
            }
        }

        return null;
    }

    /**
     * The result keeps every correlation whose at1 equals originType, in list order; a null or
     * empty correlations list gives an empty result.
     */
    private List<AssetAndCorrelationEntity.Correlation> findCorrelations(String originType) {
        AssetAndCorrelationEntity.Correlation cl;

        List<AssetAndCorrelationEntity.Correlation> result = new ArrayList<AssetAndCorrelationEntity.Correlation>();
        if (null != correlations && correlations.size() > 0) {
            for (int i = 0; i<correlations.size(); i++) {
                cl = correlations.get(i);
                if (originType.equals(cl.at1)) {
                    result.add(cl);
                }
            }
        }

        return result;

    }

    /**
     * 根据终值求解收益率,采用二分法,误差默认为0.0001
     */
    public synchronized double solveRatio(double futureValue,double lastValue,double pmt,double duration)
    {
        //收益率为200%时仍达不到终值,直接返回200
        if((lastValue*pow(3,duration)+pmt*3*(pow(3,duration)-1)/2) < futureValue)
        {
            return 200;
        }
        // query_rate is the plan's value at zero growth, and a target below it returns -1.
        // Otherwise the rate lies in [0, 2] and is bisected against lastValue·(1+r)^n +
        // pmt·(1+r)·((1+r)^n − 1)/r, which counts each payment at the start of its period.
        double query_rate = pmt * duration + lastValue;
        //判断极小值
        if(query_rate > futureValue)
        {
            return -1.00;
        }
        //收益率
        double ratio = 0.000;
        double stdMid = 2.00;
        double stdMax = 2.00;
        double stdMin = 0.0;
        //误差值
        double diff = 0.0001;
        //进入二分法
        while(stdMid >= stdMin)
        {
            // The loop stops when the midpoint no longer lies strictly between the bounds or the
            // value is within 0.0001 of the target. For lastValue 100, pmt 0, duration 1 and
            // target 110, midpoints 1.0 and 0.5 give 200 and 150. The search narrows to a result
            // of 0.1, a fraction rather than a percent.
            stdMid = (stdMax + stdMin) / 2.00;
            if(stdMid <= stdMin || stdMid >= stdMax)
            {
                ratio = stdMid;
                break;
            }
            double tempTotal;
            // At zero growth, the division by stdMid is skipped and the zero-growth sum is used
            // instead.
            if(stdMid != 0.0)
            {
                double yearRate_t = stdMid+1;
                tempTotal = Double.MAX_VALUE;
                try
                {
                    tempTotal = lastValue*pow(yearRate_t,duration)+pmt*yearRate_t*(pow(yearRate_t,duration)-1)/stdMid;
                }
                catch(Exception e)//防止太大太小导致程序异常
                {
                    tempTotal = Double.MAX_VALUE;
                }
            }
            else
            {
                tempTotal = query_rate;
            }
            if(tempTotal >= futureValue)
            {
                stdMax = stdMid;//这个值大了，更换最大值
            }
            else
            {
                stdMin = stdMid;//这个值小了，更换最小值
            }
            if(abs(tempTotal-futureValue)<diff)//误差值
            {
                ratio = stdMid;
                break;
            }
        }
        return ratio;
    }


}
