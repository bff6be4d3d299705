/*
 * Maps eight city and prefecture names to arrays of their district and county names, all added by
 * the constructor right after it stores the parent reference.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$QinghaiCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    Regions$QinghaiCityDistricts(Regions$ProvinceCityDistricts parent) {
        // Each put with a new key adds an entry, while a repeated key would replace the earlier
        // array, so the eight keys below stay distinct to keep all eight entries.
        this.parent = parent;
        put("西宁市", new String[]{"城东区", "城中区", "城西区", "城北区", "湟中县", "湟源县", "大通回族土族自治县"});
        put("海东市", new String[]{"乐都区", "平安县", "民和回族土族自治县", "互助土族自治县", "化隆回族自治县", "循化撒拉族自治县"});
        put("海北藏族自治州", new String[]{"祁连县", "海晏县", "刚察县", "门源回族自治县"});
        put("黄南藏族自治州", new String[]{"同仁县", "尖扎县", "泽库县", "河南蒙古族自治县"});
        put("海南藏族自治州", new String[]{"共和县", "同德县", "贵德县", "兴海县", "贵南县"});
        put("果洛藏族自治州", new String[]{"玛沁县", "班玛县", "甘德县", "达日县", "久治县", "玛多县"});
        put("玉树藏族自治州", new String[]{"玉树县", "杂多县", "称多县", "治多县", "囊谦县", "曲麻莱县"});
        put("海西蒙古族藏族自治州", new String[]{"格尔木市", "德令哈市", "乌兰县", "都兰县", "天峻县"});
    }
}
