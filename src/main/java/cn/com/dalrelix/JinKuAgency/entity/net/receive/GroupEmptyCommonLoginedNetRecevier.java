/*
 * Collects several logged-in POST actions whose replies need no data of their own, on top of the
 * empty-reply base receiver. Each method builds a URI with no query and sends the request's
 * encoded parameters as the body through the inherited dialog-showing post. The reply reaches the
 * listener under that action's code. Codes run 101 to 104, but the comment and appointment actions
 * both use 102.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

public class GroupEmptyCommonLoginedNetRecevier extends
		EmptyCommonLoginedNetRecevier implements Serializable {

	private static final long serialVersionUID = 5684785674810394933L;

	/**
	 * Listener code for the password change.
	 */
	public static final transient int requestGetUpdateUserPwd = 101;

	public void netGetUpdateUserPwd(Context context,
			BeanLoginedRequest<CommonSender>  request,
			NetResopnseListener mListener) {
		// The only URI in this class built with https; the other actions use http.
		URI uri = NetUtil.createUri("https",
				"www.advisor.example/portal/webapi", -1,
				"/api/UserChangePwd/GetUpdateUserPwd", null, null);
		// Parameters go in the body through toEncodeParams, not in the URI.
		postDialogDo(requestGetUpdateUserPwd, context, uri, mListener,
				request.toEncodeParams());

	}

	/**
	 * Shares 102 with requestGetAddAppointment, so a listener serving both must route replies by
	 * the URI or by which call it made.
	 */
	public static final transient int requestGetSaveUserComment = 102;

	public void netGetSaveUserComment(Context context,
			BeanLoginedRequest<CommonSender>  request,
			NetResopnseListener mListener) {
		// Query left null; the comment travels in the POST body.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/UserCommonts/GetSaveUserComment", null, null);
		postDialogDo(requestGetSaveUserComment, context, uri, mListener,
				request.toEncodeParams());

	}

	/**
	 * Same value as requestGetSaveUserComment.
	 */
	public static final transient int requestGetAddAppointment = 102;

	/**
	 * 投顾预约
	 */
	@Override
	public void netGetAddAppointment(Context context,
			EncodeRequest  request,
			NetResopnseListener mListener) {
		// Same path as the add-appointment call in GroupWorksEditNetRecevier, but replies here
		// come back under 102.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Appointment/GetAddAppointment", null, null);
		// Takes any EncodeRequest, not only the BeanLoginedRequest the other actions here use.
		postDialogDo(requestGetAddAppointment, context, uri, mListener,
				request.toEncodeParams());

	}

	// 添加警示记录
	 public static final transient int requestGetAddAlert = 103;
    /**
     * Method shares its name with the constant above; Java keeps field and method names apart, so
     * both compile.
     */
    public void requestGetAddAlert(Context context,

            EncodeRequest request,

            NetResopnseListener mListener) {

        // Query null; the alert data is sent in the body.
        URI uri = NetUtil.createUri("http",

                "www.advisor.example/portal/webapi", -1,

                "/api/Warning/GetAddAlert", null, null);

        // The listener receives code 103 for this post.
        postDialogDo(requestGetAddAlert, context, uri, mListener,

                request.toEncodeParams());



    }
    // 删除记录
    public static final transient int requestGetDeleteAlert = 104;
    /**
     * Deletion follows the same body-posting pattern, with code 104.
     */
    public void netGetDeleteAlert(Context context,
    		EncodeRequest request,
    		NetResopnseListener mListener) {
    	// URI has no query; the encoded request is the body.
    	URI uri = NetUtil.createUri("http",
    			"www.advisor.example/portal/webapi", -1,
    			"/api/Warning/GetDeleteAlert", null, null);
    	postDialogDo(requestGetDeleteAlert, context, uri, mListener,
    			request.toEncodeParams());
    	
    }

}
