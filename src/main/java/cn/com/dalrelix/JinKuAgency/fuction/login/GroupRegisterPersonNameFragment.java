/*
 * Lets the user edit a name and hands it back to the launching activity as a result. The starting
 * text comes from the fragment arguments under the same key that later carries the result, so the
 * caller uses one key both ways. After the view is inflated, the annotated fields are injected and
 * setupViews fills them. Clicks reach onClick, which either finishes with the entered text and
 * RESULT_OK or just finishes.
 */
package cn.com.dalrelix.JinKuAgency.fuction.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class GroupRegisterPersonNameFragment extends FinanceSecretFragment implements View.OnClickListener {


	/** 用于将EditText中的信息返回给上一个界面 */
	public final static String GroupRegisterPersonNameFragment_options_params = "GroupRegisterPersonNameFragment_options_params";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_input_name, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// setupViews dereferences the injected fields, so injection has to run before it.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		setupViews();
	}

	private void setupViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.business_name));

		// getArguments() must not be null here. A bundle without this key leaves currentName null
		// and skips the cursor placement below.
		Bundle data = getArguments();
		currentName = data.getString(GroupRegisterPersonNameFragment_options_params);
		ViewHelper.setTextOrEmpty(person_name, currentName);
		// Puts the cursor after the prefilled text, so for "Li" the selection index is 2.
		if (currentName != null) {
			int pos = currentName.length();
			if (pos < 0) {
				pos = 0;
			}
			person_name.setSelection(pos);
		}
		profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.setting_person_edit_finish));
	}

	@InV(name = "title")
	TextView title;

	@InV(name = "person_name")
	EditText person_name;
	

	/**
	 * Both views marked on = true are the ones onClick handles, and this file sets no click
	 * listener on them itself.
	 */
	@InV(name = "profile_ok", on = true)
	TextView profile_ok;

	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.profole_return) {
			closeActivity();
			return;
		} else if (vid == R.id.profile_ok) {
			saveName();
		}
	}

	private void saveName() {
		// Appending "" turns the Editable into a String, so an empty field gives "".
		// Whitespace-only input such as " " has length 1 and passes the check.
		currentName = person_name.getText() + "";
		if (currentName == null || "".equals(currentName)) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_person_input_name));
			return;
		}

		Intent data = new Intent();
		data.putExtra(GroupRegisterPersonNameFragment_options_params, currentName);
		// setResult has to come before finish so the caller receives RESULT_OK together with the
		// name extra.
		rootActivity.setResult(Activity.RESULT_OK, data);
		rootActivity.finish();
	}

	/**
	 * Finishes without setResult, so the caller gets the default canceled result and no extra.
	 */
	private void closeActivity() {
		rootActivity.finish();
	}

	/**
	 * Holds the prefilled text after setupViews and the submitted text after saveName.
	 */
	public String currentName = "";
}
