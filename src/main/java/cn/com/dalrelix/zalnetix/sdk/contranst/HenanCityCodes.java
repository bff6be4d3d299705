/*
 * Maps Henan city names to one-letter codes, built in the instance initializer so every new
 * instance holds its own mutable set of 18 entries; all codes differ.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 河南省
class HenanCityCodes extends HashMap<String, String> {
    {
        put("郑州市", "a");
        put("开封市", "b");
        put("洛阳市", "c");
        put("平顶山市", "d");
        put("安阳市", "e");
        put("鹤壁市", "f");
        put("新乡市", "g");
        put("焦作市", "h");
        put("濮阳市", "j");
        put("许昌市", "k");
        put("漯河市", "l");
        put("三门峡市", "m");
        put("商丘市", "n");
        put("周口市", "p");
        put("驻马店市", "q");
        put("南阳市", "r");
        put("信阳市", "s");
        put("济源市", "u");
    }
}
