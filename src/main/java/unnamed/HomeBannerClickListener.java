/*
 * Opens the tapped home banner's link in UI2_HomeWebViewActivity, passing the URL as a string
 * extra under the key that activity is given. Banners with a null or empty link ignore taps.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.dalrelix.zalnetix.finance.secret.activity.UI2_HomeWebViewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;

class HomeBannerClickListener implements OnClickListener
{
    final HomeBannerPagerAdapter adapter;
    final BannerInfoEntity       entity;

    HomeBannerClickListener(HomeBannerPagerAdapter adapter, BannerInfoEntity entity)
    {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v)
    {
        String linkUrl = entity.linkUrl;
        if (TextUtils.isEmpty(linkUrl))
            return;

        // The fragment's root activity is both the context for the Intent and the activity that
        // launches it.
        Intent intent = new Intent(adapter.fragment.rootActivity, UI2_HomeWebViewActivity.class);
        intent.putExtra("UI2_HomeWebViewActivity_NESSARY_PARAMS", linkUrl);
        adapter.fragment.rootActivity.startActivity(intent);
    }
}
