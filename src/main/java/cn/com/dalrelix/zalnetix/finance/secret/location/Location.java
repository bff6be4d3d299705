package cn.com.dalrelix.zalnetix.finance.secret.location;

import java.io.Serializable;

/**
 * 经纬度 (百度 bd09ll)
 */
public class Location implements Serializable {

	private static final long serialVersionUID = 1L;

	public double lat;
	public double lng;
}
