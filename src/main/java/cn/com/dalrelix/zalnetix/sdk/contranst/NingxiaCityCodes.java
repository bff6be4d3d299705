/*
 * Fills a new 宁夏回族自治区 map from each city name to a code, "a" through "e" in listing order.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class NingxiaCityCodes extends HashMap<String, String> {
        {
            put("银川市", "a");
            put("石嘴山市", "b");
            put("吴忠市", "c");
            put("固原市", "d");
            put("中卫市", "e");
        }
}
