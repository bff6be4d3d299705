package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 报告中的客户信息; title may hold several titles joined by ","
 */
public class ClientInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String fullName;
	public String gender;
	public String age;
	public String birthplace;
	public String maritalStatus;
	public String mobile;
	public String title;
}
