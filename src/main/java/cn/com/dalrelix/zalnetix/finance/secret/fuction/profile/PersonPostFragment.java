/*
 * Lets a logged-in user edit their job title. The title field is filled from the cached current
 * user with the cursor placed at the end. Pressing finish sends the user id, a user type label and
 * the typed title. onResponse copies currentPost, which was set at save time, into the cached
 * user, stores it and closes the host activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class PersonPostFragment extends FinanceSecretFragment implements OnClickListener {

	@InV(name = "title")
	TextView title;
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "profile_ok", on = true)
	TextView profile_ok;
	
	@InV(name = "person_post")
	EditText person_post;
	
	private UserModel usermodel;
	public static final int PersonFragment_city_request = 1001;
	public static final int PersonFragment_location_request = 1002;

	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_input_post, container, false);
	};
	public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		loadPostTitle();
	};

	private void loadPostTitle() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.business_post));
		// The return below comes before the finish label is set, so with no current user that
		// label keeps its layout text.
		usermodel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (usermodel == null) {
			return;
		}
		
		ViewHelper.setTextOrEmpty(person_post, usermodel.title);
		// The stored title seeds currentPost before any save.
		currentPost = usermodel.title;
		if (usermodel.title != null) {
			int length = usermodel.title.length();
			if (length < 0) {
				length = 0;
			}
			// This puts the cursor after the existing text so typing continues at its end.
			person_post.setSelection(length);
		}
		
		profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.setting_person_edit_finish));
	}

	public void onStart() {
		super.onStart();
	};

	public void onStop() {
		super.onStop();
	};


	public void onDestroy() {
		super.onDestroy();
	};

	public void onClick(View v) {
		int vid = v.getId();
		// Closing needs no login, while saving first checks that a user is logged in.
		if (vid == R.id.profole_return) {// 退出当前界面
			finishActivity();
		} else {
			if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
					|| FinanceSecretApplication.getmApplication()
							.getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
				// 首先检测登陆
				startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			} else {
				ViewHelper.disableBriefly(v);
				if (vid == R.id.profile_ok) {// 保存编辑的职位
					savePostTitle();
				} 
			}
		}
	};

	/**
	 * Written only when saving and read by onResponse, so an edit made while the request is in
	 * flight does not change the title that gets cached.
	 */
	public String currentPost = "";
	private void savePostTitle() {
		
		currentPost = person_post.getText() + "";
		
		// Appending "" means the text is never null; an empty title shows a prompt and nothing is
		// sent.
		if (currentPost == null || "".equals(currentPost)) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_person_input_post));
		} else {
			UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if (currentUser == null) {return;}
			
			// The label comes from ViewHelper and is sent unchanged as userType.
			String registerTypeLabel = ViewHelper.getRegisterTypeLabel();
			
			CommonSender sender = new CommonSender();
			sender.setParam("id", currentUser.getId());
			sender.setParam("userType", registerTypeLabel);
			sender.setParam("title", currentPost);
			
			String sessionId = RootApplication.getFingerPrint();
			final BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
			request.code = sessionId;
			new EmptyCommonLoginedNetRecevier().netSaveUserTitle(rootActivity, request, this);
		}
	}

	@Override
	public <T> void onResponse(int requestCode, String requestString,
			T responseString) {
		super.onResponse(requestCode, requestString, responseString);
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (joleControlModel == null
				|| joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
			// 未登录
			return;
		}
		
		UserModel userModel = joleControlModel.getCurrentUser();
		if (userModel == null) {return;}
		
		userModel.title = currentPost;
		UserInfoUpdater.updateCachedUser();
		finishActivity();
		
	}
	
	private void finishActivity() {
		rootActivity.finish();
	}

}
