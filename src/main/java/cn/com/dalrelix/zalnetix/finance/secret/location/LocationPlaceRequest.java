package cn.com.dalrelix.zalnetix.finance.secret.location;

/**
 * 地点检索 (place/v2/search) 的参数
 */
public class LocationPlaceRequest {

	public String ak;
	public String output = "json";
	public String query;
	public String region;
	public int scope = 1;
	public int page_size = 10;
	public int page_num;
}
