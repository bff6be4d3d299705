/*
 * Fetches a client's appointment information from one endpoint through two methods. They differ
 * only in the request code they report, 2212 or 2213. Each encodes the logged-in request into the
 * URI query and calls the inherited netDialogDo with its flag false. Having two codes lets a
 * caller run the same query for two purposes and route each reply by the code its listener
 * receives.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ReserAppointmentInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 获取客户预约信息
 *
 */
public class ReservationClientNetRecevier extends AbstractLoginedNetRecevier
        implements Serializable {

    private static final transient long serialVersionUID = -3446480845934577798L;

    /**
     * Public field typed for the appointment info entity this endpoint returns.
     */
    public ReserAppointmentInfoEntity datas;

    /**
     * First of two codes for the same endpoint.
     */
    public static final transient int requestGetAppointmentClientInfo = 2212;

    public void netGetAppointmentClientInfo(Context context,
                                            BeanLoginedRequest<CommonSender> request,
                                            NetResopnseListener mListener) {
        // The parameters are in the query string, not a body.
        URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi",
                -1, "/api/Appointment/GetAppointmentClientInfo", request.toEncodeRequest(), null);
        // Calls netDialogDo, unlike the netDo the other read receivers use.
        netDialogDo(requestGetAppointmentClientInfo, context, uri, mListener, false);

    }

    /**
     * Next value after requestGetAppointmentClientInfo; only this code tells the two methods'
     * replies apart.
     */
    public static final transient int requestGetAppointmentClientInfo2 = 2213;

    public void netGetAppointmentClientInfo2(Context context,
                                             BeanLoginedRequest<CommonSender> request,
                                             NetResopnseListener mListener) {
        // Same URI construction as netGetAppointmentClientInfo, so identical requests give
        // identical URIs.
        URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi",
                -1, "/api/Appointment/GetAppointmentClientInfo", request.toEncodeRequest(), null);
        // Same call as the first method except for the code passed.
        netDialogDo(requestGetAppointmentClientInfo2, context, uri, mListener, false);

    }

}
