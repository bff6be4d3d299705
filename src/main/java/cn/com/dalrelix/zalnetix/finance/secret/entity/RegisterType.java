/*
 * Two registration kinds, each fixed to an English label returned by getDescrible.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

public enum RegisterType {

	USER("Advisor"),
	CLIENT("Client");
	
	String describle;
	
	RegisterType(String describle){
		this.describle=describle;
	}
	public String getDescrible(){
		return describle;
	}
	
}
