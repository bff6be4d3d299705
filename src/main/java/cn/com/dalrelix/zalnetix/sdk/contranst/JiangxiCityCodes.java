/*
 * Maps Jiangxi city names to 11 distinct one-letter codes, filled by the instance initializer
 * whenever the map is constructed.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 江西省
class JiangxiCityCodes extends HashMap<String, String> {
    {
        put("南昌市", "a");
        put("景德镇市", "h");
        put("萍乡市", "j");
        put("九江市", "g");
        put("新余市", "k");
        put("鹰潭市", "l");
        put("赣州市", "b");
        put("吉安市", "d");
        put("宜春市", "c");
        put("抚州市", "f");
        put("上饶市", "e");

    }
}
