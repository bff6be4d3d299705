/*
 * Returns a four-entry string array; the first two entries each join two locals, the last two join
 * literals.
 */
package unnamed;

import android.content.Context;

public class DefaultStrings {
    public static String[] getDefaultStrings(Context context){
        String a = "";
        String b = "";
        String c = "";
        String d = "";
        return new String[]{a + b, c + d, "" + "", "" + ""};
    }
}
