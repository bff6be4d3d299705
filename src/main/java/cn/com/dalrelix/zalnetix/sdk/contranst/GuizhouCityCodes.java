/*
 * Maps Guizhou city and prefecture names to nine distinct one-letter codes, put into a new HashMap
 * on each construction.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 贵州省
class GuizhouCityCodes extends HashMap<String, String> {
    {
        put("贵阳市", "a");
        put("六盘水市", "b");
        put("遵义市", "c");
        put("安顺市", "g");
        put("铜仁市", "d");
        put("黔西南布依族苗族自治州", "e");
        put("毕节市", "f");
        put("黔东南苗族侗族自治州", "h");
        put("黔南布依族苗族自治州", "j");
    }
}
