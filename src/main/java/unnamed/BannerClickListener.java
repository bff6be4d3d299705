/*
 * Click handler for a home banner image that opens the in-app web view activity on the banner's
 * link, using the activity held by the adapter's fragment.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.activity.UI2_HomeWebViewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;

class BannerClickListener implements View.OnClickListener {
    final BannerViewHolder owner;
    final BannerInfoEntity entity;

    BannerClickListener(BannerViewHolder owner, BannerInfoEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty linkUrl makes the tap do nothing, so a banner without a link starts no
        // activity.
        if (TextUtils.isEmpty(entity.linkUrl)) return;

        Intent intent = new Intent(owner.adapter.fragment.rootActivity, UI2_HomeWebViewActivity.class);
        intent.putExtra("UI2_HomeWebViewActivity_NESSARY_PARAMS", entity.linkUrl);
        owner.adapter.fragment.rootActivity.startActivity(intent);
    }
}
