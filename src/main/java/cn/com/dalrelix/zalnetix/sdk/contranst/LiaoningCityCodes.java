/*
 * Fills a new 辽宁省 map from full city name to a one-letter code on each construction; an unlisted
 * name returns null.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class LiaoningCityCodes extends HashMap<String, String> {
        {
            // Codes run in listing order from "a" to "p", with no "i" or "o".
            put("沈阳市", "a");
            put("大连市", "b");
            put("鞍山市", "c");
            put("抚顺市", "d");
            put("本溪市", "e");
            put("丹东市", "f");
            put("锦州市", "g");
            put("营口市", "h");
            put("阜新市", "j");
            put("辽阳市", "k");
            put("盘锦市", "l");
            put("铁岭市", "m");
            put("朝阳市", "n");
            put("葫芦岛市", "p");
        }
}
