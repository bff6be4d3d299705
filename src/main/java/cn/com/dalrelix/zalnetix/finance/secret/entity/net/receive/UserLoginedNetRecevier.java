package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 登录: by login name and password, or by mobile and SMS code. The reply carries the user and a new
 * token.
 */
public class UserLoginedNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestGetUserLogin = 200;

	public UserModel datas;

	public String account;
	public String token;

	public String getToken() {
		return token;
	}

	public void netGetUserLogin(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("https", "www.service.example/webapi", -1, "/api/UserLogin/GetUserLogin", null, null);
		postDialogDo(requestGetUserLogin, context, uri, listener, request.toEncodeParams());
	}

	public void netGetUserLoginByAuthCode(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("https", "www.service.example/webapi", -1, "/api/UserLogin/GetUserLoginByAuthCode", null, null);
		postDialogDo(requestGetUserLogin, context, uri, listener, request.toEncodeParams());
	}
}
