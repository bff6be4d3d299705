package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

// Maps each province-level region to its table of city codes.
public final class Regions$ProvinceCityCodes extends HashMap<String, HashMap<String, String>> {
    /**
     * Each construction builds fresh, mutable tables, so changing one Regions$ProvinceCityCodes never touches
     * another. Keys need the full province name with its suffix. A name not listed yields null, so
     * check the result before looking up a city in it.
     */
    public Regions$ProvinceCityCodes() {
        put("江苏省", new Regions$JiangsuCityCodes(this));
        // The four municipalities map to district tables rather than city tables.
        put("北京市", new BeijingDistrictCodes());
        put("天津市", new TianjinDistrictCodes());
        put("河北省", new HebeiCityCodes());
        put("山西省", new ShanxiCityCodes());
        put("内蒙古自治区", new InnerMongoliaCityCodes());
        put("辽宁省", new LiaoningCityCodes());
        put("吉林省", new JilinCityCodes());
        put("黑龙江省", new HeilongjiangCityCodes());
        put("上海市", new Regions$ShanghaiDistrictCodes(this));
        put("浙江省", new ZhejiangCityCodes());
        put("安徽省", new AnhuiCityCodes());
        put("福建省", new FujianCityCodes());
        put("江西省", new JiangxiCityCodes());
        put("山东省", new ShandongCityCodes());
        put("广东省", new GuangdongCityCodes());
        put("河南省", new HenanCityCodes());
        put("湖北省", new HubeiCityCodes());
        put("湖南省", new HunanCityCodes());
        put("广西壮族自治区", new GuangxiCityCodes());
        put("海南省", new HainanCityCodes());
        put("重庆市", new ChongqingDistrictCodes());
        put("四川省", new SichuanCityCodes());
        put("贵州省", new GuizhouCityCodes());
        put("云南省", new YunnanCityCodes());
        put("西藏自治区", new TibetCityCodes());
        put("陕西省", new ShaanxiCityCodes());
        put("甘肃省", new GansuCityCodes());
        put("青海省", new QinghaiCityCodes());
        put("宁夏回族自治区", new NingxiaCityCodes());
        put("新疆维吾尔自治区", new XinjiangCityCodes());
    }
}
