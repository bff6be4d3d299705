package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinaceReviewsResultThreeFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinancialPlanFragment;

/**
 * 单实例金融秘 功能的 (launchMode singleTask)
 * 根据 FRAGMENT_INDEX 显示对应的功能页面; a new intent to the running instance shows its page again.
 */
public class FuctionsFinanceSecretSingleTaskControlActivity extends FinanceSecretFragmentActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showFragmentForIntent(getIntent(), false);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        showFragmentForIntent(intent, true);
    }

    private void showFragmentForIntent(Intent intent, boolean fresh)
    {
        int INDEX = intent.getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0);
        Fragment fragment = null;
        String name = null;
        switch (INDEX)
        {
            case 1126://客户的理财方案
                name = FinancialPlanFragment.class.getSimpleName();
                fragment = fresh ? null : getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                    fragment = new FinancialPlanFragment();
                break;
            case 3136://风险测评结果（聊天）
                name = FinaceReviewsResultThreeFragment.class.getSimpleName();
                fragment = fresh ? null : getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                    fragment = new FinaceReviewsResultThreeFragment();
                break;
        }
        if (fragment != null && name != null)
        {
            if (fragment.getArguments() == null)
                fragment.setArguments(intent.getExtras() == null ? new Bundle() : intent.getExtras());
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, name)
                .commitAllowingStateLoss();
        }
    }
}
