package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.AnimationFragment;

/**
 * 动画金融秘 功能的: 财务体检 waits on the report with AnimationFragment (FRAGMENT_INDEX 3114).
 */
public class FuctionsFinanceSecretAnimationControlActivity extends FinanceSecretFragmentActivity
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
            case 3114:
                name = AnimationFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                {
                    fragment = new AnimationFragment();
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
