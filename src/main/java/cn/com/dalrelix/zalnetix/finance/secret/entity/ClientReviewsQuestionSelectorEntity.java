package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 风险测评: 一个选项, label (A, B, ...) and its text
 */
public class ClientReviewsQuestionSelectorEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String label;
	public String describle;
}
