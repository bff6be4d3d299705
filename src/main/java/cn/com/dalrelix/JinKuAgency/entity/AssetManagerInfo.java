/*
 * Describes one allocation by its type and name, with a list of coded values.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;
import java.util.List;

public class AssetManagerInfo implements Serializable{
    public List<AllocationValue> allocationValue;

    public String allocationType;

    public String allocationName;


    /**
     * Not static, so each instance needs an outer AssetManagerInfo, and serializing it also writes
     * that outer object.
     */
    public class AllocationValue implements Serializable{
        public double value;

        public String code;

        public String codeName;
    }
}
