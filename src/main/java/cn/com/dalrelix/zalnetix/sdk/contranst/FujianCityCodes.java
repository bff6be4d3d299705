/*
 * Maps Fujian city names to nine distinct one-letter codes on construction; HashMap keeps no
 * order, so the put order has no effect.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 福建省
class FujianCityCodes extends HashMap<String, String> {
    {
        put("福州市", "a");
        put("厦门市", "d");
        put("莆田市", "b");
        put("三明市", "g");
        put("泉州市", "c");
        put("漳州市", "e");
        put("南平市", "h");
        put("龙岩市", "f");
        put("宁德市", "j");
    }
}
