package cn.com.dalrelix.zalnetix.finance.secret.location;

import java.io.Serializable;

/**
 * 一个地点: 名称, 地址, 经纬度
 */
public class LocationPlaceSubResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String address;
	public Location location;
}
