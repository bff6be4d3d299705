package cn.com.dalrelix.zalnetix.finance.secret.fuction.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.finance.secret.entity.event.WxAuthorSuccessEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveWechatInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat calls back (the app's wxapi.WXEntryActivity): a request from WeChat goes to
 * doWxForUs; an authorization reply saves the code for withdrawals and tells the waiting screen
 * (WxAuthorSuccessEvent); a share reply is told to the user. Then this screen closes.
 */
public abstract class WXCommonEntryActivity extends Activity implements View.OnClickListener, IWXAPIEventHandler {

	protected IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = getIWXAPI();
		if (api == null || !api.handleIntent(getIntent(), this))
			finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (api == null || !api.handleIntent(intent, this))
			finish();
	}

	@Override
	public void onReq(BaseReq req) {
		doWxForUs(req);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK)
				saveAuthorization(((SendAuth.Resp) resp).code);
			else
				Toast.makeText(this, "微信授权未完成", Toast.LENGTH_SHORT).show();
		} else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}
		finish();
	}

	void saveAuthorization(final String code) {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("code", code);
		new SaveWechatInfoNetRecevier().netDo(getApplicationContext(), sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int requestCode, String url, T response) {
				RootApplication.getRootApplication().sendRootEvent(new WxAuthorSuccessEvent(getClass().getName(), code, url));
			}
		});
	}

	@Override
	public void onClick(View v) {
		doReturnAction();
		finish();
	}

	/** A request WeChat sends to the app. */
	public abstract void doWxForUs(BaseReq req);

	public abstract IWXAPI getIWXAPI();

	/** Where the user goes back to. */
	public abstract void doReturnAction();
}
