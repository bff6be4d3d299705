/*
 * Callback for the keypad's OK key; it receives the field, its text and the key code.
 */
package cn.com.dalrelix.zalnetix.sdk.input;

import android.widget.EditText;

public interface KeyboardOkListener {
    void onPressOk(EditText editText, String content, int keyCode);
}
