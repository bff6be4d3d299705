/*
 * Edits a FinaceExaminationEntity passed in the intent extras across four page fragments and hands
 * it back to the caller as an activity result. onCreate reads the entity, the starting page and a
 * posinn value, builds the pager and both indicators, and opens the requested page; fragments can
 * read these back through getInfo, getPosition and getCurrent. Both the return and the confirm
 * button first pass info to every ExaminationListener fragment, then put it in the result under
 * change_data_Result.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LineItemIndicator;
import cn.com.dalrelix.zalnetix.finance.secret.widget.TableTabPageIndicator;
import cn.com.dalrelix.zalnetix.finance.secret.widget.TriangleItemIndicator;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExaminationListener;
import unnamed.FragmentTabAdapter;
import unnamed.ViewInjector2;

/** 
 * 填写综合信息界面
 * 财富诊断
 */
public class WealthExamInputNumberActivity extends FinanceSecretFragmentActivity implements OnClickListener {
	/**
	 * Tab titles, in the same order as the fragments added in setupViewPager: assets, debt,
	 * monthly income, monthly spending.
	 */
	private static final String[] TITLE = { "资产", "负债", "月收入", "月支出" };

	/**
	 * 综合数据存储
	 */
	public static final String PAMAS_Info = "WealthExamInputNumberActivity";
	/**
	 * 当前选中Item
	 */
	public static final String Current_item = "Current_item";
	/**
	 * posinn Item
	 */
	public static final String posinn_item = "posinn_item";
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "profile_ok", on = true)
	TextView profile_ok;
	@InV(name = "title")
	TextView title;
	@InV(name = "viewpager_input")
	ViewPager viewpager_input;
	@InV(name = "indicator")
	TableTabPageIndicator indicator;
	@InV(name = "idTrItem")
	TriangleItemIndicator idTrItem;
	@InV(name = "idLineItem")
	LineItemIndicator idLineItem;
	private List<Fragment> fragmentList;
	private String type;
	private FragmentTabAdapter adapter;
	/*全局要保存的数据*/
	public FinaceExaminationEntity info;
	/**
	 * Page to open first; 0 when the extra is absent.
	 */
	private int current=0;
	/**
	 * posinn extra, -1 when absent; only read back through getPosition.
	 */
	private int posion=-1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflater = this.getLayoutInflater();
		View rootView = layoutInflater.inflate(R.layout.fragment_wealthexam_input, null);
		setContentView(rootView);
		ViewInjector2.getInstance().inject(this, rootView, R.id.class);
		Bundle bundle = this.getIntent().getExtras();
		info = (FinaceExaminationEntity) bundle.get(PAMAS_Info);
		current=bundle.getInt(Current_item, 0);
		posion=bundle.getInt(posinn_item, -1);
		// With no entity the pager, the return listener and the confirm text are all skipped,
		// leaving an empty screen.
		if (info == null)
			return;
		setupViewPager();
		// Must follow setupViewPager, since the pager has no adapter before it.
		viewpager_input.setCurrentItem(current);
		profile_ok.setText("诊断");
	}

	/* 初始化ViewPager */
	private void setupViewPager() {
		profole_return.setOnClickListener(this);
		// INVISIBLE keeps the title hidden but keeps its layout space.
		title.setVisibility(View.INVISIBLE);
		fragmentList = new ArrayList<Fragment>();
		Fragment propertyFragment = new InputNumberPropertyFragment();
		fragmentList.add(propertyFragment);
		Fragment debtFragment = new InputNumberDebtFragment();
		fragmentList.add(debtFragment);
		Fragment incomFragment = new InputNumberIncomFragment();
		fragmentList.add(incomFragment);
		Fragment costFragment = new InputNumberCostFragment();
		fragmentList.add(costFragment);
		adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentList, TITLE);
		viewpager_input.setAdapter(adapter);
		// A limit of 4 with four pages keeps every input fragment alive while switching tabs.
		viewpager_input.setOffscreenPageLimit(4);
		indicator.setViewPager(viewpager_input);
		// Registered on the indicator after setViewPager binds it; its scroll callbacks move both
		// the line and the triangle indicator together.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				idLineItem.onPageScrolled(position, positionOffset);
				idTrItem.onPageScrolled(position, positionOffset);
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.profole_return) {
			saveAndFinish();
		} else if (v.getId() == R.id.profile_ok) {
			confirmAndFinish();
		}
	}

	/**确定*/
	private void confirmAndFinish() {
		// Fragments get info through onResult before it is put into the result, so whatever they
		// do there happens first.
		syncInfoToFragments();
		Intent intent = new Intent();
		Bundle data = new Bundle();
		data.putSerializable("change_data_Result", info);
		intent.putExtras(data);
		// This flag is the only difference from saveAndFinish; both return RESULT_OK with the same
		// entity.
		intent.putExtra("shouldExeZhenDuan", true);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**保存并返回*/
	private void saveAndFinish() {
		syncInfoToFragments();
		Intent intent = new Intent();
		Bundle data = new Bundle();
		data.putSerializable("change_data_Result", info);
		intent.putExtras(data);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**获得当前综合对象*/
	public FinaceExaminationEntity getInfo() {
		// Reads info under the activity lock, the same monitor used by the other synchronized
		// blocks on this activity.
		synchronized (this) {
			return this.info;
		}
	}

	public int getPosition()
	{
		return posion;
	}

	public int getCurrent()
	{
		return current;
	}

	/**当收集到的数据之后，要推送至各个分支fragment*/
	private void syncInfoToFragments() {
		// Reads the fragments from the adapter built from fragmentList rather than from the
		// fragment manager; only ExaminationListener fragments are called.
		List<Fragment> fragments = adapter.getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (fragment instanceof ExaminationListener) {
				((ExaminationListener) fragment).onResult(info);
			}
		}
	}
}
