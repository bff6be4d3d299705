/*
 * One coded allocation value; allocationId is primitive, so an unset one reads 0, while id and
 * value may be null.
 */
package cn.com.dalrelix.JinKuAgency.entity;

public class PortfolioAllocationSubEntity implements java.io.Serializable {
    public long allocationId;

    public Long id;
    public String code;
    public String codeName;
    public Float value;
}
