/*
 * Shows a square avatar picked by the application's current platform model and hides the
 * gold/cash-out and star views. Tapping click_LinearLayout starts LoginByVerifyCodeActivity. All
 * setup happens in initViews, which runs only after view injection has filled the annotated
 * fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.RoundedImageView;

import unnamed.ViewInjector2;

public class HeadPortraitFragment extends FinanceSecretFragment implements
		View.OnClickListener {

	@InV(name = "userLoginUri")
	RoundedImageView userLoginUri;

	@InV(name = "click_LinearLayout")
	View click_LinearLayout;

	public HeadPortraitFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_profile_head_portrait,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must come before initViews, which uses both injected fields.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	/**
	 * 初始化ui组件
	 */
	private void initViews() {
		// 隐藏　金币相关与星级评论相关
		getView().findViewById(R.id.vGoldAndCashout).setVisibility(View.GONE);
		getView().findViewById(R.id.ivStar).setVisibility(View.GONE);
		// Neither field is marked on = true, so the click listener is attached here by hand.
		click_LinearLayout.setOnClickListener(this);

		// 设置头像
		CurrentPlatformModel currentPlatform = FinanceSecretApplication
				.getmApplication().getCurrentPlatform();
		// Only FinancialPlanner and FinancialRequirePerson get an image. Any other platform value
		// keeps whatever the layout declares.
		if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {
			// 理财师
			userLoginUri.setImageResource(R.drawable.ui2_pic_user_square);
		} else if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) {
			// 理财人(客户)
			userLoginUri.setImageResource(R.drawable.ui2_pic_client_square);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.click_LinearLayout:
			openLoginActivity();
			break;
		default:
			break;
		}
	}

	private void openLoginActivity() {
		// Starts a plain activity with no request code, so no result comes back to this fragment.
		Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
