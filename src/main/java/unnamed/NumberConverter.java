/*
 * Static conversions between float, double and String that just widen, narrow, unbox or parse
 * their argument.
 */
package unnamed;

public class NumberConverter {
    /**
     * Unboxing a null Float throws NullPointerException.
     */
    public static float unboxFloat(Float f) {
        return f;
    }
    public static double identity(double in) {
        return in ;
    }
    public static float doubleToFloat(double f) {
        return Double.valueOf(f).floatValue();
    }
    public static double floatToDouble(float f) {
        return Float.valueOf(f).doubleValue();
    }
    public static double parseDouble(String in) {
        return Double.valueOf(in);
    }

}
