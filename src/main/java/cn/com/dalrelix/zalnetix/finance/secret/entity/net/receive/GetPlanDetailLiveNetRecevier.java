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
 * 养老规划详情: the plan data, its portfolio and the share texts.
 */
public class GetPlanDetailLiveNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2120;

	public LivePlanDetailEntity datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.server.example/app/webapi", -1, "/api/RetireRetirement/GetPlanDetailLive", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class LivePlanDetailEntity implements Serializable {
		public String retirementPlanId;
		public String clientId;
		public String name;
		public Object retirePlanData;
		public List<ProductBean> retirePortfolioList;
		public String shareUrl;
		public String shareTitle;
		public String shareDescription;

		public String getName() {
			return name;
		}

		public void setClientId(String clientId) {
			this.clientId = clientId;
		}

		public List<ProductBean> getRetirePortfolioList() {
			return retirePortfolioList;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getShareTitle() {
			return shareTitle;
		}

		public String getShareDescription() {
			return shareDescription;
		}

		public static class ProductBean implements Serializable {
			public String aWBProductID;
			public String productName;
			public String productType;
			public String amount;
			public String weight;
		}
	}
}
