package cn.com.dalrelix.zalnetix.finance.secret.location;

import java.io.Serializable;

/**
 * 地理编码的结果; status 0 为成功
 */
public class LocationGeocoderResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public int status;
	public LocationGeocoderSubResult result;
}
