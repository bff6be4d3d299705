/*
 * Fills in the app-specific parts of the friend-invite screen: the Tencent and IWXAPI clients, the
 * share texts, the download link and the launcher icon. App IDs come from the application only if
 * it implements ApiIdProvider; otherwise null is passed to the SDK factories.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.findfriend.FindFriendFragment;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import unnamed.ApiIdProvider;

public class GroupFindFriendFragment  extends FindFriendFragment {
	@Override
	public Tencent createTencent() {

        FinanceSecretApplication application1 = FinanceSecretApplication.getmApplication();
        return Tencent.createInstance(application1 instanceof ApiIdProvider ? ((ApiIdProvider)application1).getQQApiId() : null , getActivity());
	}

	@Override
	public IWXAPI createWxApi() {

        FinanceSecretApplication application1 = FinanceSecretApplication.getmApplication();
        String wxId = application1 instanceof ApiIdProvider ? ((ApiIdProvider)application1).getWxApiId() : null;

		IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), wxId);
		return api;
	}

	@Override
	public String getDescribe() {
		// Texts are read from the root application's resources rather than the activity's, so they
		// do not need an attached fragment.
		return RootApplication.getRootApplication().getResources().getString(2131624046);
	}

	@Override
	public String getTitleString() {
		return RootApplication.getRootApplication().getResources().getString(2131624048);
	}

	@Override
	public String getSmsDescribe() {
		return RootApplication.getRootApplication().getResources().getString(2131624047);
	}

	@Override
	public String getDownloadUrl() {
		return "http://t.cn/RUFxW4X";
	}

	@Override
	public int getAppDrawId() {
		return R.drawable.ic_launcher;
	}

	
	
}
