/*
 * Plain data for one pie legend row: label, two values, colour, key.
 */
package unnamed;

public class PieLegendItem {
	public String	label, value1, value2;
	public int color;
	public String key;
}
