package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.CommentsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ViewHelper;

/**
 * 理财工作室: holds the appointment and finance-post beans that the schedule, posts and replies read.
 */
public class GetFinanceStudioNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public GetFinanceStudioEntity datas;



	public static class GetFinanceStudioEntity implements Serializable {

		public static class AppointmentBean implements Serializable {
			public String startTime;
			public ArrayList<AppointmentDetailListBean> appointmentDetailList;

			public String getStartTime() {
				return startTime;
			}

			public ArrayList<AppointmentDetailListBean> getAppointmentDetailList() {
				return appointmentDetailList;
			}

			public static class AppointmentDetailListBean implements Serializable {
				public String id;
				public String clientId;
				public String clientName;
				public String time;
				public String location;
				public String latitude;
				public String longitude;
				public String planDetails;
				public boolean currentEdit;

				public String getId() {
					return id;
				}

				public String getClientId() {
					return clientId;
				}

				public String getClientName() {
					return clientName;
				}

				public String getTime() {
					return time;
				}

				public String getLocation() {
					return location;
				}

				public String getLatitude() {
					return latitude;
				}

				public String getLongitude() {
					return longitude;
				}

				public String getPlanDetails() {
					return planDetails;
				}

				public boolean isCurrentEdit() {
					return currentEdit;
				}

				public void setCurrentEdit(boolean currentEdit) {
					this.currentEdit = currentEdit;
				}
			}
		}

		public static class FinancialCaseBean implements Serializable {
			public String id;
			public String title;
			public String content;
			public Date createdDate;
			public int status;
			public String reason;
			public String likes;
			public boolean isLike;
			public String readCount;
			public String replys;
			public List<ReplyLevel1Bean> replyLevel1;
			public List<ReplyLevel2Bean> replyLevel2;
			public String shareUrl;
			public String shareTitle;
			public String shareDescription;
			public String shareSmallImg;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public Date getCreatedDate() {
				return createdDate;
			}

			/** The news list hands its createTime text (yyyy-MM-dd HH:mm:ss). */
			public void setCreatedDate(String createdDate) {
				this.createdDate = ViewHelper.parseDateTime(createdDate, true);
			}

			public int getStatus() {
				return status;
			}

			public String getReason() {
				return reason;
			}

			public String getLikes() {
				return likes;
			}

			public boolean isIsLike() {
				return isLike;
			}

			public void setIsLike(boolean isLike) {
				this.isLike = isLike;
			}

			public String getReadCount() {
				return readCount;
			}

			public String getReplys() {
				return replys;
			}

			public List<ReplyLevel1Bean> getReplyLevel1() {
				return replyLevel1;
			}

			public List<ReplyLevel2Bean> getReplyLevel2() {
				return replyLevel2;
			}

			public String getShareUrl() {
				return shareUrl;
			}

			public void setShareUrl(String shareUrl) {
				this.shareUrl = shareUrl;
			}

			public String getShareTitle() {
				return shareTitle;
			}

			public String getShareDescription() {
				return shareDescription;
			}

			public String getShareSmallImg() {
				return shareSmallImg;
			}

			public static class ReplyLevel1Bean implements Serializable {
				public String replyId;
				public String content;
				public String createdDateFormat;
				public String userName;
				public String userPic;
				public List<ReplyLevel2Bean> subReplyLevels;
				public List<CommentsView.CommentsBean> subReplyLevelsForView;

				public String getReplyId() {
					return replyId;
				}

				public String getContent() {
					return content;
				}

				public String getCreatedDateFormat() {
					return createdDateFormat;
				}

				public String getUserName() {
					return userName;
				}

				public String getUserPic() {
					return userPic;
				}

				public List<ReplyLevel2Bean> getSubReplyLevels() {
					return subReplyLevels;
				}

				public void setSubReplyLevels(List<ReplyLevel2Bean> subReplyLevels) {
					this.subReplyLevels = subReplyLevels;
				}

				public List<CommentsView.CommentsBean> getSubReplyLevelsForView() {
					return subReplyLevelsForView;
				}

				public void setSubReplyLevelsForView(List<CommentsView.CommentsBean> subReplyLevelsForView) {
					this.subReplyLevelsForView = subReplyLevelsForView;
				}
			}

			public static class ReplyLevel2Bean implements Serializable {
				public String replyId;
				public String topReplyId;
				public String replyContent;
				public String replyUserId;
				public String replyUserName;
				public String toReplyUserId;
				public String toReplyUserName;

				public String getReplyId() {
					return replyId;
				}

				public String getTopReplyId() {
					return topReplyId;
				}

				public String getReplyContent() {
					return replyContent;
				}

				public String getReplyUserId() {
					return replyUserId;
				}

				public String getReplyUserName() {
					return replyUserName;
				}

				public String getToReplyUserId() {
					return toReplyUserId;
				}

				public String getToReplyUserName() {
					return toReplyUserName;
				}
			}
		}
	}
}
