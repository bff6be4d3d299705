package cn.com.dalrelix.zalnetix.productor.aatest;

import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SearchControlActivity;
import cn.com.dalrelix.zalnetix.productor.fuction.search.BranchChooseFilterSearchFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.search.CreateProductChooseCompanySearchFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.search.FundAutomicChooseSearchFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.search.MdlPdtMainChooseLayoutSearchFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.search.MdlPdtMainPrductorSearchFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

/**
 * 产品搜索界面：上方搜索框，下方按 FRAGMENT_INDEX 显示的搜索页，启动时的 extras 作为搜索页的参数
 */
public class MdlPdtMainPrductorSearchFragmentActivity extends SearchControlActivity {

    public static String FRAGMENT_INDEX = "MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT.INDEX";

    /**
     * 0 is also the default when the extra is missing.
     */
    public static final int mdlPdtMainPrductorSearchFragment_index = 0;
    public static final int mdlPdtMainChooseLayoutSearchFragment_index = 1;
    public static final int fundAutomicChooseSearchFragment_index = 2;
    public static final int createProductChooseCompanySearchFragment_index = 3;
    public static final int branchChooseFilterSearchFragment_index = 4;

    /**
     * Returns the fragment class for the current index, or null for a value outside 0 to 4.
     */
    @Override
    public Class<? extends RefreshFragment> initReplaceFragment() {
        int INDEX = this.getIntent().getIntExtra(FRAGMENT_INDEX, mdlPdtMainPrductorSearchFragment_index);
        Class<? extends RefreshFragment> clazz = null;
        switch (INDEX) {
            case mdlPdtMainPrductorSearchFragment_index:
                clazz = MdlPdtMainPrductorSearchFragment.class;
                break;
            case mdlPdtMainChooseLayoutSearchFragment_index:
                clazz = MdlPdtMainChooseLayoutSearchFragment.class;
                break;
            case fundAutomicChooseSearchFragment_index:
                clazz = FundAutomicChooseSearchFragment.class;
                break;
            case createProductChooseCompanySearchFragment_index:
                clazz = CreateProductChooseCompanySearchFragment.class;
                break;
            case branchChooseFilterSearchFragment_index:
                clazz = BranchChooseFilterSearchFragment.class;
                break;
            default:
                break;
        }
        return clazz;
    }

    /**
     * The branch search gets the office hint; the other searches the product hint.
     */
    @Override
    public void setSearchHintText(TextView seach_editText) {
        int INDEX = this.getIntent().getIntExtra(FRAGMENT_INDEX, mdlPdtMainPrductorSearchFragment_index);
        int hint = INDEX == branchChooseFilterSearchFragment_index ? R.string.fragment_searcch_office_title : R.string.fragment_search_product;
        seach_editText.setHint(RootApplication.getRootApplication().getResources().getString(hint));
    }

}
