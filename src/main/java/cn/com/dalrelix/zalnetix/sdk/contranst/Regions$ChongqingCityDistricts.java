package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$ChongqingCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    /**
     * No entries are added, so get returns null for every key.
     */
    Regions$ChongqingCityDistricts(Regions$ProvinceCityDistricts parent) {
        this.parent = parent;
    }
}
