/*
 * Queries security alert info for a logged-in user from the Warning GetSecurityAlertInfo path. The
 * caller's EncodeRequest is encoded into the URI query and run by the inherited netDialogDo under
 * code 1102. datas is declared as a list of ProductWeanInfoEntity.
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

public class ProductSetWranNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetSecurityAlertInfo = 1102;

	public List<ProductWeanInfoEntity> datas;
	
	/**
	 * Shares its entity type with ProductWranNetRecevier but calls netDialogDo where that class
	 * calls netDo. Both pass false.
	 */
	public void netGetSecurityAlertInfo(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDialogDo(requestGetSecurityAlertInfo,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Warning/GetSecurityAlertInfo", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
}
