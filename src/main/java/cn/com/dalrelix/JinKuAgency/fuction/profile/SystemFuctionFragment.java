package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.fuction.login.AdvisorAuthorActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

/**
 * “我的”页的功能列表：投资模板、预警设置、邀请好友、金币。未登录时每一项都先去登录；
 * 投资模板只对已认证的理财师开放，未认证时去认证。
 */
public class SystemFuctionFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	private GetUserVerfiedStateEntity verifiedState;

	@Override
	public boolean shouldCheckLogin() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_system_fuction, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.vInvestTemplate).setOnClickListener(this);
		view.findViewById(R.id.vWarnSet).setOnClickListener(this);
		view.findViewById(R.id.vInviteFriend).setOnClickListener(this);
		view.findViewById(R.id.vGoldCoins).setOnClickListener(this);
	}

	/**
	 * “我的”页取到认证状态后交给这里
	 */
	public void setVerifiedState(GetUserVerfiedStateEntity verifiedState) {
		this.verifiedState = verifiedState;
	}

	@Override
	public void onClick(View v) {
		if (needLogin()) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}
		switch (v.getId()) {
			case R.id.vInvestTemplate:
				if (verifiedState != null && !verifiedState.isIsVip()) {
					startActivity(new Intent(rootActivity, AdvisorAuthorActivity.class)
							.putExtra("EXTRA_KEY_SERIALIZABLE", verifiedState));
				} else {
					openPage(34);
				}
				break;
			case R.id.vWarnSet:
				openPage(22);
				break;
			case R.id.vInviteFriend:
				openPage(46);
				break;
			case R.id.vGoldCoins:
				openPage(68);
				break;
			default:
				break;
		}
	}

	private void openPage(int index) {
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", index);
		rootActivity.startActivity(intent);
	}
}
