/*
 * Posts an edited warning to /api/Warning/GetUpdateAlert under request code 303. The URI carries
 * no query, and the EncodeRequest's encoded parameters go to the inherited postDo as the body.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

/**网络请求，修改预警信息
 *  */
public class SetWeanNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetEditMyWarning = 303;

	public CommonSender datas;

	public void netGetEditMyWarning(Context context, EncodeRequest encode, NetResopnseListener listener) {
		// Uses postDo, not postDialogDo, and passes a null query, so everything the caller
		// supplies travels in encode.toEncodeParams().
		postDo(requestGetEditMyWarning,context, NetUtil.createUri("https",
				"www.finance.example/webapi", -1, "/api/Warning/GetUpdateAlert",  null, null), listener, encode.toEncodeParams());

	}
	
}
