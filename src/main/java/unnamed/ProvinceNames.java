package unnamed;

import cn.com.dalrelix.zalnetix.sdk.contranst.Regions$ProvinceCodes;

/**
 * The province names of the region tables, for the province picker.
 */
public class ProvinceNames {

	public static String[] list() {
		return new Regions$ProvinceCodes().keySet().toArray(new String[0]);
	}
}
