package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;

import unnamed.NetUtil;

/**
 * 理财需求列表 (listType picks all, mine or bid), for guests too: the user, if any, goes as userId.
 */
public class GetFinancialNeedsListRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2110;

	public ArrayList<FinanceDemandEntity> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.api-host.example/app/webapi", -1, "/api/FinancialNeeds/GetFinancialNeedsList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class FinanceDemandEntity implements Serializable {
		public String id;
		public String type;
		public String typeName;
		public String description;
		public int coins;
		public int status;
		public String reason;
		public String clientId;
		public String clientName;
		public String clientPicUrl;
		public String clientEasemobId;
		public String updatedDateFormat;
		public int bidders;
		public int likes;
		public boolean isLike;
		public String replys;
		public boolean isWinBid;
		public boolean isExpand;

		public String getId() {
			return id;
		}

		public String getTypeName() {
			return typeName;
		}

		public String getDescription() {
			return description;
		}

		public int getCoins() {
			return coins;
		}

		public String getClientName() {
			return clientName;
		}

		public String getUpdatedDateFormat() {
			return updatedDateFormat;
		}

		public void setLike(boolean isLike) {
			this.isLike = isLike;
		}
	}
}
