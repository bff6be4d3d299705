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
 * 用户的养老规划报告列表.
 */
public class GetLivePlanningListNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2114;

	public List<LivePlanningEntity> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.server.example/app/webapi", -1, "/api/RetireRetirement/GetLivePlanningList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public class LivePlanningEntity extends PlanningCommonEntity {
		public String retirementPlanId;
		public String ageDesc;
		public String retiredAgeDesc;

		public String getRetirementPlanId() {
			return retirementPlanId;
		}

		public String getAgeDesc() {
			return ageDesc;
		}

		public String getRetiredAgeDesc() {
			return retiredAgeDesc;
		}
	}
}
