/*
 * Maps Sichuan city and prefecture names to one-letter codes, populated by the instance
 * initializer on every construction. The 21 codes are distinct, so each code leads back to a
 * single name; put order is irrelevant because HashMap keeps none.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 四川省
class SichuanCityCodes extends HashMap<String, String> {
    {
        put("成都市", "a");
        put("自贡市", "c");
        put("攀枝花市", "d");
        put("泸州市", "e");
        put("德阳市", "f");
        put("绵阳市", "b");
        put("广元市", "h");
        put("遂宁市", "j");
        put("内江市", "k");
        put("乐山市", "l");
        put("南充市", "r");
        put("眉山市", "z");
        put("宜宾市", "q");
        put("广安市", "x");
        put("达州市", "s");
        put("雅安市", "t");
        put("巴中市", "y");
        put("资阳市", "m");
        put("阿坝藏族羌族自治州", "u");
        put("甘孜藏族自治州", "v");
        put("凉山彝族自治州", "w");

    }
}
