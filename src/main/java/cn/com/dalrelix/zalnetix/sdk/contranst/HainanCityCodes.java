/*
 * Maps Hainan city and county names to one-letter codes on construction; unlike the other per-city
 * tables here, codes repeat.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

//海南省
class HainanCityCodes extends HashMap<String, String> {
    {
        put("海口市", "a");
        put("三亚市", "b");
        put("三沙市", "z");
        put("五指山市", "d");
        // Eight names share "c" and eight share "d", so a code alone cannot be mapped back to one
        // name.
        put("琼海市", "c");
        put("儋州市", "c");
        put("文昌市", "c");
        put("万宁市", "c");
        put("东方市", "d");
        put("定安县", "c");
        put("屯昌县", "c");
        put("澄迈县", "c");
        put("临高县", "c");
        put("白沙黎族自治县", "d");
        put("昌江黎族自治县", "d");
        put("乐东黎族自治县", "d");
        put("陵水黎族自治县", "d");
        put("保亭黎族苗族自治县", "d");
        put("琼中黎族苗族自治县", "d");
    }
}
