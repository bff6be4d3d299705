package cn.com.dalrelix.zalnetix.finance.secret.location;

import java.io.Serializable;
import java.util.List;

/**
 * 地点检索的结果; status 0 为成功, total 为总条数
 */
public class LocationPlaceResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public int status;
	public String message;
	public int total;
	public List<LocationPlaceSubResult> results;
}
