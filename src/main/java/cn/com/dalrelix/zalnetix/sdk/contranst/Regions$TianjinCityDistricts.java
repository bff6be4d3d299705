/*
 * Stores the parent reference but adds no entries, so size is 0 and get returns null for every
 * key.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$TianjinCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    Regions$TianjinCityDistricts(Regions$ProvinceCityDistricts parent) {
        this.parent = parent;
    }
}
