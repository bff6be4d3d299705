/*
 * Carries advisor summary figures as public fields, plus a nested serializable type that pairs a
 * type string with a number string.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;

public class AdvisorSummaryEntity implements Serializable{
    public float advisorAum;

    public int clientSum;

    public double totalAssetsPerClient;

    public double totalAssets;

    public float aumPerClient;

    public int proposalSum;

    public Long id;

    /**
     * Static nested, so it serializes without an enclosing summary; its only constructor leaves id
     * null.
     */
    public static class AdvisorEntity implements Serializable{
        public Long id;
        public String type;
        public String num;
        public AdvisorEntity(String type, String num) {
            this.type = type;
            this.num = num;
        }
    }

    private static final long serialVersionUID = 4223852855801879645L;
}
