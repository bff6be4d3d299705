/*
 * Maps Guangdong city names to one-letter codes, filled by the instance initializer each time one
 * is built. The 21 codes are all distinct, so each code leads back to exactly one city.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// 广东省
class GuangdongCityCodes extends HashMap<String, String> {
    {
        put("广州市", "a");
        put("韶关市", "f");
        put("深圳市", "b");
        put("珠海市", "c");
        put("汕头市", "d");
        put("佛山市", "e");
        put("江门市", "j");
        put("湛江市", "g");
        put("茂名市", "k");
        put("肇庆市", "h");
        put("惠州市", "l");
        put("梅州市", "m");
        put("汕尾市", "n");
        put("河源市", "p");
        put("阳江市", "q");
        put("清远市", "r");
        put("东莞市", "s");
        put("中山市", "t");
        put("潮州市", "u");
        put("揭阳市", "v");
        put("云浮市", "w");
    }
}
