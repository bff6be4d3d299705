// Stand-in for the Hyphenate IM SDK (com.hyphenate): connection state listener, told by EMClient on login and logout.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
