/*
 * Builds short text previews of chat messages for list rows and notifications by mapping each
 * message type to a localized label, and first checks text messages for a structured payload. It
 * also holds small helpers for storage state and the notification flag.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextType;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class MessageTextFormatter {

    /**
     * True only when the external storage state equals MEDIA_MOUNTED; a read-only mount reports a
     * different state and gives false.
     */
    public static boolean isSdcardMounted() {
        if (Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getDigest(EMMessage message,Context context) {

        String digest = "";

        switch (message.getType()) {
            case IMAGE: {
                digest = getString2(context,R.string.picture);
                break;
            }
            case TXT: {
            	// A text message may carry a structured entity. When one is parsed, its type
            	// decides the preview, and any exception while reading it falls back to the raw
            	// text body.
            	ConversionMessage conversionMessage = ConversionMessage.fromMessage(message);
            	if(conversionMessage.entity != null){
                  try {
                	  EasemobConversionTextEntity easemobConversionTextEntity = conversionMessage.entity;
	                  int type =  easemobConversionTextEntity.type;
	                  EasemobConversionTextType easemobConversionTextType = EasemobConversionTextType.getCurrentEasemobConversionTextType(type);
	                  if(easemobConversionTextType != null){
	                	  // The two report types return fixed bracketed labels and plain Text
	                	  // returns its content; other known types return content only when it is
	                	  // non-empty, otherwise they fall through to the raw body.
	                	  if(easemobConversionTextType == EasemobConversionTextType.WealthExam){
	                		  return "[财富体检]";
	                	  }else if(easemobConversionTextType == EasemobConversionTextType.TreamsureReport){
	                		  return "[理财规划]";
	                	  }else if(easemobConversionTextType == EasemobConversionTextType.Text){
	                		  return easemobConversionTextEntity.content;
	                	  }
	                	  if(!TextUtils.isEmpty(easemobConversionTextEntity.content)){
	                		  return easemobConversionTextEntity.content;
	                	  }
	                  }else{
	                	  // Unknown type codes return the entity content as is, even if it is
	                	  // null.
	                	  return easemobConversionTextEntity.content;
	                  }
                  } catch (Exception e) {
					e.printStackTrace();
				 }
            	}
            	
                digest = ((EMTextMessageBody) message.getBody()).getMessage();
                break;
            }
            case LOCATION:
                // Received locations insert the sender's name into the format string, while sent
                // ones use a plain prefix.
                digest = message.direct() == EMMessage.Direct.RECEIVE ?
                		String.format(getString2(context,R.string.location_recv), MessageNotifier.getSenderName(message)) : getString2(context,R.string.location_prefix);
                break;
            case VOICE:
                digest = getString2(context,R.string.voice_prefix);
                break;
            case VIDEO:
                digest = getString2(context,R.string.video);
                break;
            case FILE:
                digest = getString2(context,R.string.file);
                break;
            // Any other type, such as a command message, gives an empty preview.
            default:
                digest = "";
                break;
        }
        return digest;
    }

    static String getString2(Context context, int resId){
        return context.getResources().getString(resId);
    }

    public static boolean isIgnoreNotification(EMMessage message){
    	// Reads the em_ignore_notification attribute; a message without it counts as not ignored.
    	return message.getBooleanAttribute("em_ignore_notification", false);
    }
}
