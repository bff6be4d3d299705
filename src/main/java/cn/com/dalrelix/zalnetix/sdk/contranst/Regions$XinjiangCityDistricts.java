/*
 * Maps nineteen city, prefecture and region names to arrays of their district and county names,
 * all added in the constructor after the parent is stored. Thirteen keys carry full name lists,
 * and six carry a single empty-string placeholder. Lookups go through the inherited HashMap
 * methods, so key order follows hashing rather than the order written here.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$XinjiangCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    Regions$XinjiangCityDistricts(Regions$ProvinceCityDistricts parent) {
        this.parent = parent;
        put("克拉玛依市", new String[]{"独山子区", "克拉玛依区", "白碱滩区", "乌尔禾区"});
        put("吐鲁番地区", new String[]{"吐鲁番市", "鄯善县", "托克逊县"});
        put("哈密地区", new String[]{"哈密市", "巴里坤哈萨克自治县", "伊吾县"});
        put("昌吉回族自治州", new String[]{"昌吉市", "阜康市", "呼图壁县", "玛纳斯县", "奇台县", "吉木萨尔县", "木垒哈萨克自治县"});
        put("博尔塔拉蒙古自治州", new String[]{"博乐市", "精河县", "温泉县"});
        // Unlike the map's keys, array elements keep the order written here, so the city-level
        // name comes last in this list.
        put("巴音郭楞蒙古自治州", new String[]{"轮台县", "尉犁县", "若羌县", "且末县", "和静县", "和硕县", "博湖县", "焉耆回族自治县", "库尔勒市"});
        put("阿克苏地区", new String[]{"温宿县", "库车县", "沙雅县", "新和县", "拜城县", "乌什县", "阿瓦提县", "柯坪县", "阿克苏市"});
        put("克孜勒苏柯尔克孜自治州", new String[]{"阿图什市", "阿克陶县", "阿合奇县", "乌恰县"});
        put("喀什地区", new String[]{"喀什市", "疏附县", "疏勒县", "英吉沙县", "泽普县", "莎车县", "叶城县", "麦盖提县", "岳普湖县", "伽师县", "巴楚县", "塔什库尔干塔吉克自治县"});
        put("和田地区", new String[]{"和田市", "和田县", "墨玉县", "皮山县", "洛浦县", "策勒县", "于田县", "民丰县"});
        put("伊犁哈萨克自治州", new String[]{"伊宁市", "奎屯市", "伊宁县", "霍城县", "巩留县", "新源县", "昭苏县", "特克斯县", "尼勒克县", "察布查尔锡伯自治县"});
        put("塔城地区", new String[]{"塔城市", "乌苏市", "额敏县", "沙湾县", "托里县", "裕民县", "和布克赛尔蒙古自治县"});
        put("阿勒泰地区", new String[]{"阿勒泰市", "布尔津县", "富蕴县", "福海县", "哈巴河县", "青河县", "吉木乃县"});
        // This and the next five keys each map to a one-element array holding only an empty
        // string, so code that loops over these arrays meets one blank name rather than none.
        put("石河子市", new String[]{""});
        put("阿拉尔市", new String[]{""});
        put("图木舒克市", new String[]{""});
        put("五家渠市", new String[]{""});
        put("北屯市", new String[]{""});
        put("铁门关市", new String[]{""});
    }
}
