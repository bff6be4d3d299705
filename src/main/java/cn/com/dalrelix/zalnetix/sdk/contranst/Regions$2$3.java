package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

/**
 * Holds no entries, so every get on this map returns null.
 */
class Regions$2$3 extends HashMap<String, String[]> {
    final Regions$2 parent;

    Regions$2$3(Regions$2 parent) {
        this.parent = parent;
    }
}
