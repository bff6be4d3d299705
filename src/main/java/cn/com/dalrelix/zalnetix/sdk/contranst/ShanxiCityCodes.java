/*
 * Fills a new 山西省 map from full city name to a one-letter code on each construction.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class ShanxiCityCodes extends HashMap<String, String> {
        {
            put("太原市", "a");
            put("大同市", "b");
            put("阳泉市", "c");
            put("长治市", "d");
            put("晋城市", "e");
            put("朔州市", "f");
            // Codes leave listing order here: 晋中市 is "k" and 运城市 is "m".
            put("晋中市", "k");
            put("运城市", "m");
            put("忻州市", "h");
            put("临汾市", "l");
            put("吕梁市", "j");
        }
}
