/*
 * Sends calls that carry no BeanLoginedRequest, since the class extends
 * AbstractUnLoginNetRecevier. Methods taking EncodeRequest or BeanRequest either put
 * toEncodeRequest in the URI query and call netDialogDo with a false flag, or post toEncodeParams
 * through postDialogDo. The register-with-picture call instead passes files and extra fields to
 * netHttpDialogUpload. Codes are 0x64 to 0x66, then 0x68 and 0x69.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;
import java.net.URI;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.NetUtil;

public class EmptyCommonUnLoginNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	private static final long serialVersionUID = 5684785674810394933L;
	
	/**注册*/
	public static final transient int requestGetRegister = 0x64;
	/**认证*/
	public static final transient int requestGetAuthCode = 0x65;
	/**往下走一步*/
	public static final transient int requestGetNextStep = 0x66;
	
	public static final transient int requestGetUserLoginOut = 0x68;
	
	public static final transient int requestGetSaveNewPwd = 0x69;
	
	/**
	 * The request is encoded into the URI query, not posted. The false flag is passed straight
	 * through to netDialogDo.
	 */
	public void netGetAuthCode(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Auth/GetAuthCode", netSender.toEncodeRequest(), null);
		netDialogDo(requestGetAuthCode, context, uriUrl, listener,false);
	}
	
	/**
	 * Same shape as netGetAuthCode, using the http scheme and code 0x66. The request data travels
	 * only in the query.
	 */
	public void netGetNextStep(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("http", 
				"www.service.example/webapi", -1, "/api/Register/GetNextStep", netSender.toEncodeRequest(), null);
		netDialogDo(requestGetNextStep, context, uriUrl, listener,false);
	}
	
	/**
	 * Posts to the Register path under code 0x64. netGetRegisterWithPic below reports under the
	 * same code.
	 */
	public void netGetRegister(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Register/Register", null, null);
		postDialogDo(requestGetRegister, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * Here netSender contributes only through the URI query. fileMaps and extraParams are handed
	 * unchanged to netHttpDialogUpload under the same code 0x64 as netGetRegister.
	 */
	public void netGetRegisterWithPic(Context context, BeanRequest<? extends Serializable> netSender,
			NetResopnseListener listener, HashMap<String, UploadTypeStreamMatchs> fileMaps,
			HashMap<String, String> extraParams) {
		URI uriUrl = NetUtil.createUri("http", 
				"www.service.example/webapi", -1, "/api/Register/Register", netSender.toEncodeRequest(), null);
		netHttpDialogUpload(requestGetRegister, context, uriUrl, listener, fileMaps, extraParams);
	}
	
	
	/**
	 * Builds the query from the BeanRequest and calls netDialogDo with code 0x68 and a false flag.
	 */
	public void netGetUserLoginOut(Context context , BeanRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("http", 
				"www.service.example/webapi", -1, "/api/UserLogin/GetUserLoginOut", netSender.toEncodeRequest(), null);
		netDialogDo(requestGetUserLoginOut, context, uriUrl, listener,false);
	}
	
	
	/**
	 * Posts the encoded parameters with a null query under code 0x69 through postDialogDo.
	 */
	public void netGetSaveNewPwd(Context context , BeanRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/UserChangePwd/GetSaveNewPwd", null, null);
		postDialogDo(requestGetSaveNewPwd, context, uriUrl, listener, netSender.toEncodeParams());
	}

	
}
