/*
 * Reads product warning settings from two endpoints into one list field. Each method encodes the
 * logged-in request as the URI query and calls the inherited netDo with its flag false. They
 * differ only in path and request code, 101 or 102, which lets a single listener route each reply.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获取产品警示值设置列表
 *
 */
public class ProductWarningSetInfoNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	/**
	 * Holds a list of product warning entries rather than one object.
	 */
	public List<ProductWeanInfoEntity> datas;
	
	/**
	 * 历史最大回撤值
	 */
	public static final transient int requestGetSecurityAlertInfo = 101;
	/**短期净买入资金流，当日成交占比，短期波动比，周度价格变化
	 */
	public static final transient int requestGetPromptProductAlertInfo = 102;

	/**
	 * Reports back under code 101.
	 */
	public void netGetSecurityAlertInfo(Context context,
			BeanLoginedRequest<CommonSender> request, 
			NetResopnseListener mListener) {
		// The query comes from toEncodeRequest, and no body is sent.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Warning/GetSecurityAlertInfo",request.toEncodeRequest(), null);
		netDo(requestGetSecurityAlertInfo, context, uri, mListener, false);
		
	}

	/**
	 * Reports back under code 102, so a shared listener can separate it from the other call.
	 */
	public void netGetPromptProductAlertInfo(Context context,
			BeanLoginedRequest<CommonSender> request,
			NetResopnseListener mListener) {
		// Same host and encoding as netGetSecurityAlertInfo, with a different path.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Warning/GetPromptProductAlertInfo",request.toEncodeRequest(), null);
		netDo(requestGetPromptProductAlertInfo, context, uri, mListener, false);
		
	}
	
}
