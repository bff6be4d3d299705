/*
 * Builds the 河北省 map from full city name to one-letter code; a lookup needs the exact name with
 * its suffix, and any other name returns null.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class HebeiCityCodes extends HashMap<String, String> {
        {
            put("石家庄市", "a");
            put("唐山市", "b");
            put("秦皇岛市", "c");
            put("邯郸市", "d");
            put("邢台市", "e");
            put("保定市", "f");
            put("张家口市", "g");
            put("承德市", "h");
            put("沧州市", "j");
            // Letters jump from "j" to "r" here.
            put("廊坊市", "r");
            put("衡水市", "t");
        }
}
