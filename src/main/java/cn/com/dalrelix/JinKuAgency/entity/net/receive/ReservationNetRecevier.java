/*
 * Requests appointment dates for a logged-in user through the inherited netDo, using request code
 * 2212 and the GetAppointmentDate path, and declares a public list of reservation entities. The
 * address is built as in the appointment list receiver, with the encoded request as its query.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.ReservationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**@描述 预约接收参数*/
public class ReservationNetRecevier extends AbstractLoginedNetRecevier implements Serializable{
	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetAppointmentDate = 2212;
	
	public List<ReservationEntity> datas;
	/**@描述 获取预约日期
	 *@param context
	 *@param requestParam
	 *@param netResopnseListener void*/
	public void netGetAppointmentDate(Context context, BeanLoginedRequest<CommonSender> requestParam, NetResopnseListener netResopnseListener) {
		// requestParam must be non-null, since its encoded form is taken before netDo runs.
		netDo(requestGetAppointmentDate, context, NetUtil.createUri("https", "www.agency.example/webapi", -1, "/api/Appointment/GetAppointmentDate", requestParam.toEncodeRequest(), null),
				netResopnseListener, false);
	}
}
