/*
 * Turns a push payload string into a SecretPushMessageEntity. One quote is stripped from each end,
 * the rest is parsed as JSON, and nine fields are copied over as strings. A payload that cannot be
 * parsed gives null, while a single missing field gives null only for that field.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SecretPushMessageEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 消息体解析器
 */
public class SecretPushMessageParser {
	
	public static SecretPushMessageEntity parse(String msg){
		SecretPushMessageEntity message = new SecretPushMessageEntity();
		// Each end is checked on its own and at most one character is removed, so "\"{...}\""
		// becomes {...}.
		if(msg.startsWith("\"")){
			msg = msg.substring(1);
		}
		if(msg.endsWith("\"")){
			msg = msg.substring(0, msg.length() - 1);
		}
	    JSONTokener jsonTokener = new JSONTokener(msg);
	    JSONObject jsonObject = null;
		try {
			// nextValue reads the first JSON value; malformed text throws JSONException, and the
			// method returns null.
			jsonObject = (JSONObject) jsonTokener.nextValue();
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}

	    message.type = getJsonString(jsonObject, "type");
	    message.typeDescription = getJsonString(jsonObject, "typeDescription");
	    message.description = getJsonString(jsonObject, "description");
	    message.userId = getJsonString(jsonObject, "userId");
	    message.userType  = getJsonString(jsonObject, "userType");
	    message.pushChannelId  = getJsonString(jsonObject, "pushChannelId");
	    message.pushUserId  = getJsonString(jsonObject, "pushUserId");
	    message.pushAppId  = getJsonString(jsonObject, "pushAppId");
	    message.pushRequestId  = getJsonString(jsonObject, "pushRequestId");
	    
	    return message;
	}

	/**
	 * 读取json字段，读取失败时返回null
	 * @param jsonObject
	 * @param fieldName
	 * @return
	 */
	private static String getJsonString(JSONObject jsonObject, String fieldName){
		try {
			// org.json's getString turns a present non-string value, such as a number, into text,
			// and throws only when the key is absent or null.
			return jsonObject.getString(fieldName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
