package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 风险测评: 一道题的答案 (题号, 选项 label)
 */
public class ClientReviewsAnswersEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Integer questionsID;
	public String answer;

	public ClientReviewsAnswersEntity() {
	}

	public ClientReviewsAnswersEntity(Integer questionsID, String answer) {
		this.questionsID = questionsID;
		this.answer = answer;
	}
}
