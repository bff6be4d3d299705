/*
 * Builds the top level of a two-step lookup from province name to a map of city name to district
 * names, so get(province).get(city) yields the district array. The constructor fills all 31
 * provinces and passes itself to each per-province map, which keeps it in its parent field.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

/**
 * Province name to that province's city-to-districts map. The keys must match the Regions$ProvinceCodes keys
 * exactly, character for character. If a name differs, one of the lookups returns null.
 */
public final class Regions$ProvinceCityDistricts extends HashMap<String, HashMap<String, String[]>> {
    /**
     * Each child map is created while this constructor is still running, so it receives its parent
     * before all 31 entries exist. The child maps shown only store that reference and read nothing
     * from it.
     */
    public Regions$ProvinceCityDistricts() {
        // HashMap keeps no insertion order, so 江苏省 coming first here does not make it first when
        // iterating. For an unknown province get returns null, and chaining .get(city) onto that
        // result throws NullPointerException.
        this.put("江苏省", new Regions$JiangsuCityDistricts(this));
        this.put("北京市", new Regions$BeijingCityDistricts(this));
        this.put("天津市", new Regions$TianjinCityDistricts(this));
        this.put("河北省", new Regions$HebeiCityDistricts(this));
        this.put("山西省", new Regions$ShanxiCityDistricts(this));
        this.put("内蒙古自治区", new Regions$InnerMongoliaCityDistricts(this));
        this.put("辽宁省", new Regions$LiaoningCityDistricts(this));
        this.put("吉林省", new Regions$JilinCityDistricts(this));
        this.put("黑龙江省", new Regions$HeilongjiangCityDistricts(this));
        this.put("上海市", new Regions$ShanghaiCityDistricts(this));
        this.put("浙江省", new Regions$ZhejiangCityDistricts(this));
        this.put("安徽省", new Regions$AnhuiCityDistricts(this));
        this.put("福建省", new Regions$FujianCityDistricts(this));
        this.put("江西省", new Regions$JiangxiCityDistricts(this));
        this.put("山东省", new Regions$ShandongCityDistricts(this));
        this.put("广东省", new Regions$GuangdongCityDistricts(this));
        this.put("河南省", new Regions$HenanCityDistricts(this));
        this.put("湖北省", new Regions$HubeiCityDistricts(this));
        this.put("湖南省", new Regions$HunanCityDistricts(this));
        this.put("广西壮族自治区", new Regions$GuangxiCityDistricts(this));
        this.put("海南省", new Regions$HainanCityDistricts(this));
        this.put("重庆市", new Regions$ChongqingCityDistricts(this));
        this.put("四川省", new Regions$SichuanCityDistricts(this));
        this.put("贵州省", new Regions$GuizhouCityDistricts(this));
        this.put("云南省", new Regions$YunnanCityDistricts(this));
        this.put("西藏自治区", new Regions$TibetCityDistricts(this));
        this.put("陕西省", new Regions$ShaanxiCityDistricts(this));
        this.put("甘肃省", new Regions$GansuCityDistricts(this));
        this.put("青海省", new Regions$QinghaiCityDistricts(this));
        this.put("宁夏回族自治区", new Regions$NingxiaCityDistricts(this));
        this.put("新疆维吾尔自治区", new Regions$XinjiangCityDistricts(this));
    }
}
