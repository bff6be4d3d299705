/*
 * Clickable span for the not-found hint in CustomersAddModeSelectFragment. It draws its text blue
 * and underlined. When tapped, it starts GroupFinanceSecretTopControlActivity from the fragment's
 * rootActivity, with a fragment index extra of 38.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

class CustomersAddModeSelectFragment$NotFindLinkSpan extends ClickableSpan {
    final CustomersAddModeSelectFragment fragment;

    CustomersAddModeSelectFragment$NotFindLinkSpan(final CustomersAddModeSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The colour comes from the application's resources rather than the fragment's, so drawing
        // does not go through the fragment at all.
        ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_color_blue));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.fragment.rootActivity, GroupFinanceSecretTopControlActivity.class);
        // The key is a full string literal, so the receiving side must read exactly this text as
        // the extra name.
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 38);
        this.fragment.rootActivity.startActivity(intent);
    }
}
