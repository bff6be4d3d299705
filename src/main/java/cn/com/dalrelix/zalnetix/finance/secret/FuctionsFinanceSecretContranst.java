/*
 * Holds three fixed palettes of 13 colour ints each for charts. Color.rgb makes every entry fully
 * opaque.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.graphics.Color;

public class FuctionsFinanceSecretContranst {
	/**
	 * final fixes only the array reference: entries stay writable and are shared by everyone who
	 * reads them.
	 */
	public static final int[] primaryChartColors = new int[] {
		Color.rgb( 79, 163, 255), 
		Color.rgb( 254, 217, 0), 
		Color.rgb( 99, 207, 60), 
		Color.rgb( 255, 139, 0),
		Color.rgb( 44, 234, 255), 
		Color.rgb( 253, 101, 75), 
		Color.rgb( 200, 69, 254), 
		Color.rgb( 131, 123, 237), 
		Color.rgb( 127, 178, 254), 
		Color.rgb( 15, 112, 221),   
		Color.rgb( 0, 99, 52),
		Color.rgb( 3, 170, 160),	
		Color.rgb( 100, 227, 246)
	};

	/**
	 * Same colours as primaryChartColors, except the first three are reordered to green, blue,
	 * yellow.
	 */
	public static final int[] alternateChartColors = new int[] {
		Color.rgb(99, 207, 60), 
		Color.rgb(79, 163, 255), 
		Color.rgb(254, 217, 0), 
		Color.rgb(255, 139, 0), 
		Color.rgb(44, 234, 255), 
		Color.rgb(253, 101, 75),
		Color.rgb(200, 69, 254), 

		Color.rgb(131, 123, 237), 
		Color.rgb(127, 178, 254), 
		Color.rgb(15, 112, 221),  
		Color.rgb(0, 99, 52),
		Color.rgb(3, 170, 160),	
		Color.rgb(100, 227, 246)
	}; 

	/**
	 * A lighter set of 13 colours, none of which appears in the other two palettes.
	 */
	public static final int[] pastelChartColors = new int[] {
		Color.rgb(170, 143, 247), 
		Color.rgb(85, 199, 236), 
		Color.rgb(253, 142, 142), 
		Color.rgb(249, 235, 85),  
		Color.rgb(254, 155, 72), 
		Color.rgb(125, 212, 78), 
		Color.rgb(115, 171, 108), 
		Color.rgb(203, 124, 243), 
		Color.rgb(171, 74, 145), 
		Color.rgb(106, 121, 212), 
		Color.rgb(142, 76, 235), 
		Color.rgb(192, 219, 234),  
		Color.rgb(249, 170, 199)
	};
}
