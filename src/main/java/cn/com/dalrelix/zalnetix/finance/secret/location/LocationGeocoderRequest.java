package cn.com.dalrelix.zalnetix.finance.secret.location;

/**
 * 地理编码 (address, city) 与逆地理编码 (location "lat,lng", pois 1 为返回周边) 的参数
 */
public class LocationGeocoderRequest {

	public String ak;
	public String output = "json";
	public String address;
	public String city;
	public String location;
	public int pois = 1;
}
