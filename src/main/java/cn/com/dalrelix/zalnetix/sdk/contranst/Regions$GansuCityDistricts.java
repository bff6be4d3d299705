/*
 * Builds a lookup table for one province that maps each of fourteen city or prefecture names to an
 * array of its district and county names. Every entry is added in the constructor after the parent
 * reference is stored. Reads go through the inherited HashMap methods, so iteration order follows
 * hashing, not the order of the put calls.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$GansuCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    Regions$GansuCityDistricts(Regions$ProvinceCityDistricts parent) {
        this.parent = parent;
        put("兰州市", new String[]{"城关区", "七里河区", "西固区", "安宁区", "红古区", "永登县", "皋兰县", "榆中县"});
        // This key maps to a one-element array holding an empty string, so get returns an array of
        // length 1 here, not 0.
        put("嘉峪关市", new String[]{""});
        put("金昌市", new String[]{"金川区", "永昌县"});
        put("白银市", new String[]{"白银区", "平川区", "靖远县", "会宁县", "景泰县"});
        put("天水市", new String[]{"秦州区", "麦积区", "清水县", "秦安县", "甘谷县", "武山县", "张家川回族自治县"});
        put("武威市", new String[]{"凉州区", "民勤县", "古浪县", "天祝藏族自治县"});
        put("张掖市", new String[]{"甘州区", "肃南裕固族自治县", "民乐县", "临泽县", "高台县", "山丹县"});
        put("平凉市", new String[]{"崆峒区", "泾川县", "灵台县", "崇信县", "华亭县", "庄浪县", "静宁县"});
        put("酒泉市", new String[]{"肃州区", "金塔县", "瓜州县", "肃北蒙古族自治县", "阿克塞哈萨克族自治县", "玉门市", "敦煌市"});
        put("庆阳市", new String[]{"西峰区", "庆城县", "环县", "华池县", "合水县", "正宁县", "宁县", "镇原县"});
        put("定西市", new String[]{"安定区", "通渭县", "陇西县", "渭源县", "临洮县", "漳县", "岷县"});
        put("陇南市", new String[]{"武都区", "成县", "文县", "宕昌县", "康县", "西和县", "礼县", "徽县", "两当县"});
        put("临夏回族自治州", new String[]{"临夏市", "临夏县", "康乐县", "永靖县", "广河县", "和政县", "东乡族自治县", "积石山保安族东乡族撒拉族自治县"});
        put("甘南藏族自治州", new String[]{"合作市", "临潭县", "卓尼县", "舟曲县", "迭部县", "玛曲县", "碌曲县", "夏河县"});
    }
}
