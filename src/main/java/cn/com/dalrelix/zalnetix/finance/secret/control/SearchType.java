/*
 * Lists three search categories, each pairing a number (0, 1 or 3, skipping 2) with a Chinese
 * display label.
 */
package cn.com.dalrelix.zalnetix.finance.secret.control;

public enum SearchType{
	Customer(0,"客户"), 
	City (1,"城市"), 
	Bank(3 ,"银行"),
	;
	final int number;
	final String describle;
	SearchType(int number, String describle){
		this.number = number;
		this.describle = describle;
	}
	/**
	 * @return the number
	 */
	public int getNumber() {
		return number;
	}
	/**
	 * @return the describle
	 */
	public String getDescrible() {
		return describle;
	}
	
}
