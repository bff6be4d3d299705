package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 通讯录中的一个联系人, sortLetters is the first letter it is filed under
 */
public class AddressListInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String mobilenumber;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
