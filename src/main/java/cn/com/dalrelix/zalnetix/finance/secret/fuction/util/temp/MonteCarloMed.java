/*
 * Holds the median return value for a given month.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp;

import java.io.Serializable;

public class MonteCarloMed implements Serializable {

	public String returnMonth;
	public double medianReturn;
}
