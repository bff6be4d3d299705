/*
 * Maps five city names to arrays of their district and county names, filled in the constructor
 * after the parent is stored; get returns the stored array itself, so edits to its elements change
 * the table.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$NingxiaCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    Regions$NingxiaCityDistricts(Regions$ProvinceCityDistricts parent) {
        this.parent = parent;
        put("银川市", new String[]{"兴庆区", "西夏区", "金凤区", "永宁县", "贺兰县", "灵武市"});
        put("石嘴山市", new String[]{"大武口区", "惠农区", "平罗县"});
        put("吴忠市", new String[]{"利通区", "红寺堡区", "盐池县", "同心县", "青铜峡市"});
        put("固原市", new String[]{"原州区", "西吉县", "隆德县", "泾源县", "彭阳县"});
        put("中卫市", new String[]{"沙坡头区", "中宁县", "海原县"});
    }
}
