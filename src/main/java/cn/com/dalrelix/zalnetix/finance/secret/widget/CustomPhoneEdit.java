/*
 * An EditText that groups typed characters with dashes: each draw strips the dashes, rebuilds the
 * string if it changed, writes it back and moves the caret to the end.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomPhoneEdit extends EditText {
    public CustomPhoneEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPhoneEdit(Context context) {
        super(context);
    }

    private String oldText = "";
    protected void onDraw(Canvas canvas) {

        String resultStr = getText().toString().replace("-","");

        // oldText holds the dash-free string, so the redraw after setText finds no change and
        // stops.
        if(!oldText.equals(resultStr)) {

            oldText = resultStr;

            StringBuilder builder = new StringBuilder();

            // A dash follows the characters at indices 3, 6, 9 and so on, so "1234567" becomes
            // "1234-567-".
            for(int i = 0; i < resultStr.length(); i++) {
                if((i % 3 == 0)&& (i != 0)) {
                    builder.append(resultStr.charAt(i));
                    builder.append("-");
                }else {
                    builder.append(resultStr.charAt(i));

                }
            }

            setText(builder);
            setSelection(builder.length());

        }

        super.onDraw(canvas);
    }
}
