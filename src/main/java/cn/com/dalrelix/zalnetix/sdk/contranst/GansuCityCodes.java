/*
 * Builds the 甘肃省 table stored by Regions$ProvinceCityCodes: every construction runs the
 * initializer and fills a new map from full city name to one-letter code.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class GansuCityCodes extends HashMap<String, String> {
        {
            put("兰州市", "a");
            put("嘉峪关市", "b");
            put("金昌市", "c");
            put("白银市", "d");
            put("天水市", "e");
            // Codes do not follow listing order: 武威市 is "h" while the later 酒泉市 is "f".
            put("武威市", "h");
            put("张掖市", "g");
            put("平凉市", "l");
            put("酒泉市", "f");
            put("庆阳市", "m");
            put("定西市", "j");
            put("陇南市", "k");
            put("临夏回族自治州", "n");
            put("甘南藏族自治州", "p");
        }
}
