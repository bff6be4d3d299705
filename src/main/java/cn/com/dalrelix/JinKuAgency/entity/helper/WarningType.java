package cn.com.dalrelix.JinKuAgency.entity.helper;

/**
 * 预警的种类：客户账户预警和产品预警。请求里直接放枚举时，Gson写出的也是这个名字。
 */
public enum WarningType {
	ACCOUNT, PRODUCT;

	public String getName() {
		return name();
	}
}
