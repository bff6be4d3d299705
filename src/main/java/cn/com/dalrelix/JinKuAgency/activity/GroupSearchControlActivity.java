package cn.com.dalrelix.JinKuAgency.activity;

import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CommonRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SearchControlActivity;

/**
 * 客户搜索：按FRAGMENT_INDEX显示搜索结果页，搜索的种类（SearchType）由调用者放在参数里
 */
public class GroupSearchControlActivity extends SearchControlActivity {

	public static final int searchFragment = 0;

	@Override
	protected Class<? extends RefreshFragment> initReplaceFragment() {
		int index = getIntent().getIntExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				searchFragment);
		switch (index) {
			case searchFragment:
				return CommonRefreshFragment.class;
			default:
				return null;
		}
	}
}
