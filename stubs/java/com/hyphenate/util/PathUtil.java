// Stand-in for the Hyphenate IM SDK (com.hyphenate.util): where chat files are kept (the app's files folder).
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private static File root;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** Set by EMClient.init. */
    public static void setRoot(File dir) {
        root = dir;
    }

    /** Null until EMClient.init has run. */
    public File getImagePath() {
        if (root == null) {
            return null;
        }
        File dir = new File(root, "image");
        dir.mkdirs();
        return dir;
    }
}
