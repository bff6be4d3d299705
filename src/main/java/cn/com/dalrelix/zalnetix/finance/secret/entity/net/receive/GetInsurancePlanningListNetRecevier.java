package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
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
 * 用户的保险规划报告列表.
 */
public class GetInsurancePlanningListNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2113;

	public List<InsurancePlanningEntity> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.server.example/app/webapi", -1, "/api/Insurance/GetInsurancePlanningList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public class InsurancePlanningEntity extends PlanningCommonEntity {
		public String id;
		public String clientName;
		public int clientAge;

		public String getId() {
			return id;
		}

		public String getClientName() {
			return clientName;
		}

		public int getClientAge() {
			return clientAge;
		}
	}
}
