/*
 * Builds a fixed lookup table for one province: a HashMap from each city name to an array of its
 * district and county names, filled entirely in the constructor with fourteen entries. Callers
 * look up a city name with get and receive its array, or null for a name that is not listed.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$GuangxiCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    /**
     * The parent argument is only stored and never read here. Every key below is distinct, so each
     * put adds a new entry, and iterating the map does not follow this insertion order.
     */
    Regions$GuangxiCityDistricts(Regions$ProvinceCityDistricts parent) {
        this.parent = parent;
        put("南宁市", new String[]{"兴宁区", "青秀区", "江南区", "西乡塘区", "良庆区", "邕宁区", "武鸣县", "隆安县", "马山县", "上林县", "宾阳县", "横县"});
        put("柳州市", new String[]{"城中区", "鱼峰区", "柳南区", "柳北区", "柳江县", "柳城县", "鹿寨县", "融安县", "融水苗族自治县", "三江侗族自治县"});
        put("桂林市", new String[]{"秀峰区", "叠彩区", "象山区", "七星区", "雁山区", "阳朔县", "临桂区", "灵川县", "全州县", "兴安县", "永福县", "灌阳县", "龙胜各族自治县", "资源县", "平乐县", "荔浦县", "恭城瑶族自治县"});
        put("梧州市", new String[]{"万秀区", "龙圩区", "长洲区", "苍梧县", "藤县", "蒙山县", "岑溪市"});
        put("北海市", new String[]{"海城区", "银海区", "铁山港区", "合浦县"});
        put("防城港市", new String[]{"港口区", "防城区", "上思县", "东兴市"});
        put("钦州市", new String[]{"钦南区", "钦北区", "灵山县", "浦北县"});
        put("贵港市", new String[]{"港北区", "港南区", "覃塘区", "平南县", "桂平市"});
        put("玉林市", new String[]{"玉州区", "容县", "陆川县", "博白县", "兴业县", "北流市"});
        put("百色市", new String[]{"右江区", "田阳县", "田东县", "平果县", "德保县", "靖西县", "那坡县", "凌云县", "乐业县", "田林县", "西林县", "隆林各族自治县"});
        put("贺州市", new String[]{"八步区", "昭平县", "钟山县", "富川瑶族自治县"});
        put("河池市", new String[]{"金城江区", "南丹县", "天峨县", "凤山县", "东兰县", "罗城仫佬族自治县", "环江毛南族自治县", "巴马瑶族自治县", "都安瑶族自治县", "大化瑶族自治县", "宜州市"});
        put("来宾市", new String[]{"兴宾区", "忻城县", "象州县", "武宣县", "金秀瑶族自治县", "合山市"});
        put("崇左市", new String[]{"江州区", "扶绥县", "宁明县", "龙州县", "大新县", "天等县", "凭祥市"});
    }
}
