package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈列表 with the replies.
 */
public class GetUserCommentListRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public List<CommonListBean> datas;



	public static class CommonListBean implements Serializable {
		public String comments;
		public String createDate;
		public String reply;

		public String getComments() {
			return comments;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getReply() {
			return reply;
		}
	}
}
