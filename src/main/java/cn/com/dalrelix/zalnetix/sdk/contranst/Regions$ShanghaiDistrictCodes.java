/*
 * Maps each of seventeen Shanghai district and county names to a code string. The parent field
 * keeps the Regions$ProvinceCityCodes map that built it.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$ShanghaiDistrictCodes extends HashMap<String, String> {
    final Regions$ProvinceCityCodes parent;

    Regions$ShanghaiDistrictCodes(Regions$ProvinceCityCodes parent) {
        super();
        this.parent = parent;
        // Every entry maps to the same value "a", so a lookup returns the same code for any listed
        // district. Only whether a key is present varies, and an unlisted name gives null.
        this.put("黄浦区", "a");
        this.put("徐汇区", "a");
        this.put("长宁区", "a");
        this.put("静安区", "a");
        this.put("普陀区", "a");
        this.put("闸北区", "a");
        this.put("虹口区", "a");
        this.put("杨浦区", "a");
        this.put("闵行区", "a");
        this.put("宝山区", "a");
        this.put("嘉定区", "a");
        this.put("浦东新区", "a");
        this.put("金山区", "a");
        this.put("松江区", "a");
        this.put("青浦区", "a");
        this.put("奉贤区", "a");
        this.put("崇明县", "a");
    }
}
