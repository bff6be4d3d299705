package cn.com.dalrelix.JinKuAgency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragmentActivity;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.control.SilentExitLoginTask;
import cn.com.dalrelix.JinKuAgency.fragment.CustomersFragment;
import cn.com.dalrelix.JinKuAgency.fragment.CustomersNoLoginFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UI2_HomeFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UI2_HomeNoLoginFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UI2_PlanningFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UserFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UserNoLoginFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventParams;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeHomeTabRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.NeedLoginRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateApkSuccessRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.event.LoginOutTimeExitSuccessRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.event.LoginOutTimeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.push.StartAppParams;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import unnamed.FileCacheHelper;
import unnamed.FileUriHelper;
import unnamed.TaskFactory;
import unnamed.TaskRunner;

/**
 * 主界面：首页、客户、规划、我的四个标签。登录与未登录时各标签显示不同的Fragment，
 * 登录、退出和登录超时的事件到来时重新装载。
 */
public class GroupFinanceSecretTabActivity extends GroupFinanceSecretFragmentActivity implements View.OnClickListener {

	private static final int[] TAB_ICONS = {R.drawable.main_tab_item_selector_home,
			R.drawable.main_tab_item_selector_customers, R.drawable.main_tab_item_selector_planning,
			R.drawable.main_tab_item_selector_user};
	private static final int[] TAB_TITLES = {R.string.main_tab_home, R.string.main_tab_customers,
			R.string.main_tab_planning, R.string.main_tab_user};

	private View[] tabViews = new View[TAB_ICONS.length];
	private Fragment[] fragments;
	private int currentTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_activity);
		ViewGroup tabs = (ViewGroup) findViewById(R.id.tabs);
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < TAB_ICONS.length; i++) {
			View tab = inflater.inflate(R.layout.main_tab_item, tabs, false);
			((ImageView) tab.findViewById(R.id.iv_tab_icon)).setImageResource(TAB_ICONS[i]);
			((TextView) tab.findViewById(R.id.tv_tab_title)).setText(TAB_TITLES[i]);
			tab.setTag(i);
			tab.setOnClickListener(this);
			tabs.addView(tab);
			tabViews[i] = tab;
		}
		loadFragments();
		selectTab(0);
		openStartParams(getIntent());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		openStartParams(intent);
	}

	@Override
	public void onClick(View v) {
		selectTab((Integer) v.getTag());
	}

	/**
	 * 按当前的登录状态装载各标签的Fragment
	 */
	private void loadFragments() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				transaction.remove(fragment);
			}
		}
		if (needLogin()) {
			fragments = new Fragment[]{new UI2_HomeNoLoginFragment(), new CustomersNoLoginFragment(),
					new UI2_PlanningFragment(), new UserNoLoginFragment()};
		} else {
			fragments = new Fragment[]{new UI2_HomeFragment(), new CustomersFragment(),
					new UI2_PlanningFragment(), new UserFragment()};
		}
		for (int i = 0; i < fragments.length; i++) {
			transaction.add(R.id.realtabcontent, fragments[i]);
			if (i != currentTab) {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commitAllowingStateLoss();
	}

	public void selectTab(int index) {
		currentTab = index;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			tabViews[i].setSelected(i == index);
			if (i == index) {
				transaction.show(fragments[i]);
			} else {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 推送启动时直接打开预约订单列表
	 */
	private void openStartParams(Intent intent) {
		Serializable params = intent == null ? null : intent.getSerializableExtra(StartAppEventParams.instanceStartParams);
		if (params instanceof StartAppParams && ((StartAppParams) params).goReservationList) {
			startActivity(new Intent(this, GroupFinanceSecretSingleTaskControlActivity.class)
					.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 20));
		}
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof LoginRootEvent || event instanceof LoginOutRootEvent) {
			loadFragments();
		} else if (event instanceof LoginOutTimeRootEvent) {
			// 登录超时：先静默清除登录信息，完成后再去登录
			TaskRunner runner = new TaskFactory().createRunner();
			runner.execute(new SilentExitLoginTask(getApplicationContext()), FileCacheHelper.collectCachePaths());
		} else if (event instanceof LoginOutTimeExitSuccessRootEvent) {
			loadFragments();
			startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
		} else if (event instanceof NeedLoginRootEvent) {
			startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
		} else if (event instanceof ChangeHomeTabRootEvent) {
			selectTab(((ChangeHomeTabRootEvent) event).tabIndex);
		} else if (event instanceof UpdateApkSuccessRootEvent) {
			// 新版本的安装包下载完成：交给系统安装
			startActivity(new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					.setDataAndType(FileUriHelper.getUriForFile(this, new File(((UpdateApkSuccessRootEvent) event).savePaths)),
							"application/vnd.android.package-archive"));
		}
	}
}
