/*
 * Saves a check-in for a logged-in user by posting to the Checkin SaveCheckin path under code 2001
 * through postDialogDo. datas is typed as SaveCheckinEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SaveCheckinEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

public class SaveCheckinNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestCode = 2001;

	public SaveCheckinEntity datas;
	
	/**
	 * Sends the caller's EncodeRequest parameters as given, with no BeanLoginedRequest wrapping
	 * and no fingerprint code set. The URI carries no query.
	 */
	public void netSaveCheckin(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.postDialogDo(requestCode, context, NetUtil.createUri("http",
				"api.finance.example/webapi", -1, "/api/Checkin/SaveCheckin",
				null, null), netResopnseListener, encodeRequest
				.toEncodeParams());
	}

	
}
