/*
 * Serializable result of a volatility simulation. It holds the success rate, annual volatility,
 * goal and annual mean as boxed Floats, plus lists of maximum, median and minimum Monte Carlo
 * returns, each in its own element type.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMax;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMed;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMin;

import java.io.Serializable;
import java.util.List;

/**
 * <br>功能简述: 财富波动实体类
 */
public class WealthVolatilityEntity implements Serializable {

    /**
     * Boxed Floats may be null when not filled in, so unboxing one needs a null check.
     */
    public Float success;//成功率

    public Float annualVolatility;//年化波动

    public Float goal;//目标

    public Float annualMean;//年化均值

    public List<MonteCarloMax> maxReturnList;//模拟最高收益

    public List<MonteCarloMed> medianReturnList;//模拟中位收益

    public List<MonteCarloMin> minReturnList;//模拟最低收益
}
