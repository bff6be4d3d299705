/*
 * Groups logged-in edit actions for appointments and alert records. Each builds an http URI with
 * no query and posts the request's encoded parameters through the inherited dialog-showing helper.
 * The request codes are three consecutive negative numbers, so they cannot collide with the small
 * positive codes used elsewhere in this document.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

public class GroupWorksEditNetRecevier extends EmptyCommonLoginedNetRecevier implements Serializable {

	private static final long serialVersionUID = 8047147124677448838L;

	/**
	 * Negative on purpose, apart from the positive codes of the other receivers.
	 */
	public static final transient int requestGetAddAppointment = -804714712;

	/**
	 * 新增预约
	 */
	public void netGetAddAppointment(Context context, BeanLoginedRequest<CommonSender> request,
			NetResopnseListener mListener) {
		// Same path as GroupEmptyCommonLoginedNetRecevier's add call, but the listener gets this
		// negative code instead of 102.
		URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi",
				-1, "/api/Appointment/GetAddAppointment", null, null);
		// The appointment fields travel in the POST body from toEncodeParams.
		postDialogDo(requestGetAddAppointment, context, uri, mListener,
				request.toEncodeParams());

	}

    /**
     * One below requestGetAddAppointment; keeps add and update replies apart in a shared listener.
     */
    public static final transient int requestUpdateAppointment = -804714713;
    /**
     * 更新预约
     */
    public void netUpdateAppointment(Context context, BeanLoginedRequest<CommonSender> request,
                                  NetResopnseListener mListener) {
        // No query string; the update payload is in the body.
        URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi",
                -1, "/api/Appointment/UpdateAppointment", null, null);
        postDialogDo(requestUpdateAppointment, context, uri, mListener,
                request.toEncodeParams());

    }

    //更新警示记录
    public static final transient int requestGetUpdateAlert  = -804714714;

    /**
     * Alert updates go to the warning path but reuse the same post pattern.
     */
    public void netGetUpdateAlert(Context context, BeanLoginedRequest<CommonSender> request,
                                         NetResopnseListener mListener) {
        URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi",
                -1, "/api/Warning/GetUpdateAlert", null, null);
        // The listener receives the next code in sequence for this reply.
        postDialogDo(requestGetUpdateAlert, context, uri, mListener,
                request.toEncodeParams());

    }
}
