/*
 * Edits the current user's introduction text. The field is prefilled from the argument stored
 * under NoteSettingFragment_init_Optional. The confirm button sends the text with the user id as a
 * logged-in request. When the save reply arrives, the text goes back to the calling activity under
 * NoteSettingFragment_Result with RESULT_OK, and that activity finishes.
 */
package cn.com.dalrelix.JinKuAgency.fuction.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class NoteSettingFragment extends GroupFinanceSecretFragment implements View.OnClickListener{
	/**
	 * Argument key for the starting text. initViews reads the arguments bundle directly, so the
	 * bundle must be set when this fragment is created.
	 */
	public static final String NoteSettingFragment_init_Optional = "NoteSettingFragment_init_Optional";
	public static final String NoteSettingFragment_Result = "NoteSettingFragment_Result";
	
	@InV(id=R.id.profole_return)
	LinearLayout profole_return;
	@InV(id = R.id.profile_ok, on = true)
	TextView profile_ok;
	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.content)
	EditText content;
	
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_eidt_note,  container, false);
        return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}

	private void initViews() {
		title.setText(getString(R.string.label_note_setting));
		profile_ok.setText("确定");
		profole_return.setOnClickListener(this);
		// A missing or empty starting text leaves the field as inflated from the layout.
		String initWords = getArguments().getString(NoteSettingFragment_init_Optional);
		if (initWords != null && !"".equals(initWords)) {
			ViewHelper.setTextOrEmpty(content, initWords);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profole_return:
			goBack();
			break;
		case R.id.profile_ok:
			submitNote();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Holds the submitted text from submitNote until onResponse puts it into the result intent.
	 */
	String text;
	private void submitNote() {
		// Concatenating with an empty string turns the Editable into a String. An empty result, or
		// the literal text null, counts as no input and shows a prompt instead of sending.
		text = "" + content.getText();
		if (text == null || text.equals("null") || text.equals("")) {
			text = "";
			toast(rootActivity, "请输入个人简介");
			return;
		}
	    // No current user means no id to send, so nothing is submitted.
	    final UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
	    if (userModel == null) {
			return;
		}
	    ViewHelper.getRegisterTypeLabel();
	    if (true) {
			CommonSender commonSender = new CommonSender();
			commonSender.setParam("id", userModel.getId());
			commonSender.setParam("introduction", text);
	    	String code = RootApplication.getFingerPrint();
	    	BeanLoginedRequest<CommonSender> commonRequest = new BeanLoginedRequest<CommonSender>(commonSender);
	    	// The device fingerprint becomes the request code, and the reply comes back to this
	    	// fragment's onResponse.
	    	commonRequest.code = code;
			new EmptyCommonLoginedNetRecevier().netSaveAdvisorIntroduction(rootActivity, commonRequest, NoteSettingFragment.this);
		}
	}
	
	@Override
	public <T> void onResponse(int urlId, String codeText, T response) {
		super.onResponse(urlId, codeText, response);
		// Only the introduction save reply of the expected receiver type sets the result; other
		// responses stop at the superclass.
		if (urlId == EmptyCommonLoginedNetRecevier.requestSaveAdvisorIntroduction && response instanceof EmptyCommonLoginedNetRecevier) {
			Intent intent = new Intent();
			intent.putExtra(NoteSettingFragment_Result, text);
			rootActivity.setResult(Activity.RESULT_OK, intent);
			rootActivity.finish();
		}
	}
	
	private void goBack() {
		// Back finishes the activity without setting any result from this fragment.
		getActivity().finish();
	}
}
