/*
 * Maps the city and county names of one province to arrays of their district names, filled once in
 * the constructor with nineteen entries. Only the first entry's array has more than one element.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$HainanCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    Regions$HainanCityDistricts(Regions$ProvinceCityDistricts parent) {
        this.parent = parent;
        put("海口市", new String[]{"秀英区", "龙华区", "琼山区", "美兰区"});
        // From here on each key maps to a one-element array holding an empty string, so a caller
        // checking the array's length sees 1, not 0, for these entries.
        put("三亚市", new String[]{""});
        put("三沙市", new String[]{""});
        put("五指山市", new String[]{""});
        put("琼海市", new String[]{""});
        put("儋州市", new String[]{""});
        put("文昌市", new String[]{""});
        put("万宁市", new String[]{""});
        put("东方市", new String[]{""});
        put("定安县", new String[]{""});
        put("屯昌县", new String[]{""});
        put("澄迈县", new String[]{""});
        put("临高县", new String[]{""});
        put("白沙黎族自治县", new String[]{""});
        put("昌江黎族自治县", new String[]{""});
        put("乐东黎族自治县", new String[]{""});
        put("陵水黎族自治县", new String[]{""});
        put("保亭黎族苗族自治县", new String[]{""});
        put("琼中黎族苗族自治县", new String[]{""});
    }
}
