package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 签到结果
 */
public class SaveCheckinEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
