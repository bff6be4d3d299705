/*
 * Sends a request to add an individual model portfolio for a logged-in user. The single method
 * builds the HTTPS endpoint URI, then hands it to the inherited postDialogDo with request code
 * 2002, the encoded parameters of the given request, and the caller's listener.
 */
package cn.com.dalrelix.zalnetix.productor.net.save;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;

import unnamed.NetUtil;

public class MdlpdtInvestTemplateSaveNetRecevier  extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	
	public static final transient int requestAddIndividualModel = 2002;

	public CommonSender datas;
	
	public void netPostAddIndividualModel(Context context, BeanLoginedRequest<CommonSender> request, NetResopnseListener netPostListener)
	{
		URI url = NetUtil.createUri("https", "www.invest-portal.example/webapi",-1,  "api/IndividualModelPortfolio/AddIndividualModel", null, null); 
		// The request body is the output of request.toEncodeParams(), so whatever the CommonSender
		// payload holds must already be filled in before this call.
		postDialogDo(requestAddIndividualModel,  context, url, netPostListener, request.toEncodeParams());
	}
	
	
}
