package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

/**
 * Province name to that province's city-to-districts map. The keys must match the Regions$ProvinceCodes keys
 * exactly, character for character. If a name differs, one of the lookups returns null.
 */
public final class Regions$ProvinceCityDistricts extends HashMap<String, HashMap<String, String[]>> {
    public Regions$ProvinceCityDistricts() {
        // The HashMap does not keep insertion order, so iteration does not start with 江苏省 or
        // follow this listing.
        this.put("江苏省", new Regions$2$1(this));
        this.put("北京市", new Regions$2$2(this));
        this.put("天津市", new Regions$TianjinCityDistricts(this));
        this.put("河北省", new Regions$2$4(this));
        this.put("山西省", new Regions$2$5(this));
        this.put("内蒙古自治区", new Regions$2$6(this));
        this.put("辽宁省", new Regions$LiaoningCityDistricts(this));
        this.put("吉林省", new Regions$JilinCityDistricts(this));
        this.put("黑龙江省", new Regions$HeilongjiangCityDistricts(this));
        this.put("上海市", new Regions$2$10(this));
        this.put("浙江省", new Regions$2$11(this));
        this.put("安徽省", new Regions$2$12(this));
        this.put("福建省", new Regions$2$13(this));
        this.put("江西省", new Regions$2$14(this));
        this.put("山东省", new Regions$2$15(this));
        this.put("广东省", new Regions$2$16(this));
        this.put("河南省", new Regions$2$17(this));
        this.put("湖北省", new Regions$2$18(this));
        this.put("湖南省", new Regions$2$19(this));
        this.put("广西壮族自治区", new Regions$GuangxiCityDistricts(this));
        this.put("海南省", new Regions$HainanCityDistricts(this));
        this.put("重庆市", new Regions$ChongqingCityDistricts(this));
        this.put("四川省", new Regions$SichuanCityDistricts(this));
        this.put("贵州省", new Regions$2$24(this));
        this.put("云南省", new Regions$2$25(this));
        this.put("西藏自治区", new Regions$2$26(this));
        this.put("陕西省", new Regions$ShaanxiCityDistricts(this));
        this.put("甘肃省", new Regions$GansuCityDistricts(this));
        this.put("青海省", new Regions$QinghaiCityDistricts(this));
        this.put("宁夏回族自治区", new Regions$NingxiaCityDistricts(this));
        this.put("新疆维吾尔自治区", new Regions$XinjiangCityDistricts(this));
    }
}
