/*
 * Writes a percentage, a date or a string into a TextView, showing "--" when the value is null.
 */
package unnamed;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 绑定Text.
 */
public class TextBinder {

    // Set Text
    public static void setPercentText(TextView text, Double value){
        if(value != null){
            // Two decimals with grouping: 1234.5 shows "1,234.50%".
            text.setText(CommonUtils.formatMoney(value) + "%");
        }else{
            text.setText("--");
        }
    }

    public static void setDateText(TextView text, Date value){
        if(value != null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            text.setText(sdf.format(value));
        }else{
            text.setText("--");
        }
    }

    public static void setTextOrDash(TextView textView, String string){
        // Only null becomes "--"; an empty string is shown as empty.
        if(string != null){
            textView.setText(string);
        }else{
            textView.setText("--");
        }
    }

}
