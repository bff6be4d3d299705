// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): client options; kept, no server to apply them to.
package com.hyphenate.chat;

public class EMOptions {
    boolean acceptInvitationAlways;
    boolean requireAck;
    boolean requireDeliveryAck;
    boolean autoDownloadThumbnail;
    boolean autoLogin;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setAutoDownloadThumbnail(boolean value) {
        autoDownloadThumbnail = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }
}
