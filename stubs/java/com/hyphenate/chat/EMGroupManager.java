// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): group manager; the app has one-to-one chats only, so no groups are held.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
