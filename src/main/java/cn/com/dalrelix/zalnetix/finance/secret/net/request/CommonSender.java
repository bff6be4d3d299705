/*
 * A string-keyed parameter map that request builders fill with setParam and removeParam, and can
 * serialize to JSON with the shared Gson instance.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.request;

import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;

import java.util.HashMap;

public class CommonSender extends HashMap<String, Object> {
	private static final long serialVersionUID = 3560216364911000952L;

	public CommonSender() {
		super();
	}

	public void setParam(String key, Object value) {
		super.put(key, value);
	}

	public void removeParam(String key) {
		super.remove(key);
	}

	/**
	 * Only the entries present at the time of the call are serialized.
	 */
	public String toJson() {
		return GsonFormat.getGsonInstance().toJson(this);
	}

}
