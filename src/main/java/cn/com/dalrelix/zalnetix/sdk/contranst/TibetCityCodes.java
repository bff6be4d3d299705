/*
 * Maps Tibet city and prefecture names to the seven distinct codes "a" through "g", filled on
 * construction.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 西藏自治区
class TibetCityCodes extends HashMap<String, String> {
    {
        put("拉萨市", "a");
        put("昌都地区", "b");
        put("山南地区", "c");
        put("日喀则地区", "d");
        put("那曲地区", "e");
        put("阿里地区", "f");
        put("林芝地区", "g");
    }
}
