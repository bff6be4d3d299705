/*
 * Shows a not-logged-in placeholder: a title from the siji_one string and a message that ends in a
 * tappable, underlined login link. The layout is inflated in onCreateView, the @InV fields are
 * bound by ViewInjector in onViewCreated, and only then does setupViews fill them. The link's
 * click handler and the fragment's own onClick run the same test on the application's
 * JoleControlModel. They open LoginByVerifyCodeActivity when the model is null or its jole is
 * UNLOGIN, and otherwise do nothing.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector;

public class PlanningNoLoginFragment extends GroupFinanceSecretFragment implements OnClickListener{

    @InV(id=R.id.title)
    TextView title;

    @InV(id= R.id.no_result_content)
    TextView no_result_content;

    /**
     * Answers false to the base class's login-check query.
     */
    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    /**
     * Of the three injected views, only this one is bound with on=true.
     */
    @InV(id= R.id.nologinroot, on=true)
    LinearLayout nologinroot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_planning_nologin_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before setupViews, because the @InV fields stay null until
        // ViewInjector binds them from the inflated view.
        ViewInjector.getInstance().inject(this, view);
        setupViews();
    }

    private void setupViews()
    {
        title.setText(RootApplication.getRootApplication().getResources()
                .getString(R.string.siji_one));
        showLoginLink(no_result_content);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Puts plain text first and then appends a clickable span, so the whole TextView reads as one
     * line with a link at its end.
     */
    private void showLoginLink(TextView textView) {
        // setText replaces any earlier content, so calling this again does not add a second link.
        textView.setText("很抱歉，您尚未登录！ ");

        // The span covers offsets 0 to the string's length, which is all four characters.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the link.
        SpannableString s = new SpannableString("点击登录");
        // Underlined link that opens the login screen when the user is not logged in
        s.setSpan(new ClickableSpan() {
            private boolean clicked = false;

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both branches resolve R.color.title_green each time the span is drawn, so the
                // link's colour is the same before and after a tap.
                if (clicked) {
                    ds.setColor(RootApplication.getRootApplication()
                            .getResources().getColor(R.color.title_green));
                } else {
                    ds.setColor(RootApplication.getRootApplication()
                            .getResources().getColor(R.color.title_green));
                }
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
                clicked = true;
                // A null model counts as not logged in. Only a present model whose jole is not
                // UNLOGIN skips the login screen.
                if(FinanceSecretApplication.getmApplication().getJoleControlModel()!=null&&FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
                } else {
                    startActivity(new Intent(rootActivity,
                            LoginByVerifyCodeActivity.class));
                }
            }
        }, 0, "点击登录".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight means the pressed link shows no background colour.
        textView.setHighlightColor(0);
        textView.append(s);
        // Without LinkMovementMethod, taps are not routed to the ClickableSpan and onClick above
        // never runs.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Same login test as the link. When it passes, the switch has only a default case, so
        // clicks on a logged-in view do nothing.
        if(FinanceSecretApplication.getmApplication().getJoleControlModel()!=null&&FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
            switch (v.getId()) {
                default:
                    break;
            }
        } else {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
