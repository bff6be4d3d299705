package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 理财需求详情 with the advisors' solutions and the replies.
 */
public class GetFinancialNeedsDetailRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2109;

	public FinanceDemandDetailEntity datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.api-host.example/app/webapi", -1, "/api/FinancialNeeds/GetFinancialNeedsDetail", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class FinanceDemandDetailEntity implements Serializable {
		public String id;
		public String clientId;
		public String type;
		public String typeName;
		public String description;
		public int coins;
		public int status;
		public boolean isWinBid;
		public String clientName;
		public String clientPicUrl;
		public String platformUserId;
		public String planId;
		public String planName;
		public String planDate;
		public String updatedDateFormat;
		public List<SolutionBean> solution;
		public List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean> replyLevel1;
		public List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean> replyLevel2;

		public String getId() {
			return id;
		}

		public String getUpdatedDateFormat() {
			return updatedDateFormat;
		}

		public List<SolutionBean> getSolution() {
			return solution;
		}

		public List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean> getReplyLevel1() {
			return replyLevel1;
		}

		public List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean> getReplyLevel2() {
			return replyLevel2;
		}

		public static class SolutionBean implements Serializable {
			public String id;
			public String needId;
			public String advisorId;
			public String advisorName;
			public String userPic;
			public String currentLoginedAdviserId;
			public String description;
			public String planId;
			public String planName;
			public String planDate;
			public String type;
			public String updatedDateFormat;
			public boolean isWinBid;
			public boolean isChoocedSomeOne;
			public boolean isPlannerPlatform;
			public boolean expanded;

			public String getUpdatedDateFormat() {
				return updatedDateFormat;
			}
		}
	}
}
