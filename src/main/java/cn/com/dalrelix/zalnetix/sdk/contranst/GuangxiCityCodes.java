/*
 * Maps Guangxi city names to 14 distinct one-letter codes on construction; codes need not follow
 * entry order, since HashMap keeps none.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 广西壮族自治区
class GuangxiCityCodes extends HashMap<String, String> {
    {
        put("南宁市", "a");
        put("柳州市", "b");
        put("桂林市", "c");
        put("梧州市", "d");
        put("北海市", "e");
        put("防城港市", "p");
        put("钦州市", "n");
        put("贵港市", "r");
        put("玉林市", "k");
        put("百色市", "l");
        put("贺州市", "j");
        put("河池市", "m");
        put("来宾市", "g");
        put("崇左市", "f");
    }
}
