/*
 * Bundles three client snapshots (latest, best and worst), each exposing its id, name and picture
 * URL through GetNameAndHeadInterface.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetNameAndHeadInterface;

import java.io.Serializable;

public class DifClientEntity implements Serializable {

    public DifClientSubEntity latestClient;
    public DifClientSubEntity bestClient;
    public DifClientSubEntity worstClient;

    public static class DifClientSubEntity implements GetNameAndHeadInterface,Serializable{
        public float return1W;

        public String clientPicUrl;

        public int clientId;

        public String mobile;

        public String accessedDate;

        public String fullName;

        public String easemobId;

        /**
         * Builds the Long by formatting the int as a decimal string and parsing it back, e.g. 42
         * becomes "42" and then 42L; any int parses, and an unset clientId yields 0, never null.
         */
        @Override
        public Long getMainId() {
            return Long.valueOf(""+clientId);
        }

        @Override
        public String getName() {
            return fullName;
        }

        @Override
        public String getHeadUrl() {
            return clientPicUrl;
        }
    }
}
