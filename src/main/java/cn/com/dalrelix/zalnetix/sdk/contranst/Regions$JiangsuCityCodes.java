/*
 * Maps each of Jiangsu's thirteen prefecture-level city names to a one-letter code string, and get
 * returns null for a name not listed. The parent field keeps the Regions$ProvinceCityCodes map
 * that built it.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$JiangsuCityCodes extends HashMap<String, String> {
    final Regions$ProvinceCityCodes parent;

    Regions$JiangsuCityCodes(Regions$ProvinceCityCodes parent) {
        super();
        this.parent = parent;
        this.put("南京市", "a");
        this.put("无锡市", "b");
        this.put("徐州市", "c");
        this.put("常州市", "d");
        this.put("苏州市", "e");
        this.put("南通市", "f");
        this.put("连云港市", "g");
        this.put("淮安市", "h");
        this.put("盐城市", "j");
        this.put("扬州市", "k");
        this.put("镇江市", "l");
        this.put("泰州市", "m");
        this.put("宿迁市", "n");
    }
}
