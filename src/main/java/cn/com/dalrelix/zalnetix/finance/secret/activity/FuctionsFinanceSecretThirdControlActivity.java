/*
 * Picks one feature screen from an integer code in the launching intent and shows it as the
 * activity's whole content. onCreate reads the code, maps it through a switch to a fragment class,
 * and either reuses a fragment already registered under that class's simple name or creates a new
 * one with the intent extras as its arguments. It then replaces the content container with that
 * fragment under the same tag. Using one tag for both the lookup and the transaction lets a
 * fragment restored after recreation be reused instead of duplicated. A code with no matching case
 * attaches nothing.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.FinancialCalculatorFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinanceBestFundsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinanceNestFundsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinancePlanHistorySimuklateFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinanceProductsSpecialViewFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FuctionInvestmentPortfolioDetailsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FuctionInvestmentPortfolioFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FuctionInvestmentProductorDetailsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FundMannageFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FundsProductInfoFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.HistorySimuklateFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.TemplateNOCompleteFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.TreamsureFullReportFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.TreasureSelectProductFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthRecipeFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.EditProfessionFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.HomePageProductWeanInfoFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.HomePageWeanAccoutInfoFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.HomepageProductWarnFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AddAllProductsActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorDetailInFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AllProperyListFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.BuyBankProductFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.EaringsHistoryFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.OptionalProductFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.ProductAlertSettingFragment;

/**
 * 第三金融秘 功能的
 * 根据 FRAGMENT_INDEX 显示对应的功能页面
 */
public class FuctionsFinanceSecretThirdControlActivity extends FinanceSecretFragmentActivity
{

    /**
     * Resolves the code to a fragment and commits it. Every case follows the same lookup-or-create
     * pattern and differs only in the fragment class, and so in the tag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The superclass call must come first. In a support FragmentActivity the fragment manager
        // restores previously added fragments during super.onCreate, so the findFragmentByTag
        // calls below can only see them after it returns.
        super.onCreate(savedInstanceState);
        // The key is a plain string literal, so a caller must put the code under exactly this
        // name. When the extra is absent, the default 0 matches no case below and no fragment is
        // attached.
        int INDEX = this.getIntent().getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0);
        
        Fragment fragment = null;
        String name = null;
        // type is only a copy of INDEX. The switch has no default branch, so any value outside the
        // listed codes, such as 0 or 1108, leaves both fragment and name null.
        int type = INDEX;
        switch (type) 
        {
            case 1105://巢基金
                // The tag is the class's simple name, here "FinanceNestFundsFragment". The same
                // string is passed to replace below, which is what lets this lookup find the
                // instance on a later onCreate.
                name = FinanceNestFundsFragment.class.getSimpleName();
                // This is non-null only when the manager already holds a fragment with this tag,
                // typically one restored after a configuration change. That instance is reused as
                // it is.
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FinanceNestFundsFragment();
                    // Arguments are set only on a newly created fragment, because a restored one
                    // already carries the arguments it was saved with. The whole extras bundle,
                    // including the code itself, becomes the arguments; if the intent has no
                    // extras, this is null.
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            // Example: an intent carrying 1102 creates TreamsureFullReportFragment on the first
            // launch. After a rotation, the lookup finds the restored instance tagged
            // "TreamsureFullReportFragment" and reuses it, so only one copy sits in the container.
            case 1102:
                name = TreamsureFullReportFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new TreamsureFullReportFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 1103: //财富食谱
                name = WealthRecipeFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new WealthRecipeFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 1106://最佳理财
                name = FinanceBestFundsFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FinanceBestFundsFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 1104://选产品（收藏夹）
                name = OptionalProductFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new OptionalProductFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 1113://银行产品
                name = BuyBankProductFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new BuyBankProductFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 1109://预警产品列表
                name = ProductAlertSettingFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new ProductAlertSettingFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 1110://收益历史
                name = EaringsHistoryFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new EaringsHistoryFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 1111://全部资产列表
                name = AllProperyListFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new AllProperyListFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 3111://我的历史模拟
            	// Cases 3111 and 3115 read extras through this.getIntent(), which returns the same
            	// intent as the bare getIntent() used in the other cases.
            	name = HistorySimuklateFragment.class.getSimpleName();
            	fragment = getSupportFragmentManager().findFragmentByTag(name);
            	if (fragment == null) 
            	{
            	    fragment = new HistorySimuklateFragment();
            	    fragment.setArguments(this.getIntent().getExtras());
            	}
            	break;
            case 3115://模拟计划的
            	name = FinancePlanHistorySimuklateFragment.class.getSimpleName();
            	fragment = getSupportFragmentManager().findFragmentByTag(name);
            	if (fragment == null) 
            	{
            	    fragment = new FinancePlanHistorySimuklateFragment();
            	    fragment.setArguments(this.getIntent().getExtras());
            	}
            	break;
            case 1112://添加初始化的时候查的产品列表（之前)
            	// Code 1112 assigns AddAllProductsActivity to the Fragment variable, so that class
            	// is a Fragment subclass. Its simple name becomes the tag, as in every other case.
            	name = AddAllProductsActivity.class.getSimpleName();
            	fragment = getSupportFragmentManager().findFragmentByTag(name);
            	if (fragment == null) 
            	{
            	    fragment = new AddAllProductsActivity();
            	    fragment.setArguments(getIntent().getExtras());
            	}
            	break;
            case 1114:
            	//首页摇钱树产品--信息查看(我的产品)
            	name = HomePageWeanAccoutInfoFragment.class.getSimpleName();
            	fragment = getSupportFragmentManager().findFragmentByTag(name);
            	if (fragment == null) 
            	{
            	    fragment = new HomePageWeanAccoutInfoFragment();
            	    fragment.setArguments(getIntent().getExtras());
            	}
            	break;
            // Cases without a trailing comment, such as 1115, follow the same pattern. The code
            // only selects which fragment class is hosted.
            case 1115:
                name = HomepageProductWarnFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new HomepageProductWarnFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 1117:
            	//代客理财产品选择
            	name = TreasureSelectProductFragment.class.getSimpleName();
            	fragment = getSupportFragmentManager().findFragmentByTag(name);
            	if (fragment == null) 
            	{
            	    fragment = new TreasureSelectProductFragment();
            	    fragment.setArguments(getIntent().getExtras());
            	}
            	break;
            case 1127:
            	//首页摇钱树产品(定期定制)
            	name = HomePageProductWeanInfoFragment.class.getSimpleName();
            	fragment = getSupportFragmentManager().findFragmentByTag(name);
            	if (fragment == null) 
            	{
            	    fragment = new HomePageProductWeanInfoFragment();
            	    fragment.setArguments(getIntent().getExtras());
            	}
            	break;
            case 1123:
                name = AdvisorDetailInFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new AdvisorDetailInFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 2110:
            	//模版未完成
            	name = TemplateNOCompleteFragment.class.getSimpleName();
            	fragment = getSupportFragmentManager().findFragmentByTag(name);
            	if (fragment == null) 
            	{
            	    fragment = new TemplateNOCompleteFragment();
            	    fragment.setArguments(getIntent().getExtras());
            	}
            	break;
            case 3119:
                name = FuctionInvestmentPortfolioFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FuctionInvestmentPortfolioFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 3120:
                name = FuctionInvestmentPortfolioDetailsFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FuctionInvestmentPortfolioDetailsFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 3127:
                name = FundMannageFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FundMannageFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 3122:
                name = FinanceProductsSpecialViewFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FinanceProductsSpecialViewFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 3123:
                name = EditProfessionFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new EditProfessionFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 3133:
                name = FuctionInvestmentProductorDetailsFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FuctionInvestmentProductorDetailsFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            // Code 1107 comes after the 3xxx codes, but case order does not matter here because
            // every case ends in break.
            case 1107://基金详情
                name = FundsProductInfoFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FundsProductInfoFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
            case 3124:
                // This is the last case. A new code needs its own case with a distinct fragment
                // class, since two codes sharing a class would share a tag and one screen's lookup
                // would return the other's fragment.
                name = FinancialCalculatorFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) 
                {
                    fragment = new FinancialCalculatorFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
        }
        // Every matching case sets name and fragment together, so both are null only for an
        // unmatched code. replace removes whatever fragment sits in android.R.id.content, the
        // activity's root content frame, and adds this one under the tag name. commit schedules
        // the transaction to run later on the main thread rather than immediately.
        if(fragment != null && name != null)
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, name)
                .commit();
    }

    
}
