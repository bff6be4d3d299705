/*
 * Fills a new 青海省 map from full city or prefecture name to a one-letter code on each construction.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class QinghaiCityCodes extends HashMap<String, String> {
        {
            // Codes run "a" to "h" in listing order, one per entry.
            put("西宁市", "a");
            put("海东市", "b");
            put("海北藏族自治州", "c");
            put("黄南藏族自治州", "d");
            put("海南藏族自治州", "e");
            put("果洛藏族自治州", "f");
            put("玉树藏族自治州", "g");
            put("海西蒙古族藏族自治州", "h");
        }
}
