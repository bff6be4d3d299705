/*
 * Uploads a financial report screenshot to /api/Users/SaveFinancialCaseImg as a multipart request
 * under request code 101. netUpload turns the Bitmap into PNG bytes and wraps the CommonSender in
 * a fingerprint-stamped BeanLoginedRequest. It sends the wrapper's URL-encoded toString() as the
 * "param" field and the image as "image_byte", named FinancialCaseImg.png, with toEncodeRequest()
 * placed in the URI query.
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

/**
 * 上传财务报告截图图片
 */
public class UploadFinancialCaseImgNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 5413036754089518899L;

	public static final transient int REQUEST_CODE = 101;

	public String datas;

	public void netUpload(Context context, CommonSender bean, Bitmap bitmap, NetResopnseListener listener) {

		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Compression writes the full PNG into the in-memory stream, and a null bitmap throws here
		// before any request is built.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);
		byte[] byteData1 = b.toByteArray();

		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(bean);
		beanLoginedRequest.code = RootApplication.getFingerPrint();

		String param = null;
		try {
			// Every Java platform must support UTF-8, so the catch below is not expected to run.
			// If it did, param would stay null and be put into the form map as is.
			param = URLEncoder.encode(beanLoginedRequest.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		}

		HashMap<String, String> stringMaps = new HashMap<String, String>();

		stringMaps.put("param", param);

		HashMap<String, UploadTypeStreamMatchs> streamMaps = new HashMap<String,UploadTypeStreamMatchs>();
		streamMaps.put("image_byte", new UploadTypeStreamMatchs("image/png", "FinancialCaseImg.png", byteData1));

		netHttpDialogUpload(REQUEST_CODE, context, NetUtil.createUri("https",
						"www.finance.example/webapi",
						-1,
						"/api/Users/SaveFinancialCaseImg",
						beanLoginedRequest.toEncodeRequest(), null),
                listener, streamMaps, stringMaps);
	}

}
