/*
 * Maps Anhui city names to one-letter codes, filled by the instance initializer on each
 * construction; all 16 codes differ, and an unlisted name gets null.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 安徽省
class AnhuiCityCodes extends HashMap<String, String> {
    {
        put("合肥市", "a");
        put("芜湖市", "b");
        put("蚌埠市", "c");
        put("淮南市", "d");
        put("马鞍山市", "e");
        put("淮北市", "f");
        put("铜陵市", "g");
        put("安庆市", "h");
        put("黄山市", "j");
        put("滁州市", "m");
        put("阜阳市", "k");
        put("宿州市", "l");
        put("六安市", "n");
        put("亳州市", "s");
        put("池州市", "r");
        put("宣城市", "p");
    }
}
