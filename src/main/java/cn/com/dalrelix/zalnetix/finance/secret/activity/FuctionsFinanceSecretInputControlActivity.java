package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorInvestTemplateTypeInputFragment;

/**
 * 输入金融秘 功能的: pages with text input (windowSoftInputMode adjustResize), FRAGMENT_INDEX 3112
 * is the investment template editor.
 */
public class FuctionsFinanceSecretInputControlActivity extends FinanceSecretFragmentActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int INDEX = this.getIntent().getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0);
        Fragment fragment = null;
        String name = null;
        switch (INDEX)
        {
            case 3112://投资模板
                name = AdvisorInvestTemplateTypeInputFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                {
                    fragment = new AdvisorInvestTemplateTypeInputFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;
        }
        if (fragment != null && name != null)
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, name)
                .commit();
    }
}
