/*
 * Shows the home page guide screen in a translucent window. onCreate switches the window to a
 * translucent pixel format and reads the same code extra key as the other finance control
 * activity. It attaches UI2_HomePageTip only for code 3137, reusing a copy already registered
 * under that class's simple name.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_HomePageTip;

/**
 * 第三金融秘 的 首页引导
 */
public class FuctionsFinanceSecretTipControlActivity extends FinanceSecretFragmentActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Requests a translucent surface format for the window before any fragment is attached.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        
        int INDEX = this.getIntent().getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0);
        
        Fragment fragment = null;
        String name = null;
        int type = INDEX;
        switch (type) 
        {
            case 3137:
                name = UI2_HomePageTip.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null)
                {
                    fragment = new UI2_HomePageTip();
                    fragment.setArguments(getIntent().getExtras());
                }
                break;

            // Any code other than 3137 leaves fragment null, so nothing is committed. This
            // includes the default 0 used when the extra is missing.
            default:
                break;
        }
        if(fragment != null && name != null)
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, name)
                .commit();
    }

    
}
