/*
 * Builds a fixed table from each of nine Jilin city-level names to the array of its district,
 * county and county-level city names. It keeps the Regions$ProvinceCityDistricts that creates it,
 * which stores the table under 吉林省.
 */
package cn.com.dalrelix.zalnetix.sdk.contranst;

import java.util.HashMap;

class Regions$JilinCityDistricts extends HashMap<String, String[]> {
    final Regions$ProvinceCityDistricts parent;

    Regions$JilinCityDistricts(Regions$ProvinceCityDistricts parent) {
        super();
        this.parent = parent;
        this.put("长春市", new String[]{"南关区", "宽城区", "朝阳区", "二道区", "绿园区", "双阳区", "农安县", "九台市", "榆树市", "德惠市"});
        this.put("吉林市", new String[]{"昌邑区", "龙潭区", "船营区", "丰满区", "永吉县", "蛟河市", "桦甸市", "舒兰市", "磐石市"});
        // 铁西区 and 铁东区 also appear under 鞍山市 in the Liaoning table, so district names are only
        // unique within one province and city.
        this.put("四平市", new String[]{"铁西区", "铁东区", "梨树县", "伊通满族自治县", "公主岭市", "双辽市"});
        this.put("辽源市", new String[]{"龙山区", "西安区", "东丰县", "东辽县"});
        this.put("通化市", new String[]{"东昌区", "二道江区", "通化县", "辉南县", "柳河县", "梅河口市", "集安市"});
        this.put("白山市", new String[]{"浑江区", "江源区", "抚松县", "靖宇县", "长白朝鲜族自治县", "临江市"});
        this.put("松原市", new String[]{"宁江区", "前郭尔罗斯蒙古族自治县", "长岭县", "乾安县", "扶余县"});
        this.put("白城市", new String[]{"洮北区", "镇赉县", "通榆县", "洮南市", "大安市"});
        this.put("延边朝鲜族自治州", new String[]{"延吉市", "图们市", "敦化市", "珲春市", "龙井市", "和龙市", "汪清县", "安图县"});
    }
}
