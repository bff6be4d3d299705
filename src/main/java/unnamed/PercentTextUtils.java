/*
 * parsePercent reads a number with or without a trailing "%". setPercentText reformats that number
 * to two decimals with a "%" sign, using ui2_text_41a899 for negatives and ui2_text_ed6d4a for
 * zero or more. Missing text shows "--" in ui2_text_999999.
 */
package unnamed;

import android.text.Html;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.text.SimpleDateFormat;

/**
 * Shows a percentage text coloured by its sign.
 */
public class PercentTextUtils {

    public static void setPercentText(TextView textView, String text, boolean needSmallSize){
        if(text == null || "".equals(text)){
            ViewHelper.setTextOrEmpty(textView, "--");
            textView.setTextColor( RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999));
        }else if("--".equals(text)){
            ViewHelper.setTextOrEmpty(textView, "--");
            textView.setTextColor( RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999) );
        }else{
            Float f = parsePercent(text);
            if(f == null){
                // Unparseable text is shown as given, in ui2_text_ed6d4a, unless it starts with a
                // yyyy-MM-dd date, which switches it to ui2_text_999999.
                textView.setTextColor( RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_ed6d4a) );

                try{
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    dateFormat.parse(text);//时间格式
                    textView.setTextColor( RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999));
                }catch (Exception e){}
                ViewHelper.setTextOrEmpty(textView, text);
            }else{
                if(f < 0){
                    textView.setTextColor( RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_41a899));
                }else{
                    textView.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_ed6d4a));
                }

                if(needSmallSize){
                    // For example "-3%" parses to -3.0 and shows "-3.00" with a doubly shrunk "%"
                    // sign.
                    textView.setText(Html.fromHtml(CommonUtils.formatMoney((double)f) + "<small><small>%</small></small>"));
                }else{
                    textView.setText(Html.fromHtml(CommonUtils.formatMoney((double)f) + "%"));
                }

            }
        }
    }


    public static Float parsePercent(String s){
        // Tries the whole trimmed text first, then the text without a final "%". For example " 5%
        // " fails as a number, then "5" gives 5.0; anything else gives null. A null argument
        // throws NullPointerException.
        String s1 = s.trim();
        Float f;
        try{
            f = Float.valueOf(s1);
        }catch (Exception e){
            if(s1.endsWith("%")){
                try{
                    f = Float.valueOf(s1.substring(0, s1.length()-1));
                }catch(Exception ex){
                    f = null;
                }
            }else{
                f = null;
            }
        }

        return f;
    }

}
