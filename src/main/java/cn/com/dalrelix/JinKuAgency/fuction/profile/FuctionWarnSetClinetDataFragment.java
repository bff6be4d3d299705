/*
 * Shows the alert settings for one client account, which is passed in as a serialized
 * ClientWarningSetEntity under NESSARY_PARAMS. When the entity is absent, onViewCreated stops
 * before the title, the listener or the child are set up. Otherwise a
 * GroupAccountAlertSettingFragment is added under Inner_Fragment_TAG and receives the entity as
 * "My_accout_warn". On return, that child is looked up by its tag and asked isUnchanged, which
 * decides whether the activity finishes with RESULT_OK.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.ClientWarningSetEntity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 账户提醒设置
 * 
 */
public class FuctionWarnSetClinetDataFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	public final static String NESSARY_PARAMS = "FuctionWarnSetClinetDataFragment_NESSARY_PARAMS"; // 必要参数传递标识
	private ClientWarningSetEntity entity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(2131427776, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		// getArguments() must not be null. A missing or null entity leaves the screen without the
		// child or the return listener.
		entity = (ClientWarningSetEntity) getArguments().getSerializable(NESSARY_PARAMS);
		if (entity == null) {
			return;
		}
		showAlertSettingFragment();
	}

	private void showAlertSettingFragment() {
		// The default title is set first and then replaced by fullName when there is one.
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_warn_set));
		if (entity.fullName != null) {
			ViewHelper.setTextOrEmpty(title, entity.fullName);
		}

		profole_return.setOnClickListener(this);

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		GroupAccountAlertSettingFragment alertFragment = new GroupAccountAlertSettingFragment();
		Bundle data = new Bundle();
		data.putSerializable("My_accout_warn", entity);
		alertFragment.setArguments(data);
		// The tag is what onClick uses later to find this child again.
		transaction.replace(R.id.layout_accout_set, alertFragment, Inner_Fragment_TAG);
		transaction.commit();

	}

	@InV(id = R.id.title)
	TextView title;

	@InV(id = R.id.layout_accout_set)
	LinearLayout layout_accout_set;

	@InV(id = R.id.profole_return)
	LinearLayout profole_return;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	/**
	 * Must stay the same string in replace and findFragmentByTag, otherwise the return click finds
	 * nothing.
	 */
	public final String Inner_Fragment_TAG = "Fragment_TAG";

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.profole_return) {

			Fragment fragment = getChildFragmentManager().findFragmentByTag(Inner_Fragment_TAG);

			// When no matching child is found, the return click does nothing and the activity
			// stays open.
			if (fragment != null && fragment instanceof GroupAccountAlertSettingFragment) {
				GroupAccountAlertSettingFragment tf = (GroupAccountAlertSettingFragment) fragment;
				if (!tf.isUnchanged()) {
					// A change is reported to the caller only through RESULT_OK, and the Intent
					// carries no extras.
					Intent data = new Intent();
					rootActivity.setResult(Activity.RESULT_OK, data);
					rootActivity.finish();
				} else {
					// An unchanged child finishes the activity without setting a result.
					getActivity().finish();
				}
			}
		}
	}

}
