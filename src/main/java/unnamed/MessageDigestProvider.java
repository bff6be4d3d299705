package unnamed;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;

/**
 * bind the intent and digest to the easemob message notification
 */
public interface MessageDigestProvider {

    /**
     * The type of the message for the given easemob message
     *
     * @param message The easemob message
     * @return int value
     */
    int getMessageType(EMMessage message);


    /**
     * The digest for the given easemob message.
     * @param message The easemob message
     * @return The digest of the message
     */
    String getDigest(EMMessage message);


    /**
     * Like getDigest, but also given start and end bounds.
     */
    String getDigestWithRange(EMMessage message, int start, int end);

    /**
     * Title shown on the notification for the given message.
     */
    String getTitle(EMMessage message);

    /**
     * the intent for the given easemob message
     * @param message The easemob message
     * @return The intent of the message
     */
    Intent getIntent(EMMessage message);

}
