/*
 * Rounds numbers half-up to a given number of decimals via BigDecimal, returning 0 if parsing or
 * rounding fails.
 */
package unnamed;

import java.math.BigDecimal;

/**
 *
 * desc : 数值舍入
 *
 */
public class NumberRounder {
    public static Float parseAndRound(String input, int digit) {
         try {
             double d = Double.parseDouble(input);
             // Null, unparsable text and "NaN" all end up in the catch and give 0f.
             return BigDecimal.valueOf(d).setScale(digit, BigDecimal.ROUND_HALF_UP).floatValue();
         } catch (Exception e) {
             return 0f;
         }
     }

    public static Float roundFloat(float f, int digit) {
        // Going through the float's shortest decimal text keeps 0.755f as 0.755, so it rounds to
        // 0.76 instead of 0.75.
        String input = "" + f;
        return parseAndRound(input, digit);
    }

     public static double roundDouble(double d, int digit) {
        String input = "" + d;
        try {
            return BigDecimal.valueOf(Double.parseDouble(input)).setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0;
        }
     }
 }
