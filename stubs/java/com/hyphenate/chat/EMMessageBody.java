// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
