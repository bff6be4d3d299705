// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): voice message body; a sent voice has its local file, a
// received one the URL the IM server keeps it under, downloaded to its local file on arrival.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {
    transient String localUrl; // not sent: each side has its own
    private final int length;
    private String remoteUrl;

    public EMVoiceMessageBody(File voiceFile, int length) {
        this.localUrl = voiceFile.getAbsolutePath();
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getLength() {
        return length;
    }
}
