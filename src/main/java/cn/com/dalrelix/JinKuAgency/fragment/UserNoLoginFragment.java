/*
 * Profile screen shown when no user is logged in. onCreateView inflates its own layout,
 * onViewCreated binds the one clickable header, and onActivityCreated fills three child containers
 * with a head-portrait fragment, the function list and the settings list, the last with
 * "notShowArrow" true. Tapping the header opens the verification-code login activity.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.fuction.profile.SystemFuctionFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.SystemSettingFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.HeadPortraitFragment;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class UserNoLoginFragment extends GroupFinanceSecretFragment implements OnClickListener {


	@InV(id=R.id.click_FrameLayout,on = true)
	LinearLayout click_FrameLayout;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_user_no_login_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Injects without the R.id.class argument that UserFragment passes.
		ViewInjector2.getInstance().inject(this, view);

		initEmptyState();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Unlike UserFragment, the function fragment is added without a tag. Any exception from
		// building or committing this transaction is swallowed.
		try {
			Fragment fragment = new HeadPortraitFragment();
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.profile_head_portrait, fragment);
			ft.replace(R.id.profile_function, new SystemFuctionFragment());

			SystemSettingFragment loginFragment = new SystemSettingFragment();
			Bundle args = new Bundle();
			args.putBoolean("notShowArrow", true);
			loginFragment.setArguments(args);

			ft.replace(R.id.profile_setting, loginFragment);
			ft.commit();
		} catch (Exception e) {

		}
	}



	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		// The header is the only clickable view handled, so the missing break has no effect.
		switch (view.getId()) {
			case R.id.click_FrameLayout:
				goToLogin();
		}
	}

	private void goToLogin() {
		startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initEmptyState() {
	}

	@Override
	public boolean shouldCheckLogin(){
		return false;
	}
}
