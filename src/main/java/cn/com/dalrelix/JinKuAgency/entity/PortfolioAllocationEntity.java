/*
 * Groups a typed, named allocation with its list of PortfolioAllocationSubEntity values under a
 * nullable Long id.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;
import java.util.List;

public class PortfolioAllocationEntity implements Serializable {

    public Long id;
    public String allocationType;
    public String allocationName;
    public List<PortfolioAllocationSubEntity> allocationValue;

    private static final long serialVersionUID = 5286783850796889541L;
}
