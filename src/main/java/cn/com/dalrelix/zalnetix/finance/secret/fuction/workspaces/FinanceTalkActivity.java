/*
 * Hosts three case lists in one frame layout and switches between them with a radio group. It uses
 * show and hide, so each fragment stays attached and keeps its loaded data. An intent carrying a
 * planner id marks the shared view: the tabs and the add menu are hidden, and only the first list
 * is shown, limited to that planner through its arguments. The title menu opens the screen for
 * adding a new talk.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.DensityUtil2;
import unnamed.ViewUtils;

public class FinanceTalkActivity extends CommonFinanceSecretActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private RadioGroup mRadioGroup;
	private String plannerId;
	private FinanceTalkListFragment mFinanceTalkListFragment;
	private FinanceTalkOtherStatusListFragment mOtherStatusListFragment;
	private DraftListFragment mDraftListFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finance_talk);
	}

	@Override
	public void initView() {
		mRadioGroup = (RadioGroup) findViewById(R.id.rg);
		// The first tab starts checked so that it matches the fragment that initData shows first.
		mRadioGroup.check(R.id.rbFinanceTalkList);
	}

	@Override
	public void initData() {
		showTitle("");
		vMenu.setText("");
		Intent intent = getIntent();
		// A null or empty extra means the full view with all three tabs and the add icon.
		plannerId = intent.getStringExtra("EXTRA_KEY_STRING");
		Drawable dRight = rootActivity.getResources().getDrawable(R.drawable.icon_title_add);
		// 20 dp is converted to pixels so the add icon gets a fixed square size on the right side
		// of the menu text.
		int dp20 = DensityUtil2.dip2px(rootActivity, 20f);
		ViewUtils.setCompoundDrawablesWithSize(vMenu, null, null, dRight, null, dp20, dp20);
		mFinanceTalkListFragment = new FinanceTalkListFragment();
		mOtherStatusListFragment = new FinanceTalkOtherStatusListFragment();
		mDraftListFragment = new DraftListFragment();
		// The arguments must be set before the transaction commits, because
		// FinanceTalkListFragment reads the planner id in its initData to choose which request to
		// send.
		if (!TextUtils.isEmpty(plannerId)) { // 所分享过来，是不显示 其他状态的案例
			showTitle("理财说");
			ViewUtils.setVisibility((View) vMenu, View.GONE);
			ViewUtils.setVisibility(mRadioGroup, View.GONE);
			Bundle bundle = new Bundle();
			bundle.putString("EXTRA_KEY_STRING", plannerId);
			mFinanceTalkListFragment.setArguments(bundle);
		}
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// replace clears anything already in the frame, and the two add calls then stack the other
		// fragments in the same container.
		trans.replace(R.id.frameLayout, mFinanceTalkListFragment);
		trans.add(R.id.frameLayout, mOtherStatusListFragment);
		trans.add(R.id.frameLayout, mDraftListFragment);
		// The starting visibility matches the checked first tab. Without the hide calls, all three
		// lists would draw on top of each other.
		trans.show(mFinanceTalkListFragment).hide(mOtherStatusListFragment).hide(mDraftListFragment);
		trans.commit();
	}

	@Override
	public void initListeners() {
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	@Override
	public void onMenuClick() {
		// 去添加理财说
		super.onMenuClick();
		Intent intent = new Intent(rootActivity,
				AddFinanceTalkActivity.class);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// Every transaction shows one fragment and hides the other two. Any checked id other than
		// the two named tabs falls through to the draft list.
		if (checkedId == R.id.rbFinanceTalkList) {
			trans.show(mFinanceTalkListFragment).hide(mOtherStatusListFragment).hide(mDraftListFragment).commit();
		}else if (checkedId == R.id.rbFinanceTalkListOtherStatus) {
			trans.show(mOtherStatusListFragment).hide(mFinanceTalkListFragment).hide(mDraftListFragment).commit();
		} else {
			trans.show(mDraftListFragment).hide(mFinanceTalkListFragment).hide(mOtherStatusListFragment).commit();
		}
	}

}
