package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 邀请码
 */
public class InviteCodeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String inviteCode;
}
