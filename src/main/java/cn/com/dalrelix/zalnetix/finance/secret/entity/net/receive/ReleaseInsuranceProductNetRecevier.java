/*
 * Uploads an insurance product release for a logged-in user as a multipart call. netDo wraps the
 * CommonSender in a BeanLoginedRequest stamped with the fingerprint. It URL-encodes the request's
 * toString form as UTF-8 into a single param field. It then passes that field, together with the
 * caller's file map, to netHttpDialogUpload under code 2012.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import unnamed.NetUtil;

/**
 * 上传文件
 *
 */
public class ReleaseInsuranceProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2012;
	
	public String datas;

	public void netDo(Context context, CommonSender commonSender,HashMap<String, UploadTypeStreamMatchs> files,NetResopnseListener netResopnseListener) {
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
		beanLoginedRequest.code = fingerPrint;
		// Holds exactly one entry, param. It is built fresh on each call, so no state carries over
		// between uploads.
		HashMap<String, String> stringParam = new HashMap<String, String>();
    	// Starts with an initial value so that the put below still runs if encoding throws.
    	String finalJson = "";
		try {
			// UTF-8 is a charset every Java platform must support, so in practice this catch is
			// not reached.
			finalJson = URLEncoder.encode(beanLoginedRequest.toString(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogFactory.getLog(getClass()).error(e.getMessage(), e);
		}
    	// Carries the URL-encoded toString of the whole request, fingerprint code included,
    	// because code was set before this point.
    	stringParam.put("param", finalJson);
		 
		// Also passes toEncodeRequest as the URI query. As a result, the request data travels both
		// in the query and in the param field.
		super.netHttpDialogUpload(requestCode, context, NetUtil.createUri("http",
				"api.finance.example/webapi", -1, "/api/ProductManager/ReleaseInsuranceProduct",
				beanLoginedRequest.toEncodeRequest(), null), netResopnseListener,files,stringParam);
	}
	
}
