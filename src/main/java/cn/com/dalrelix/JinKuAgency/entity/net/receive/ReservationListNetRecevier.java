/*
 * Sends two appointment list requests for a logged-in user and declares a public list for the
 * appointment results. Each method encodes its request object into the query of an https address
 * that has its own API path. It then passes that address to the inherited netDo, along with a
 * fixed request code and the caller's listener. The two methods differ only in that code and path.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ReserAppointmentInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/** @描述 接收参数 */
public class ReservationListNetRecevier extends AbstractLoginedNetRecevier implements Serializable{
	private static final transient long serialVersionUID = -3446480845934577798L;
	/**
	 * Code passed to netDo for the GetAppointmentsList call; the 2214 code below goes with the
	 * call for all appointments instead.
	 */
	public static final transient int requestGetAppointmentsList = 2211;
	public static final transient int requestGetAllAppointmentsList = 2214;//获取所有预约

	/**
	 * Typed to appointment info entities; nothing in this class assigns or reads it.
	 */
	public List<ReserAppointmentInfoEntity> datas;

	/**
	 * @描述 获取预约列表
	 * @param context
	 * @param requestParam
	 * @param netResopnseListener void
	 */
	public void netGetAppointmentsList(Context context, BeanLoginedRequest<CommonSender> requestParam, NetResopnseListener netResopnseListener) {
		// The encoded request becomes the query of the address, so a null requestParam throws
		// before netDo is reached.
		netDo(requestGetAppointmentsList, context, NetUtil.createUri("https", "www.agency.example/webapi", -1, "/api/Appointment/GetAppointmentsList", requestParam.toEncodeRequest(), null),
				netResopnseListener, false);
	}
	
	/**@描述 获取所有预约
	 *@param context
	 *@param requestParam
	 *@param netResopnseListener void*/
	public void netGetAllAppointmentsList(Context context, BeanLoginedRequest<CommonSender> requestParam, NetResopnseListener netResopnseListener) {
		netDo(requestGetAllAppointmentsList, context, NetUtil.createUri("https", "www.agency.example/webapi", -1, "/api/Appointment/GetAllAppointmentsList", requestParam.toEncodeRequest(), null),
				netResopnseListener, false);
	}
}
