/*
 * Six client search categories, each pairing a fixed number 0 to 5 with a Chinese label; look
 * values up by getNumber rather than by ordinal.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

public enum SearchClientType {

	clientTypeAll(0, "主客户"),
	clientTypeZhengshi(1, "正式客户"),
	clientTypeQianZai(2, "潜在客户"),
	clientTypeJinQi(3, "近期客户"),
	clientTypeZuiJia(4, "最佳客户"),
	clientTypeZuiCha(5, "最差客户");
	
	final int number;
	final String describle;
	
	SearchClientType(int number, String describle){
		this.number=number;
		this.describle=describle;
	}
	
	public int getNumber(){
		return number;
	}
	public String getDescrible(){
		return describle;
	}
	
}
