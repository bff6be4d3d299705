// Stand-in for the QQ open SDK (com.tencent.open.utils): the application context the SDK keeps, set by Tencent.createInstance.
package com.tencent.open.utils;

import android.content.Context;

import java.io.File;

public class Global {
    private static Context context;

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public static File getFilesDir() {
        return context == null ? null : context.getFilesDir();
    }
}
