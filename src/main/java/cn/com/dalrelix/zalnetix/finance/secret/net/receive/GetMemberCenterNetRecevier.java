package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会员中心: the reply's task and right lists, and the task, right, level and coin-use beans that the membership screens read.
 */
public class GetMemberCenterNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public MembershipEntity datas;



	public static class MembershipEntity implements Serializable {

		public ArrayList<UserTasksBean> userTasks;
		public ArrayList<UserRightsBean> userRights;

		public static class UserTasksBean implements Serializable {
			public String category;
			public int status;
			public int awardTimes;
			public String btnText;
			public String comment;
			public String image1;
			public String image2;
			public String taskDesc;
			public String taskType;
			public boolean showGroup;

			public String getCategory() {
				return category;
			}

			public int getStatus() {
				return status;
			}

			public int getAwardTimes() {
				return awardTimes;
			}

			public String getBtnText() {
				return btnText;
			}

			public String getComment() {
				return comment;
			}

			public String getImage1() {
				return image1;
			}

			public String getImage2() {
				return image2;
			}

			public String getTaskDesc() {
				return taskDesc;
			}

			public String getTaskType() {
				return taskType;
			}
		}

		public static class UserRightsBean implements Serializable {
			public String name;
			public String image_Active;
			public String image_Lock;
			public boolean lock;

			public String getName() {
				return name;
			}

			public String getImage_Active() {
				return image_Active;
			}

			public String getImage_Lock() {
				return image_Lock;
			}

			public boolean isLock() {
				return lock;
			}
		}

		public static class UserRightsTargetLevelBean implements Serializable {
			public String id;
			public String title;
			public int iconResId;
			public int textBgResId;
			public String textColor;
		}

		public static class CoinsUseBean implements Serializable {
			public String title;
		}
	}
}
