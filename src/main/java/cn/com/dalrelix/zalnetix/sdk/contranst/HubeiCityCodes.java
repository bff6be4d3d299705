/*
 * Maps Hubei city, prefecture and forestry-district names to 17 distinct one-letter codes on
 * construction; get returns null for any name not spelled exactly as a key.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 湖北省
class HubeiCityCodes extends HashMap<String, String> {
    {
        put("武汉市", "a");
        put("黄石市", "b");
        put("十堰市", "c");
        put("宜昌市", "e");
        put("鄂州市", "g");
        put("荆门市", "h");
        put("孝感市", "k");
        put("荆州市", "d");
        put("黄冈市", "j");
        put("咸宁市", "l");
        put("随州市", "s");
        put("恩施土家族苗族自治州", "q");
        put("襄阳市", "f");
        put("仙桃市", "m");
        put("潜江市", "n");
        put("天门市", "r");
        put("神农架林区", "p");
    }
}
