/*
 * Base for fragments hosted by SearchControlActivity: subclasses supply onRefresh, and onCancel
 * returns true so Cancel closes the host.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;

/**
 * 一个简单实现了 RefreshListener 接口的Fragment
 * 
 */
public abstract class RefreshFragment extends FinanceSecretFragment implements SearchControlActivity.RefreshListener {

	@Override
	public abstract void onRefresh(String key);

	@Override
	public boolean onCancel() {
		return true;
	}
}
