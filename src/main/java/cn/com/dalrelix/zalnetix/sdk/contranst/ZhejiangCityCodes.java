/*
 * Maps Zhejiang city names to 11 distinct one-letter codes, put into a new HashMap each time one
 * is constructed.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 浙江省
class ZhejiangCityCodes extends HashMap<String, String> {
    {
        put("杭州市", "a");
        put("宁波市", "b");
        put("温州市", "c");
        put("嘉兴市", "f");
        put("湖州市", "e");
        put("绍兴市", "d");
        put("金华市", "g");
        put("衢州市", "h");
        put("舟山市", "l");
        put("台州市", "j");
        put("丽水市", "k");
    }
}
