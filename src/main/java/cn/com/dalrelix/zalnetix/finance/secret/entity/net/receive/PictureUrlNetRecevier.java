/*
 * Builds multipart upload calls for two logged-in endpoints: GetUploadHeaderPic under CommonInfo
 * and GetUploadAdvisorCredentials under Users. Each method encodes the caller's BeanLoginedRequest
 * into the URI query. It then hands the file map, the extra string fields and the listener to the
 * inherited netHttpDialogUpload. The two methods differ only in path and request code, 101 or 102.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.NetUtil;

public class PictureUrlNetRecevier extends AbstractLoginedNetRecevier{
	
	private static final long serialVersionUID = 5413036754089518899L;

	/**
	 * Inner class holding one imageUrl string. It is not static, so by Java rules each instance is
	 * bound to an enclosing PictureUrlNetRecevier.
	 */
	public class HeadRecever implements Serializable{

		private static final long serialVersionUID = -4188853030860245553L;
		public String imageUrl;
		
	}

	public static final transient int requestGetUploadUserImage = 101;
	
	public static final transient int requestGetUploadAdvisorCredentials = 102;

	public HeadRecever datas;
	
	/**
	 * The login request goes in the URI query through toEncodeRequest, while files and stringParam
	 * are passed separately to the upload. The caller builds and owns both maps.
	 */
	public void netGetUploadUserImage(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener resopnseListener,HashMap<String, UploadTypeStreamMatchs> files,HashMap<String, String> stringParam) {
		super.netHttpDialogUpload(requestGetUploadUserImage,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/CommonInfo/GetUploadHeaderPic", request
								.toEncodeRequest(), null), resopnseListener, files, stringParam);
	}
	
	/**
	 * Follows the same flow as netGetUploadUserImage, but targets the Users path and tags the call
	 * with code 102.
	 */
	public void netGetUploadAdvisorCredentials(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener resopnseListener,HashMap<String, UploadTypeStreamMatchs> files,HashMap<String, String> stringParam) {
		super.netHttpDialogUpload(requestGetUploadAdvisorCredentials,context,
				NetUtil.createUri("http", "api.finance.example/webapi", -1,
						"/api/Users/GetUploadAdvisorCredentials",
						request.toEncodeRequest(), null),
				resopnseListener, files,stringParam);
	}
	
}
