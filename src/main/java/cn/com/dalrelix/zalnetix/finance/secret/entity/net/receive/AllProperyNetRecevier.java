/*
 * Loads the product asset list for a logged-in account from Account/GetProductAssetsList, typed as
 * a list of ProperyInfoEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProperyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class AllProperyNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public List<ProperyInfoEntity> datas;

	public static final transient int requestGetProductAssetsList = 402;
	private static final transient long serialVersionUID = -3446480845934577798L;

	public void netGetProductAssetsList(Context context, EncodeRequest request, NetResopnseListener listener) {
		// Uses netDialogDo rather than netDo, the only query-carrying receiver in this set that
		// does so; code 402 and the encoded request as query are passed as elsewhere.
		netDialogDo(requestGetProductAssetsList, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/Account/GetProductAssetsList", request.toEncodeRequest(), null), listener, false);
	}
}
