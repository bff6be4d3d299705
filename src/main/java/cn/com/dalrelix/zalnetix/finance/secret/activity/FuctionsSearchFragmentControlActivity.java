/*
 * Tells the search screen base class which result list fragment to host and which hint to show.
 * Both are chosen by one integer code carried in the intent under FRAGMENT_INDEX.
 * initReplaceFragment maps the code to a RefreshFragment subclass, and setSearchHintText maps the
 * same code to a string resource. Both read the extra with the same default, 0, so the hosted
 * fragment and the hint always match. Callers launch with one of the five *_index constants.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.FuctionsAcountProductAddDatasRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.FuctionsDatasRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.FuctionsProgrammeProductAddDatasRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.FuctionsWarnProductAddDatasRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.SearchEarnRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SearchControlActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class FuctionsSearchFragmentControlActivity extends SearchControlActivity {
    
    /**
     * Key of the intent extra that holds the code. Both methods below read it.
     */
    public static String FRAGMENT_INDEX = "SearchFragmentControlActivity.FRAGMENT.INDEX";
    
    /**
     * Codes 0 to 4 are used as the case labels below. 0 is also the default when the extra is
     * absent, so a plain launch hosts FuctionsDatasRefreshFragment.
     */
    public static final int fuctionsDatasRefreshFragment_index = 0;
    public static final int fuctionsAcountProductAddDatasRefreshFragment_index = 1;
    public static final int fuctionsWarnProductAddDatasRefreshFragment_index = 2;
    public static final int SearchEarnRefreshFragment_index = 3;
    public static final int fuctionsProgrammeProductAddDatasRefreshFragment_index = 4;

    /**
     * Returns the class, not an instance. A code outside 0 to 4 falls to the empty default branch
     * and returns null.
     */
    @Override
    public Class<? extends RefreshFragment> initReplaceFragment() {
        int INDEX = this.getIntent().getIntExtra(FRAGMENT_INDEX, fuctionsDatasRefreshFragment_index);
        Class<? extends RefreshFragment> clazz = null;
        switch (INDEX) {
            case fuctionsDatasRefreshFragment_index:
                clazz = FuctionsDatasRefreshFragment.class;
                break;
            case fuctionsAcountProductAddDatasRefreshFragment_index:
                clazz = FuctionsAcountProductAddDatasRefreshFragment.class;
                break;
            case fuctionsWarnProductAddDatasRefreshFragment_index:
                clazz = FuctionsWarnProductAddDatasRefreshFragment.class;
                break;
            case SearchEarnRefreshFragment_index:
                clazz = SearchEarnRefreshFragment.class;
                break;
            case fuctionsProgrammeProductAddDatasRefreshFragment_index:
                clazz = FuctionsProgrammeProductAddDatasRefreshFragment.class;
                break;
            default:
                break;
        }
        return clazz;
    }

    @Override
    public void setSearchHintText(TextView seach_editText) {
        // Example: code 3 gives the fragment_search_plan hint, while 0, 1, 2 and 4 all give
        // fragment_search_product. An unknown code skips setHint, so the field keeps its existing
        // hint.
        int INDEX = this.getIntent().getIntExtra(FRAGMENT_INDEX, fuctionsDatasRefreshFragment_index);
        String value = null;
        switch (INDEX) {
            case fuctionsDatasRefreshFragment_index:
                value = RootApplication.getRootApplication().getResources().getString(R.string.fragment_search_product);
                seach_editText.setHint(value);
                break;
            case fuctionsAcountProductAddDatasRefreshFragment_index:
                value = RootApplication.getRootApplication().getResources().getString(R.string.fragment_search_product);
                seach_editText.setHint(value);
                break;
            case fuctionsWarnProductAddDatasRefreshFragment_index:
                value = RootApplication.getRootApplication().getResources().getString(R.string.fragment_search_product);
                seach_editText.setHint(value);
                break;
            case SearchEarnRefreshFragment_index:
                value = RootApplication.getRootApplication().getResources().getString(R.string.fragment_search_plan);
                seach_editText.setHint(value);
                break;
            case fuctionsProgrammeProductAddDatasRefreshFragment_index:
                value = RootApplication.getRootApplication().getResources().getString(R.string.fragment_search_product);
                seach_editText.setHint(value);
                break;
            default:
                break;
        }
    }

}
