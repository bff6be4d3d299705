/*
 * Lists alert entries, each giving a proposal name, an alert type with its display name, two int
 * bounds, ids and a description.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;
import java.util.List;

public class UserWranningEntity implements Serializable{
    public List<ProposalAlertList> proposalAlertLists;
    public static class ProposalAlertList implements Serializable{
        /**
         * Primitive ints, so an unset bound reads 0.
         */
        public int greaterThan;
        public int lessThan;

        public String proposalName;

        public String alertType;

        public String alertTypeName;

        public long id;

        /** 投资组合模型id **/
        public long proposalID;

        public String description;
    }
}
