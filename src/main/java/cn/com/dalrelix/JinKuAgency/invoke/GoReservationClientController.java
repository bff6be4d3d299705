/*
 * Opens the client details for a reservation by handing the reservation id to
 * ReservationClientJumpController.
 */
package cn.com.dalrelix.JinKuAgency.invoke;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.control.ReservationClientJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

/**
 * 前往预约顾问的客户详情
 */
public class GoReservationClientController extends NetResopnseImplListener {

	/**
	 * 进入预约顾问的客户详情
	 * @param context
	 * @param appId   预约客户id
	 */
	public static void goToPage(Context context, String appId) {
		// A new controller is built with the context on each call, and it makes the request for
		// the given appId.
		new ReservationClientJumpController(context).requestAppointmentClient(appId);
	}
}
