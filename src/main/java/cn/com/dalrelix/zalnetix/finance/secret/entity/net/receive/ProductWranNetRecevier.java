/*
 * Fetches prompt product alert info for a logged-in user from the Warning
 * GetPromptProductAlertInfo path. The caller's EncodeRequest is encoded into the URI query and
 * sent through the inherited netDo under code 301. datas is declared as a list of
 * ProductWeanInfoEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class ProductWranNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetPromptProductAlertInfo = 301;

	public List<ProductWeanInfoEntity> datas;
	
	/**
	 * Differs from ProductSetWranNetRecevier only in path and request code, and in calling netDo
	 * instead of netDialogDo.
	 */
	public void netGetPromptProductAlertInfo(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDo(requestGetPromptProductAlertInfo,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Warning/GetPromptProductAlertInfo", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
}
