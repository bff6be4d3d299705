/*
 * Chooses the fragment for the search host from the intent. An absent or 0 FRAGMENT_INDEX gives
 * DatasRefreshFragment. Any other value gives null, so no fragment is added.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

public  class SearchFragmentControlActivity extends SearchControlActivity {
	/**
	 * 打开界面模式
	 */
	public static String FRAGMENT_INDEX = "SearchFragmentControlActivity.FRAGMENT.INDEX";

	/**
	 * 需要打开的fragment
	 */
	public static int searchFragment = 0;

	@Override
	protected Class<? extends RefreshFragment> initReplaceFragment() {
		int currentSearchFragment = getIntent().getIntExtra(SearchFragmentControlActivity.FRAGMENT_INDEX, 0);
		if (currentSearchFragment != 0)
			return null;
		return DatasRefreshFragment.class;

	}
	
}
