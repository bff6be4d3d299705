/*
 * Handler that, on every message it handles, calls onReady on the watcher it was built with,
 * turning delayed messages into callbacks.
 */
package cn.com.dalrelix.zalnetix.sdk.widget;

import android.os.Handler;
import android.os.Message;

class ScheduleHandler extends Handler {
    final TextWatcherImpl watcher;

    ScheduleHandler(TextWatcherImpl watcher) {
        this.watcher = watcher;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        watcher.onReady();
    }
}
