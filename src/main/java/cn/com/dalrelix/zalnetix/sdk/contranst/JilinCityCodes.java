/*
 * Fills a new 吉林省 map from full city or prefecture name to a one-letter code on each construction.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class JilinCityCodes extends HashMap<String, String> {
        {
            put("长春市", "a");
            put("吉林市", "b");
            put("四平市", "c");
            put("辽源市", "d");
            put("通化市", "e");
            put("白山市", "f");
            // 松原市 takes "j" while the later 白城市 takes "g".
            put("松原市", "j");
            put("白城市", "g");
            put("延边朝鲜族自治州", "h");
        }
}
