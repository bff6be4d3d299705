/*
 * Edits the current user's personal signature and keeps a live count of characters left out of 30.
 * initViews wires the views, consumes Enter key events from the keyboard, and prefills the field
 * from the PersonalSignatureFragment_init_Optional argument. Confirming sends the id, register
 * type label and text as a logged-in request. When the save reply arrives, an
 * UpdateUserInfoRootEvent is sent through the application. The text then goes back under
 * PersonalSignatureFragment_Result with RESULT_OK, and the activity finishes.
 */
package cn.com.dalrelix.JinKuAgency.fuction.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 修改/设置 个性签名
 *
 */
public class PersonalSignatureFragment extends GroupFinanceSecretFragment implements View.OnClickListener{
	public static final String PersonalSignatureFragment_init_Optional = "PersonalSignatureFragment_init_Optional";
	public static final String PersonalSignatureFragment_Result = "PersonalSignatureFragment_Result";
	
	@InV(id=R.id.profole_return)
	LinearLayout profole_return;
	@InV(id = R.id.profile_ok, on = true)
	TextView profile_ok;
	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.content)
	EditText content;
	/**
	 * Shows how many of the 30 characters remain, refreshed in afterTextChanged.
	 */
	@InV(id = R.id.text_number)
	TextView text_number;
	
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
		final View rootView = inflater.inflate(R.layout.fragment_eidt_personal_signature,  container, false);
        return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}

	private void initViews() {
		title.setText("编辑"+getString(R.string.label_personal_signature));
		profile_ok.setText("确定");
		profole_return.setOnClickListener(this);
		
		// Editor actions can arrive with a null KeyEvent, so the event is checked before its key
		// code is read.
		content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //其中的actionId  就是点击键盘的按钮  判断是哪一个按钮然后进行操作
                //若想监听 虚拟键盘的回车事件（一般都是“发送”或者“回车”）,这么做：
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true; //我们需要的是屏蔽回车键的事件，所以直接返回true
                }//当然返回false是不能控制 键盘的回车键
                return false;
            }
        });
		
		content.addTextChangedListener(new TextWatcher() {
			private int textLength;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				//s为改变前的字符串。s表示在start的位置的count个字符被after个文本为新的字符	
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//s为改变之后的字符串，这样就可以获取输入框变化后的内容了
				if (CommonUtils.isNotEmpty(""+content.getText())) {
		            // The remaining count is 30 minus the current length; for example, 12
		            // characters typed shows 18.
		            int MAX_LENGTH = 30;
		            textLength = content.getText().toString().length();
		            text_number.setText(""+(MAX_LENGTH-textLength));
				}else {
					// An empty field shows the full 30 as remaining.
					text_number.setText("30");
				}
				
			}
		});
		String initWords = getArguments().getString(PersonalSignatureFragment_init_Optional);
		if (initWords != null && !"".equals(initWords)) {
			ViewHelper.setTextOrEmpty(content, initWords);
			// Puts the cursor after the prefilled text so that typing continues it.
			content.setSelection(content.length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profole_return:
			goBack();
			break;
		case R.id.profile_ok:
			submitSignature();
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
	 * Holds the submitted text from submitSignature until onResponse puts it into the result
	 * intent.
	 */
	String text;
	private void submitSignature() {
		// Concatenating with an empty string turns the Editable into a String. An empty result, or
		// the literal text null, counts as no input and shows a prompt.
		text = "" + content.getText();
		if (text == null || text.equals("null") || text.equals("")) {
			text = "";
			toast(rootActivity, "请输入个性签名");
			return;
		}
	    final UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
	    if (userModel == null) {
			return;
		}
	    // The register type label is sent as userType alongside the user id and the signature.
	    String type = ViewHelper.getRegisterTypeLabel();
	    if (true) {
	    	CommonSender commonSender = new CommonSender();
		    commonSender.setParam("id", userModel.getId());
		    commonSender.setParam("userType", type);
		    commonSender.setParam("personalSignature", text);
	    	String code = RootApplication.getFingerPrint();
	    	BeanLoginedRequest<CommonSender> commonRequest = new BeanLoginedRequest<CommonSender>(commonSender);
	    	commonRequest.code = code;
			new EmptyCommonLoginedNetRecevier().netSavePersonalSignature(rootActivity, commonRequest, PersonalSignatureFragment.this);
		}
	}
	
	@Override
	public <T> void onResponse(int urlId, String codeText, T response) {
		super.onResponse(urlId, codeText, response);
		if (urlId == EmptyCommonLoginedNetRecevier.requestSavePersonalSignature && response instanceof EmptyCommonLoginedNetRecevier) {
			// An UpdateUserInfoRootEvent built with an empty string is sent through the
			// application before the result is set and the activity finishes.
			FinanceSecretApplication.mApplication.sendRootEvent(new UpdateUserInfoRootEvent(""));
			Intent intent = new Intent();
			intent.putExtra(PersonalSignatureFragment_Result, text);
			rootActivity.setResult(Activity.RESULT_OK, intent);
			rootActivity.finish();
		}
	}
	
	private void goBack() {
		// Back finishes the activity without setting any result from this fragment.
		getActivity().finish();
	}
}
