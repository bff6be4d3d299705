/*
 * Shows a not-logged-in placeholder whose hint text ends in a clickable span. Tapping the span, or
 * any view that uses this fragment as its click listener, opens LoginByVerifyCodeActivity when no
 * login model exists or its state is UNLOGIN. When a user is logged in, both handlers do nothing
 * further.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FuctionNotifyProductsNoLoginFragment
extends FinanceSecretFragment
implements View.OnClickListener {

    @InV(name = "no_result_content")
    TextView no_result_content;
    @InV(name = "nologinroot")
    LinearLayout nologinroot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View notify = inflater.inflate(R.layout.fragment_notify_product_nogin, container, false);
        return notify;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)  {
        super.onViewCreated(view, savedInstanceState);
        // Injection fills no_result_content and nologinroot, so it must come before initHint,
        // which writes into no_result_content.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initHint();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initHint(){
        showLoginHint(no_result_content);
    }

    /**
     * Sets a fixed prefix text and appends a separate underlined span. The span uses the same
     * transparent-highlight and LinkMovementMethod setup as the product list's empty hint, so it
     * can take taps.
     */
    private void showLoginHint(TextView textview){
        textview.setText("\u5f88\u62b1\u6b49\uff0c\u60a8\u5c1a\u672a\u767b\u5f55\uff01 ");
        SpannableString spanStr = new SpannableString("\u70b9\u51fb\u767b\u5f55");
        ClickableSpan span = new ClickableSpan() {
            // After the first tap the accent colour is no longer applied, so the span falls back
            // to the colour from super while keeping its underline.
            private boolean clicked = false;
            @Override
            public void onClick(View widget) {
                clicked = true;
                // The login screen opens only while no user is logged in. If a login has happened
                // since the hint was drawn, the tap has no effect.
                if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                        || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
                    startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
                    return;
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if(!clicked){
                    ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_ed6d4a));
                }
                ds.setUnderlineText(true);
            }
        };
        spanStr.setSpan(span, 0, "\u70b9\u51fb\u767b\u5f55".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setHighlightColor(Color.TRANSPARENT);
        textview.append(spanStr);
        textview.setMovementMethod( LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // The same login check as the span, so any click routed here while logged out opens the
        // verify-code login screen.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }
        int id = v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
