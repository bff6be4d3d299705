/*
 * Fills a yield TextView and its caption for a fund. Product type "MM" shows mmAvgYield under a
 * fixed caption string. Other types show weekYield, or month6Yield when weekYield is null, under
 * the caption passed in. Negative values use ui2_text_41a899, zero and positive values
 * ui2_text_ed6d4a, and a missing value shows "--" in ui2_text_999999. setYieldHtmlText differs
 * only in shrinking the "%" sign, and setRateText colours a single rate.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class YieldTextUtils {
    public static void setYieldColoredText(Context context, TextView textView, TextView tipText, Double weekYield, Double month6Yield, String productType, Double mmAvgYield, String tipTextStr) {
        // The literal's equals is called, so a null productType takes the other branch instead of
        // throwing.
        if ("MM".equals(productType)) {
            ViewHelper.setTextOrEmpty(tipText, context.getResources().getString(R.string.fragment_fund_qiri_annualized));
            if (mmAvgYield != null) {
                if (mmAvgYield < 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
                }
                // Two decimals with grouping: 3.456 shows "3.46%".
                textView.setText(CommonUtils.formatMoney(mmAvgYield) + "%");
            } else {
                ViewHelper.setTextOrEmpty(textView, "--");
                textView.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
            }
        } else {
            ViewHelper.setTextOrEmpty(tipText, tipTextStr);
            if (weekYield != null) {
                if (weekYield < 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
                }
                textView.setText(CommonUtils.formatMoney(weekYield) + "%");
            } else if (month6Yield != null) {
                if (month6Yield < 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
                }
                textView.setText(CommonUtils.formatMoney(month6Yield) + "%");
            } else {
                // With neither yield the text is "--"; tipTextStr has already been written above.
                ViewHelper.setTextOrEmpty(textView, "--");
                textView.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
            }
        }
    }


    public static void setYieldHtmlText(Context context, TextView textView, TextView tipText, Double weekYield, Double month6Yield, String productType, Double mmAvgYield, String tipTextStr) {
        if ("MM".equals(productType)) {
            // The caption comes from the fragment_fund_qiri_annualized string, and tipTextStr is
            // not used in this branch.
            ViewHelper.setTextOrEmpty(tipText, context.getResources().getString(R.string.fragment_fund_qiri_annualized));
            if (mmAvgYield != null) {
                if (mmAvgYield < 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
                }
                // Two nested small tags shrink the "%" sign twice relative to the number.
                textView.setText(Html.fromHtml(CommonUtils.formatMoney(mmAvgYield) + "<small><small>%</small></small>"));
            } else {
                ViewHelper.setTextOrEmpty(textView, "--");
                textView.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
            }
        } else {
            ViewHelper.setTextOrEmpty(tipText, tipTextStr);
            if (weekYield != null) {
                if (weekYield < 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
                }
                textView.setText(Html.fromHtml(CommonUtils.formatMoney(weekYield) + "<small><small>%</small></small>"));
            } else if (month6Yield != null) {
                if (month6Yield < 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
                }
                textView.setText(Html.fromHtml(CommonUtils.formatMoney(month6Yield) + "<small><small>%</small></small>"));
            } else {
                ViewHelper.setTextOrEmpty(textView, "--");
                textView.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
            }
        }
    }


    /**
     * Colours one rate the same way. Here a null rate shows "- -" with a space, in ui2_text_ed6d4a
     * rather than the grey the other methods use.
     */
    public static void setRateText(Context context, TextView textView, Double rate){
        if(rate!=null){
            if(rate<0){
                textView.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
            }else{
                textView.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
            }
            ViewHelper.setTextOrEmpty(textView, CommonUtils.formatMoney(rate) + "%");
        }else{
            textView.setText("- -");
            textView.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
        }
    }
}
