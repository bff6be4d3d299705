package unnamed;

import cn.com.dalrelix.zalnetix.sdk.contranst.Regions$3;

/**
 * The province names of the region tables, for the province picker.
 */
public class qw {

	public static String[] a() {
		return new Regions$3().keySet().toArray(new String[0]);
	}
}
