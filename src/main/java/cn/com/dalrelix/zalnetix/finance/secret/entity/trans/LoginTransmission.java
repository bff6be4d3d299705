package cn.com.dalrelix.zalnetix.finance.secret.entity.trans;

import java.io.Serializable;

/**
 * 传给登录页的条件: the login name to fill in
 */
public class LoginTransmission implements Serializable {

	private static final long serialVersionUID = 1L;

	public String loginName;

	public LoginTransmission(String loginName) {
		this.loginName = loginName;
	}
}
