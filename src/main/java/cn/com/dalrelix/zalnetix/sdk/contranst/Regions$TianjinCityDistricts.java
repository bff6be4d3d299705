package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

/**
 * Holds no entries, so every get on this map returns null.
 */
class Regions$TianjinCityDistricts extends HashMap<String, String[]> {
    final Regions$2 parent;

    Regions$TianjinCityDistricts(Regions$2 parent) {
        this.parent = parent;
    }
}
