package cn.com.dalrelix.zalnetix.finance.secret.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAppActivityNetRecevier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页数据 (CommonInfo/GetAdvisorHomeData), for the advisor's home and the logged-out home
 */
public class GroupHomePersonEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<BannerInfoEntity> banner;
	public ArrayList<GetAppActivityNetRecevier.AppActivityEntity> appActivity;
	/**
	 * 未登录时是否弹出注册
	 */
	public boolean showRegister;
	public AdvisorSummary advisorSummary;
	public List<AppointmentDate> appointmentDate;
	public ArrayList<HomePersonEntity.ProposalAlert> proposalAlert;
	public boolean isMoreProposalAlert;
	public ArrayList<HomePersonEntity_UI2.NewsBean> news;
	public ClientCustomerEntity latestClient;
	public DataCountEntity dataCount;
	public ArrayList<NewClientsEntity> clients;
	public ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> needs;

	/**
	 * 客户数, 规划数, 管理资产, 金币数
	 */
	public static class AdvisorSummary implements Serializable {
		private static final long serialVersionUID = 1L;
		public String totalClients;
		public String proposalsCount;
		public String totalAssets;
		public String coinsCount;

		public String getTotalClients() {
			return totalClients;
		}

		public String getProposalsCount() {
			return proposalsCount;
		}

		public String getTotalAssets() {
			return totalAssets;
		}

		public String getCoinsCount() {
			return coinsCount;
		}
	}

	/**
	 * 有预约的时间
	 */
	public static class AppointmentDate implements Serializable {
		private static final long serialVersionUID = 1L;
		public Date startTime;
	}

	/**
	 * 平台数据: 管理资产, 理财师入驻, 注册用户, 高端用户
	 */
	public static class DataCountEntity implements Serializable {
		private static final long serialVersionUID = 1L;
		public String totalAssets;
		public String registerAdvisors;
		public String registerClients;
		public String highClients;

		public String getTotalAssets() {
			return totalAssets;
		}

		public String getRegisterAdvisors() {
			return registerAdvisors;
		}

		public String getRegisterClients() {
			return registerClients;
		}

		public String getHighClients() {
			return highClients;
		}
	}

	/**
	 * 拓展客户
	 */
	public static class NewClientsEntity implements Parcelable, Serializable {
		private static final long serialVersionUID = 1L;

		public NewClientsEntity() {
		}

		protected NewClientsEntity(Parcel in) {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
		}

		public static final Creator<NewClientsEntity> CREATOR = new Creator<NewClientsEntity>() {
			@Override
			public NewClientsEntity createFromParcel(Parcel in) {
				return new NewClientsEntity(in);
			}

			@Override
			public NewClientsEntity[] newArray(int size) {
				return new NewClientsEntity[size];
			}
		};
	}
}
