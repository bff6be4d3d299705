/*
 * Maps Beijing district and county names to a code on construction; each gets "a", so a lookup
 * only shows whether a name is listed.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

//北京市
class BeijingDistrictCodes extends HashMap<String, String> {
    {
        put("东城区", "a");
        // Same key again: put replaces the entry with an equal value, leaving 16 entries.
        put("东城区", "a");
        put("西城区", "a");
        put("朝阳区", "a");
        put("丰台区", "a");
        put("石景山区", "a");
        put("海淀区", "a");
        put("门头沟区", "a");
        put("房山区", "a");
        put("通州区", "a");
        put("顺义区", "a");
        put("昌平区", "a");
        put("大兴区", "a");
        put("怀柔区", "a");
        put("平谷区", "a");
        put("密云县", "a");
        put("延庆县", "a");
    }
}
