/*
 * Fills a new 新疆维吾尔自治区 map from full city or prefecture name to a one-letter code on each
 * construction; an unlisted name returns null.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class XinjiangCityCodes extends HashMap<String, String> {
        {
            put("乌鲁木齐市", "a");
            put("克拉玛依市", "j");
            put("吐鲁番地区", "k");
            put("哈密地区", "l");
            put("昌吉回族自治州", "b");
            put("博尔塔拉蒙古自治州", "e");
            put("巴音郭楞蒙古自治州", "m");
            put("阿克苏地区", "n");
            put("克孜勒苏柯尔克孜自治州", "p");
            put("喀什地区", "q");
            put("和田地区", "r");
            put("伊犁哈萨克自治州", "f");
            put("塔城地区", "g");
            put("阿勒泰地区", "h");
            put("石河子市", "c");
            // From here each code repeats an earlier one, for example 阿拉尔市 shares "n" with 阿克苏地区,
            // so a code cannot be mapped back to a single name.
            put("阿拉尔市", "n");
            put("图木舒克市", "q");
            put("五家渠市", "b");
            put("北屯市", "h");
            put("铁门关市", "m");
        }
}
