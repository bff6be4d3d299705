/*
 * Maps Chongqing district and county names to a code, filled by the instance initializer each time
 * an instance is built. All 38 names map to "a", so the value never tells districts apart; only
 * containsKey or a non-null get separates a listed name from an unlisted one.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

//重庆市
class ChongqingDistrictCodes extends HashMap<String, String> {
    {
        put("万州区", "a");
        put("涪陵区", "a");
        put("渝中区", "a");
        put("大渡口区", "a");
        put("江北区", "a");
        put("沙坪坝区", "a");
        put("九龙坡区", "a");
        put("南岸区", "a");
        put("北碚区", "a");
        put("綦江区", "a");
        put("大足区", "a");
        put("渝北区", "a");
        put("巴南区", "a");
        put("黔江区", "a");
        put("长寿区", "a");
        put("江津区", "a");
        put("合川区", "a");
        put("永川区", "a");
        put("南川区", "a");
        // Keys match only as exact strings, suffix included, so a name written with a different
        // suffix returns null.
        put("潼南县", "a");
        put("铜梁县", "a");
        put("荣昌县", "a");
        put("璧山县", "a");
        put("梁平县", "a");
        put("城口县", "a");
        put("丰都县", "a");
        put("垫江县", "a");
        put("武隆县", "a");
        put("忠县", "a");
        put("开县", "a");
        put("云阳县", "a");
        put("奉节县", "a");
        put("巫山县", "a");
        put("巫溪县", "a");
        put("石柱土家族自治县", "a");
        put("秀山土家族苗族自治县", "a");
        put("酉阳土家族苗族自治县", "a");
        put("彭水苗族土家族自治县", "a");
    }
}
