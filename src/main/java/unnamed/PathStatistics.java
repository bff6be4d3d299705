/*
 * Carries the three ranked paths' monthly amounts and the share of successful paths from
 * buildPathStatistics to runMonteCarlo.
 */
package unnamed;

public class PathStatistics {
    // 最终金额最高的路径在每个月的金额
    public float[] pathMax;
    // 中位路径在每个月的金额
    public float[] pathMedian;
    // 最终金额最低的路径在每个月的金额
    public float[] pathMin;
    // 成功的概率
    public float successProbability;
}
