package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

/**
 * “我的”页的设置列表：设置、意见反馈、关于。参数 notShowArrow 为 true 时各行不显示箭头（未登录）。
 */
public class SystemSettingFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	private static final int[] ROWS = {R.id.vSetting, R.id.vFeedBack, R.id.vAbout};

	@Override
	public boolean shouldCheckLogin() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_system_setting, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		boolean notShowArrow = getArguments() != null && getArguments().getBoolean("notShowArrow");
		for (int id : ROWS) {
			TextView row = (TextView) view.findViewById(id);
			row.setOnClickListener(this);
			if (notShowArrow) {
				row.setCompoundDrawables(null, null, null, null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vSetting:
				openPage(4);
				break;
			case R.id.vFeedBack:
				if (needLogin()) {
					startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
				} else {
					openPage(1);
				}
				break;
			case R.id.vAbout:
				openPage(0);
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
