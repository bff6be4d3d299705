/*
 * Maps Shaanxi city names to ten distinct one-letter codes, set up in a new HashMap on each
 * construction.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 陕西省
class ShaanxiCityCodes extends HashMap<String, String> {
    {
        put("西安市", "a");
        put("铜川市", "b");
        put("宝鸡市", "c");
        put("咸阳市", "d");
        put("渭南市", "e");
        put("延安市", "j");
        put("汉中市", "f");
        put("榆林市", "k");
        put("安康市", "g");
        put("商洛市", "h");
    }
}
