/*
 * Formats picker values with at least two digits using the US locale, so 7 becomes "07" and 123
 * stays "123".
 */
package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import java.util.Locale;

final class TwoDigitFormatter implements android.widget.NumberPicker.Formatter {
    final StringBuilder mBuilder = new StringBuilder();

    final java.util.Formatter mFmt = new java.util.Formatter(mBuilder, Locale.US);

    final Object[] mArgs = new Object[1];

    public String format(int value) {
        mArgs[0] = value;
        // The Formatter appends to mBuilder, so the builder is emptied first.
        mBuilder.delete(0, mBuilder.length());
        mFmt.format("%02d", mArgs);
        return mFmt.toString();
    }
}
