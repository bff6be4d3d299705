// Stand-in for the Baidu statistics SDK (com.baidu.mobstat): an analytics service, not rebuilt; nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setOn(Context context, int exceptionLogFlag) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int intervalHours, boolean onlyWifi) {
    }

    public static void setSessionTimeOut(int seconds) {
    }
}
