/*
 * Bundles an answer list with its assessment result as one Serializable object.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

// 风险测评：封装
public class CommitClientReviewsAnswersEntity  implements Serializable{

	private static final long serialVersionUID = -2346284023739848535L;

	public List<ClientReviewsAnswersEntity> clientReviewsAnswersEntityList;

	public ClientReviewsEntity clientReviewsEntity ;

	/**
	 * The only constructor needs both values. Java serialization succeeds only if the list's
	 * runtime class and every element are serializable.
	 */
	public CommitClientReviewsAnswersEntity(
			List<ClientReviewsAnswersEntity> clientReviewsAnswersEntityList,
			ClientReviewsEntity clientReviewsEntity) {
		super();
		this.clientReviewsAnswersEntityList = clientReviewsAnswersEntityList;
		this.clientReviewsEntity = clientReviewsEntity;
	}


}
