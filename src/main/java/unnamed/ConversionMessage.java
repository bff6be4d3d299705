/*
 * Wraps Easemob EMMessage objects with a parsed EasemobConversionTextEntity. Text messages are
 * URL-decoded and parsed as a JSON BeanRequest whose param becomes the entity; anything that fails
 * to decode or parse becomes a plain Text entity holding the text. Non-text messages keep a null
 * entity. The shared Gson instance and target Type are static and are rebuilt on the next call if
 * gson has been set to null.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextType;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConversionMessage {
	public EMMessage message;
	public EasemobConversionTextEntity entity;
	public static Gson gson = GsonFormat.getGsonInstance();
	/**
	 * TypeToken captures the generic BeanRequest<EasemobConversionTextEntity> type, which a plain
	 * class literal cannot express for Gson.
	 */
	public static Type entityType = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {
	}.getType();

	public static ConversionMessage fromMessage(EMMessage message) {
		if (gson == null) {
			gson = GsonFormat.getGsonInstance();
			entityType = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {
			}.getType();
		}
		ConversionMessage conversionMessage = new ConversionMessage();
		conversionMessage.message = message;
		if (message.getType() == EMMessage.Type.TXT) {
			EMMessageBody body = message.getBody();
			if (body instanceof EMTextMessageBody) {
				EMTextMessageBody textMessageBody = (EMTextMessageBody) body;
				String temp = textMessageBody.getMessage();
				try {
					temp = NetUtil.decodeQuotedUrl(temp, "UTF-8");
					conversionMessage.entity = ((BeanRequest<EasemobConversionTextEntity>) gson.fromJson(temp, ConversionMessage.entityType)).param;
				} catch (Exception e) {
					EasemobConversionTextEntity entity = new EasemobConversionTextEntity();
					entity.content = temp;
					entity.type = EasemobConversionTextType.Text.getType();
					conversionMessage.entity = entity;
				}
			}
		}
		return conversionMessage;
	}

	public static List<ConversionMessage> fromMessages(List<EMMessage> messages) {
		if (gson == null) {
			gson = GsonFormat.getGsonInstance();
			entityType = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {
			}.getType();
		}
		List<ConversionMessage> list = new ArrayList<>();
		for (int i = 0; i < messages.size(); i++) {
			list.add(ConversionMessage.fromMessage(messages.get(i)));
		}
		return list;
	}
}
