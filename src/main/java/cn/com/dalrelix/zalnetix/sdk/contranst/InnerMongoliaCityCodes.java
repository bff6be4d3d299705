/*
 * Fills, on each construction, a new 内蒙古自治区 map from full city or league name to a one-letter
 * code.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class InnerMongoliaCityCodes extends HashMap<String, String> {
        {
            put("呼和浩特市", "a");
            put("包头市", "b");
            put("乌海市", "c");
            put("赤峰市", "d");
            // From here codes leave listing order: 通辽市 is "g" and 鄂尔多斯市 is "k".
            put("通辽市", "g");
            put("鄂尔多斯市", "k");
            put("呼伦贝尔市", "e");
            put("巴彦淖尔市", "l");
            put("乌兰察布市", "j");
            put("兴安盟", "f");
            put("锡林郭勒盟", "h");
            put("阿拉善盟", "m");
        }
}
