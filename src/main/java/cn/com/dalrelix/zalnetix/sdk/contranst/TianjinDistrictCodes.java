/*
 * Fills a new 天津市 map from district or county name to a code on each construction; names must
 * match exactly, or the lookup returns null.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class TianjinDistrictCodes extends HashMap<String, String> {
        {
            // Every entry maps to "a", so the code cannot tell one district from another.
            put("和平区", "a");
            put("河东区", "a");
            put("河西区", "a");
            put("南开区", "a");
            put("河北区", "a");
            put("红桥区", "a");
            put("东丽区", "a");
            put("西青区", "a");
            put("津南区", "a");
            put("北辰区", "a");
            put("武清区", "a");
            put("宝坻区", "a");
            put("滨海新区", "a");
            put("宁河县", "a");
            put("静海县", "a");
            put("蓟县", "a");
        }
}
