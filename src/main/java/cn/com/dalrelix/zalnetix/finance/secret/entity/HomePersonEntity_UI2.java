package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 首页数据 (CommonInfo/GetClientHomeData): 资讯, 优秀理财师, 财务健康
 */
public class HomePersonEntity_UI2 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 一条资讯; category "理财说" marks a finance post
	 */
	public static class NewsBean implements Serializable {

		private static final long serialVersionUID = 1L;

		public String id;
		public String title;
		public String content;
		public String category;
		public String imageUrl;
		public String linkUrl;
		public String readCountTxt;
		public String createTime;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getCategory() {
			return category;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public String getReadCountTxt() {
			return readCountTxt;
		}

		public String getCreateTime() {
			return createTime;
		}
	}

	/**
	 * 优秀理财师
	 */
	public static class BestAdvisorsBean implements Serializable {

		private static final long serialVersionUID = 1L;

		public String id;
		public String fullName;
		public String userPic;
		public String position;
		public String city;
		public String agencyName;
		public String goodAt;
		public String introduction;
		public int starLevel;
		public String clientNum;
		public String consultCount;
		public String appointmentCount;
		public boolean vip;

		public String getId() {
			return id;
		}

		public String getFullName() {
			return fullName;
		}

		public String getUserPic() {
			return userPic;
		}

		public int getStarLevel() {
			return starLevel;
		}

		public boolean isVip() {
			return vip;
		}
	}

	/**
	 * 财务健康
	 */
	public static class HealthBean implements Serializable {

		private static final long serialVersionUID = 1L;
	}
}
