/*
 * Maps Yunnan city and prefecture names to 16 distinct one-letter codes, filled on construction;
 * because no code repeats, inverting the map would lose no entry.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 云南省
class YunnanCityCodes extends HashMap<String, String> {
    {
        put("昆明市", "a");
        put("曲靖市", "d");
        put("玉溪市", "f");
        put("保山市", "m");
        put("昭通市", "c");
        put("丽江市", "p");
        put("普洱市", "j");
        put("临沧市", "s");
        put("红河哈尼族彝族自治州", "g");
        put("文山壮族苗族自治州", "h");
        put("西双版纳傣族自治州", "k");
        put("大理白族自治州", "l");
        put("怒江傈僳族自治州", "q");
        put("迪庆藏族自治州", "r");
        put("楚雄彝族自治州", "e");
        put("德宏傣族景颇族自治州", "n");
    }
}
