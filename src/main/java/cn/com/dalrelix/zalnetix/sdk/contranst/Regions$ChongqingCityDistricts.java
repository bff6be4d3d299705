package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$ChongqingCityDistricts extends HashMap<String, String[]> {
    final Regions$2 parent;

    /**
     * No entries are added, so get returns null for every key.
     */
    Regions$ChongqingCityDistricts(Regions$2 parent) {
        this.parent = parent;
    }
}
