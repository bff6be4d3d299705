/*
 * Sends an advisor validation upload for a logged-in user. netDo passes a map of text params and a
 * map of file params to the inherited netHttpDialogUpload on the Users/AdivisorValidate path with
 * code 10010; the reply is held as a String in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.NetUtil;

public class AdvisorAuthorNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public static final transient int requestCode = 10010;
	public String datas;
	private static final long serialVersionUID = 5684785674810394933L;

	public void netDo(Context context, BeanLoginedRequest<? extends Serializable> input, NetResopnseListener listener, HashMap<String, UploadTypeStreamMatchs> params, HashMap<String, String> fileParams) {

		// The URI has no query string, so everything uploaded comes from params and fileParams.
		netHttpDialogUpload(requestCode, context,
				NetUtil.createUri("https", "www.service-host.example/app/webapi", -1, "/api/Users/AdivisorValidate", null, null),
				listener, params, fileParams);
	}
}
