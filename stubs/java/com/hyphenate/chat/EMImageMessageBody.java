// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): image message body; a sent image has its local file, a
// received one the URL the IM server keeps it under.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    transient String localUrl; // not sent: each side has its own
    private String remoteUrl;
    private String secret;

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }
}
