/*
 * Fills, on each construction, a new 黑龙江省 map from full city or prefecture name to a one-letter
 * code for Regions$ProvinceCityCodes.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class HeilongjiangCityCodes extends HashMap<String, String> {
        {
            put("哈尔滨市", "a");
            put("齐齐哈尔市", "b");
            // Codes leave listing order here: 鸡西市 is "g" while the later 大庆市 is "e".
            put("鸡西市", "g");
            put("鹤岗市", "h");
            put("双鸭山市", "j");
            put("大庆市", "e");
            put("伊春市", "f");
            put("佳木斯市", "d");
            put("七台河市", "k");
            put("牡丹江市", "c");
            put("黑河市", "n");
            put("绥化市", "m");
            put("大兴安岭地区", "p");
        }
}
