package cn.com.dalrelix.JinKuAgency.fuction.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupEmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 意见反馈：输入内容后提交（/api/UserCommonts/GetSaveUserComment）
 */
public class FeedBackFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;
	@InV(id = R.id.profile_ok, on = true)
	TextView profile_ok;
	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.content)
	EditText content;
	@InV(id = R.id.text_number)
	TextView text_number;

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_eidt_personal_signature, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		title.setText("意见反馈");
		profile_ok.setText("提交");
		text_number.setVisibility(View.GONE);
		content.setFilters(new InputFilter[0]); // the layout caps the signature at 30; feedback is taken whole
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.profole_return:
				getActivity().finish();
				break;
			case R.id.profile_ok:
				submitComment();
				break;
			default:
				break;
		}
	}

	private void submitComment() {
		String text = "" + content.getText();
		if (text.trim().length() == 0) {
			toast(rootActivity, "请输入反馈内容");
			return;
		}
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (userModel == null) {
			return;
		}
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("id", userModel.getId());
		commonSender.setParam("userType", ViewHelper.getRegisterTypeLabel());
		commonSender.setParam("comments", text);
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(commonSender);
		request.code = RootApplication.getFingerPrint();
		new GroupEmptyCommonLoginedNetRecevier().netGetSaveUserComment(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int urlId, String codeText, T response) {
		super.onResponse(urlId, codeText, response);
		if (urlId == GroupEmptyCommonLoginedNetRecevier.requestGetSaveUserComment
				&& response instanceof GroupEmptyCommonLoginedNetRecevier) {
			toast(rootActivity, "感谢您的反馈");
			rootActivity.finish();
		}
	}
}
