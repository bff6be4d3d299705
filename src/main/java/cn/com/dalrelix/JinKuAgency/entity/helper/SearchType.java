/*
 * Lists search modes, each with a numeric code and a label.
 */
package cn.com.dalrelix.JinKuAgency.entity.helper;

/**
 * 搜索标志枚举类
 */
public enum SearchType {
	Customer(0, "客户"),
	Planning(1, "规划"), 

	CustomerForPlanning(3, "选择客户为了规划"), 
	CollectProduct(4, "收藏的产品"), 
	CustomerForSetting(5, "选择客户为了设置"),
	;

	/**
	 * Not final, because setNumber can replace it after the enum is loaded.
	 */
	int number;
	final String describle;

	SearchType(int number, String describle) {
		this.number = number;
		this.describle = describle;
	}

	public int getNumber() {
		return number;
	}

	public String getDescrible() {
		return describle;
	}
	/**
	 * Enum constants are single shared instances, so this changes the number every holder of the
	 * constant sees for the rest of the process.
	 */
	public void setNumber(int number) {
		this.number =number;
	}

}
