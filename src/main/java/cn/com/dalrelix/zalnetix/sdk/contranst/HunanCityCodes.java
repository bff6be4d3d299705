/*
 * Maps Hunan city and prefecture names to 14 distinct one-letter codes, filled on construction;
 * callers can still put or remove entries afterwards.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 湖南省
class HunanCityCodes extends HashMap<String, String> {
    {
        put("长沙市", "a");
        put("株洲市", "b");
        put("湘潭市", "c");
        put("邵阳市", "e");
        put("岳阳市", "f");
        put("常德市", "j");
        put("张家界市", "g");
        put("益阳市", "h");
        put("郴州市", "l");
        put("永州市", "m");
        put("怀化市", "n");
        put("衡阳市", "d");
        put("娄底市", "k");
        put("湘西土家族苗族自治州", "u");

    }
}
