/*
 * Holds runMonteCarlo's output: month-labelled lists for the highest, median and lowest ranked
 * paths, the truncated target, the success probability, and the annual mean return and volatility
 * reported.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMax;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMed;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMin;

import java.util.List;

public class SimulationResult {
    public List<MonteCarloMax> maxReturns;
    public List<MonteCarloMed> medianReturns;
    public List<MonteCarloMin> minReturns;
    public int targetAmount;
    public Float probability ;
    public Float annualMeanReturn ;
    public Float annualVolatility;
}
