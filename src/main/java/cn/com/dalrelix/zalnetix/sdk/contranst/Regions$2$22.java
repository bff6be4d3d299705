package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$2$22 extends HashMap<String, String[]> {
    final /* synthetic */ Regions$2 this$0;

    /**
     * No entries are added, so get returns null for every key.
     */
    Regions$2$22(Regions$2 regions$2) {
        this.this$0 = regions$2;
    }
}
