package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 风险测评: 一道题; answer is the label of the chosen selector, when the client answered before
 */
public class ClientReviewsQuestionEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Integer questionsID;
	public String questions;
	public List<ClientReviewsQuestionSelectorEntity> selectors;
	public String answer;
}
