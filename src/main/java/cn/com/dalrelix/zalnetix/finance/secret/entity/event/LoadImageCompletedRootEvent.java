/*
 * RootEvent carrying a url and a from string. Its three constructors set neither, only url, or
 * both, and any field not passed stays null.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class LoadImageCompletedRootEvent implements RootEvent {

    public String url;
    public String from;

    public LoadImageCompletedRootEvent() {
    }

    public LoadImageCompletedRootEvent(String url) {
        this.url = url;
    }

    public LoadImageCompletedRootEvent(String url, String from) {
        this.url = url;
        this.from = from;
    }
}
