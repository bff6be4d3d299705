package cn.com.dalrelix.zalnetix.finance.secret.location;

import java.io.Serializable;
import java.util.List;

/**
 * 逆地理编码的结果: the position with its address and the places around it; status 0 为成功
 */
public class LocationGeocoderInverseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public int status;
	public SubResult result;

	public static class SubResult implements Serializable {

		private static final long serialVersionUID = 1L;

		public Location location;
		public String formatted_address;
		public List<Pois> pois;
	}

	/**
	 * 周边的一个地点: 名称与地址
	 */
	public static class Pois implements Serializable {

		private static final long serialVersionUID = 1L;

		public String name;
		public String addr;
	}
}
