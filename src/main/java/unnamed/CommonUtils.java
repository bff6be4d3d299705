/*
 * Static helpers for an Android UI: pixel conversion, null-aware number and date formatting that
 * shows "--" or an empty string for missing values, saving a bitmap as PNG, and setters that fill
 * a TextView from address parts, distances or dates. Number formats use DecimalFormat with the
 * default locale's symbols and its default half-even rounding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 7dp at
        // density 1.5 is 10.5, plus 0.5 is 11.0, giving 11 instead of the truncated 10.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isNotEmpty(String str) {
        // Only null and "" count as empty; a string of spaces is not empty.
        return str != null && str.equals("") == false;
    }

    public static void saveBitmap(File file, Bitmap bitmap) {

        // A failure to create the file is swallowed; if the open below also fails, it logs and
        // returns without writing.
        if (file.exists() == false) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        FileOutputStream fio = null;
        try {
            fio = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogFactory.getLog(CommonUtils.class).error(e.getMessage(), e);
            return;
        }
        // PNG is lossless, so the quality value of 100 does not change the output. Flush and close
        // each sit in their own try, so a failed flush still reaches close.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fio);
        try {
            fio.flush();
        } catch (IOException e) {
            e.printStackTrace();
            LogFactory.getLog(CommonUtils.class).error(e.getMessage(), e);
        }
        try {
            fio.close();
        } catch (IOException e) {
            e.printStackTrace();
            LogFactory.getLog(CommonUtils.class).error(e.getMessage(), e);
        }
    }

    public static String formatInteger(Double value) {
        if (value == null) {
            return "--";
        } else {
            // No decimals, with grouping: 1234567.6 becomes "1,234,568".
            DecimalFormat df = new DecimalFormat("#,###");
            return df.format(value);
        }
    }

    public static String formatMoney(Double value) {
        if (value == null) {
            return "--";
        } else {
            // Always two decimals, with grouping: 1234.5 becomes "1,234.50" and -0.5 becomes
            // "-0.50".
            DecimalFormat df = new DecimalFormat("#,##0.00");
            return df.format(value);
        }
    }

    /**
     * Two decimals without grouping: 12.345 becomes "12.35". Null gives "--".
     */
    public static String format(Double value) {
        if (value == null) {
            return "--";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(value);
        }
    }

    public static String formatFourDecimals(Double value) {
        if (value == null) {
            return "--";
        } else {
            // Four fixed decimals, with grouping: 12345.6 becomes "12,345.6000".
            DecimalFormat df = new DecimalFormat("##,##0.0000");
            return df.format(value);
        }
    }

    public static void setTextOrEmpty(TextView textView, String value) {
        if (CommonUtils.isNotEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }

    public static void setMoneyText(TextView textView, Double value) {
        if (value != null) {
            textView.setText(formatMoney(value));
        } else {
            // Null shows "0.00" here, not the "--" that formatMoney returns.
            textView.setText("0.00");
        }
    }

    public static Date parseDate(String dateString) throws ParseException {
        // A new SimpleDateFormat is made per call, so this non-thread-safe class is never shared.
        // Parsing is lenient by default, so an out-of-range month rolls into the next year, and
        // any text after the date is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(dateString);
    }

    public static String removeCommas(String value) {
        // A null value throws NullPointerException.
        return value.replace(",", "");
    }

    public static void setJoinedText(String area, String streetName, TextView text) {
        // Area and street are joined with no separator. When both are empty, the TextView keeps
        // its old text.
        if (CommonUtils.isNotEmpty(area) && CommonUtils.isNotEmpty(streetName)) {
            text.setText(area + streetName);
        } else if (CommonUtils.isNotEmpty(area)) {
            text.setText(area);
        } else if (CommonUtils.isNotEmpty(streetName)) {
            text.setText(streetName);
        }
    }

    public static void setDistanceText(String area, String streetName, TextView text, Double distance) {
        // Distance is printed with two decimals: area "A", street "B" and 3.456 give "A
        // B(距离您3.46km)". With no area and no street nothing is written, even when a distance is
        // set.
        if (distance != null) {
            if (isNotEmpty(area) && isNotEmpty(streetName)) {
                text.setText(area + " " + streetName + "(距离您" + CommonUtils.formatMoney(distance) + "km)");
            } else if (isNotEmpty(area)) {
                text.setText(area + "(距离您" + CommonUtils.formatMoney(distance) + "km)");
            } else if (isNotEmpty(streetName)) {
                text.setText(streetName + "(距离您" + CommonUtils.formatMoney(distance) + "km)");
            }
        } else {
            if (isNotEmpty(area) && isNotEmpty(streetName)) {
                text.setText(area + " " + streetName);
            } else if (isNotEmpty(area)) {
                text.setText(area);
            } else if (isNotEmpty(streetName)) {
                text.setText(streetName);
            }
        }
    }

    public static void setTextIfNotEmpty(TextView text, String value) {
        if (CommonUtils.isNotEmpty(value)) {
            text.setText(value);
        } else {
            text.setText("");
        }
    }

    public static void setShortDateText(TextView text, Date value) {
        if (value != null) {
            // Month and day only, with no year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            text.setText(sdf.format(value));
        } else {
            text.setText("");
        }
    }

    public static String formatShortDate(Date value) {
        if (value != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            return sdf.format(value);
        } else {
            return "";
        }
    }

    // Shows at most the first two parts of the address, one per line
    public static void setAddressLines(TextView addressTv, String address) {
        if (CommonUtils.isNotEmpty(address)) {

            // Spaces and newlines become commas so that one split handles all three separators.
            // For example "Tower 1\nFloor 3" splits into Tower, 1, Floor, 3 and shows "Tower" over
            // "1". Repeated separators leave empty parts, and input made only of commas splits to
            // an empty array.
            address = address.trim().replaceAll(" ", ",").replaceAll("\n", ",");

            String[] sArray = address.split(",");

            if (sArray.length == 0) {
                addressTv.setText("");
            } else if (sArray.length == 1) {
                addressTv.setText(sArray[0]);
            } else {
                addressTv.setText(sArray[0] + "\n" + sArray[1]);
            }

        } else {
            addressTv.setText("");
        }
    }
}
