/*
 * Maps Shandong city names to 17 distinct one-letter codes on construction; lookups compare the
 * full string, so any name not written exactly as a key returns null.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 山东省
class ShandongCityCodes extends HashMap<String, String> {
    {
        put("济南市", "a");
        put("青岛市", "b");
        put("淄博市", "c");
        put("枣庄市", "d");
        put("东营市", "e");
        put("烟台市", "f");
        put("潍坊市", "g");
        put("济宁市", "h");
        put("泰安市", "j");
        put("威海市", "k");
        put("日照市", "l");
        put("莱芜市", "s");
        put("临沂市", "q");
        put("德州市", "n");
        put("聊城市", "p");
        put("滨州市", "m");
        put("荷泽市", "r");
    }
}
