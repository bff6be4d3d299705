package cn.com.dalrelix.zalnetix.finance.secret.location;

import java.io.Serializable;

/**
 * 地理编码得到的位置
 */
public class LocationGeocoderSubResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public Location location;
}
