/*
 * Edits a personal introduction and returns it to the launching activity only once it is at least
 * 30 characters long. setupViews sets the hint, hides the counter view and prefills the text from
 * the "person_introduction" argument. The result goes out under a different key,
 * "personSignature". The return view finishes without a result, while the confirm view is
 * validated before the activity finishes with RESULT_OK.
 */
package cn.com.dalrelix.JinKuAgency.fuction.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class GroupRegisterPersonSignatureFragment extends FinanceSecretFragment implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(2131427620, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		setupViews();
	}

	private void setupViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.business_instroduction));
		person_name.setHint("描述详细有助于客户对你更全面的了解，至少30个字");
		profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.setting_person_edit_finish));
		// Returning true marks a hardware Enter key event as handled. Soft-keyboard actions, which
		// come with a null event, return false and get default handling.
		person_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// soft keyboard actions arrive without a key event
				return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
			}
		});
		text_number.setVisibility(View.GONE);
		// If the arguments bundle is missing or reading it throws, the exception is swallowed and
		// the field keeps its empty text.
		try {
			String data = getArguments().getString("person_introduction");
			person_name.setText(data);
		} catch (Exception e) {
		}
	}

	@InV(name = "title")
	TextView title;

	@InV(name = "person_name")
	EditText person_name;

	@InV(name = "text_number")
	TextView text_number;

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
		int viewId = v.getId();
		if (viewId == R.id.profole_return) {
			closeActivity();
			return;
		}
		// Runs only after the return branch has exited, so only the non-return path goes through
		// ViewHelper.disableBriefly.
		ViewHelper.disableBriefly(v);
		if (viewId == R.id.profile_ok) {
			saveSignature();
		}

	}

	private void saveSignature() {
		currentName = person_name.getText() + "";
		// Empty input shows a toast and returns, and it is checked before the length rule so each
		// case gets its own message.
		if (currentName == null || "".equals(currentName)) {
			toast(rootActivity, "请输入个人简介");
			return;
		}

		// length() counts UTF-16 units, so 29 Chinese characters are rejected and 30 are accepted.
		if (currentName.length() < 30) {
			toast(rootActivity, "描述详细有助于客户对你更全面的了解，至少30个字");
			return;
		}
		Intent data = new Intent();
		// The caller must read "personSignature", not the "person_introduction" key used for the
		// prefill.
		data.putExtra("personSignature", currentName);
		// The result is set on attachActivity before finishing it, so the caller sees RESULT_OK
		// with the text.
		attachActivity.setResult(Activity.RESULT_OK, data);
		attachActivity.finish();
	}

	private void closeActivity() {
		rootActivity.finish();
	}

	public String currentName = "";
}
