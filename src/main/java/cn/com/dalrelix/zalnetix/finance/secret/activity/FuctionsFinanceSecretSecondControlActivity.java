package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.UI2_WealthPredictFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.MaketInfomationFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.OptionalProductFragment;
import cn.com.dalrelix.zalnetix.finance.secret.message.conversation.MessageEasemoConversationListLogicFragment;

/**
 * 第二金融秘 功能的
 * 根据 FRAGMENT_INDEX 显示对应的功能页面, in the form of FuctionsFinanceSecretThirdControlActivity.
 */
public class FuctionsFinanceSecretSecondControlActivity extends FinanceSecretFragmentActivity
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
            case 1101://财富预测
                name = UI2_WealthPredictFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                    fragment = new UI2_WealthPredictFragment();
                break;
            case 1104://选产品（预警）
                name = OptionalProductFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                    fragment = new OptionalProductFragment();
                break;
            case 1120://资讯详情
                name = MaketInfomationFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                    fragment = new MaketInfomationFragment();
                break;
            case 3130://消息
                name = MessageEasemoConversationListLogicFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                    fragment = new MessageEasemoConversationListLogicFragment();
                break;
        }
        if (fragment != null && name != null)
        {
            // Only a new fragment takes the caller's extras; a restored one keeps its own.
            if (fragment.getArguments() == null)
                fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, name)
                .commit();
        }
    }
}
