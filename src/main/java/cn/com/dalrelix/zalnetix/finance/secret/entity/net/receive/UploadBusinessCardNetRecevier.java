/*
 * Uploads a business card image to /api/Users/UploadBusinessCard as a multipart request under
 * request code 101. netUpload compresses the Bitmap to PNG bytes and wraps the CommonSender in a
 * fingerprint-stamped BeanLoginedRequest. It sends the wrapper's URL-encoded toString() as the
 * "param" field and the PNG as "image_byte", named business_card.png. toEncodeRequest() goes in
 * the URI query, and datas is declared as a BusinessCard holding businessCardUrl.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;
import android.graphics.Bitmap;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import unnamed.NetUtil;

public class UploadBusinessCardNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 5413036754089518899L;

	public static final transient int requestGetUploadUserImage = 101;

	public static class BusinessCard {
		public String businessCardUrl;
	}

	public BusinessCard datas;

	public void netUpload(Context context, CommonSender bean, Bitmap bitmap, NetResopnseListener listener) {

		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// PNG is lossless, so Bitmap.compress ignores the quality value 100. The whole image is
		// held in memory as byteData1 before upload, and a null bitmap throws here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);
		byte[] byteData1 = b.toByteArray();

		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(bean);
		beanLoginedRequest.code = RootApplication.getFingerPrint();

		// Starts as null, unlike the empty string in the insurance receiver, so if encoding
		// throws, a null value is stored under "param".
		String param = null;
		try {
			param = URLEncoder.encode(beanLoginedRequest.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		}

		HashMap<String, String> stringMaps = new HashMap<String, String>();

		stringMaps.put("param", param);

		HashMap<String, UploadTypeStreamMatchs> streamMaps = new HashMap<String, UploadTypeStreamMatchs>();
		streamMaps.put("image_byte", new UploadTypeStreamMatchs("image/png", "business_card.png", byteData1));

		netHttpDialogUpload(requestGetUploadUserImage, context, NetUtil.createUri("https",
						"www.finance.example/webapi", -1,
						"/api/Users/UploadBusinessCard", beanLoginedRequest.toEncodeRequest(), null),
				listener, streamMaps, stringMaps);
	}

}
