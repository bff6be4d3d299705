// Stand-in for Facebook Stetho (com.facebook.stetho): a debug bridge to desktop Chrome, not rebuilt; it does nothing here.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
