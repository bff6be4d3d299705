/*
 * Fetches an appointment by id and opens its client view. Both request methods send the
 * appointmentId through different ReservationClientNetRecevier calls, with this instance as the
 * listener. onResponse accepts requestGetAppointmentClientInfo or code 2213 and handles them
 * alike: when data came back it opens GroupFinanceSecretTopControlActivity at fragment index 33 in
 * VIEW mode and posts a ChangeReservationRootEvent. No request is sent without a logged-in user.
 */
package cn.com.dalrelix.JinKuAgency.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeReservationRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.ReservationClientNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ReserAppointmentInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class ReservationClientJumpController extends NetResopnseImplListener {
	Context context;

	public ReservationClientJumpController(Context cCntext){
		this.context=cCntext;
	}
	/**
	 * 进入预约客户页面
	 */
	public void requestAppointmentClient(String appointmentId) {
		UserModel configInfo = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// The user is only checked here; unlike the client-details request, no user id is added to
		// the parameters.
		if (configInfo == null) {
			return;
		}

		CommonSender sender = new CommonSender();
		sender.put("appointmentId", appointmentId);
		String finger = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(sender);

		request.code = finger;
		new ReservationClientNetRecevier().netGetAppointmentClientInfo(context, request, this);
	}

	public void requestAppointmentClientInfo2(String id) {
		UserModel configInfo = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (configInfo == null) {
			return;
		}

		CommonSender sender = new CommonSender();
		sender.put("appointmentId", id);
		String finger = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(sender);

		request.code = finger;
		new ReservationClientNetRecevier().netGetAppointmentClientInfo2(context, request, this);
	}

	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		super.onResponse(requestCode, url, response);
		// The type is checked before the code, so the casts in both branches below cannot fail.
		if(response instanceof ReservationClientNetRecevier){
			if (requestCode == ReservationClientNetRecevier.requestGetAppointmentClientInfo) {
				ReservationClientNetRecevier reservationClientNetRecevier = (ReservationClientNetRecevier) response;
				if(reservationClientNetRecevier.datas!=null){
					openClientView(reservationClientNetRecevier.datas);
					// The event is posted only when data came back, right after the view is
					// started.
					RootApplication.getRootApplication().sendRootEvent(new ChangeReservationRootEvent());
				}

			}else if(requestCode == 2213){
				ReservationClientNetRecevier reservationClientNetRecevier = (ReservationClientNetRecevier) response;
				if(reservationClientNetRecevier.datas!=null){
					openClientView(reservationClientNetRecevier.datas);
					RootApplication.getRootApplication().sendRootEvent(new ChangeReservationRootEvent());
				}

			}
		}

	}

	private void openClientView(ReserAppointmentInfoEntity appointmentInfoEntity) {
		Intent intent = new Intent(context, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 33);

		Bundle bundle = new Bundle();
		bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", GroupFinanceSecretContranst.Operation.VIEW);
		// The appointment entity travels under "ReservationClientViewFragment_OPeration" beside
		// the VIEW operation.
		bundle.putSerializable("ReservationClientViewFragment_OPeration", appointmentInfoEntity);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
