package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;

import unnamed.NetUtil;

/**
 * 日程: the advisor's appointments by day.
 */
public class GetAppointmentListNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2108;

	public ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi", -1, "/api/Appointment/GetAppointmentList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
