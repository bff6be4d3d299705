/*
 * A tips screen whose acknowledge or return button closes the hosting activity with a fade-out
 * transition.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class UI2_HomePageTip extends FinanceSecretFragment implements OnClickListener {
    /**
     * on = true lets the injector wire this button to onClick, which closes the screen.
     */
    @InV(name = "ikown", on = true)
    Button ikown;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui2_layout_homepage_login_tips, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public <T> void onResponse(int action, String msg, T entity) {
        super.onResponse(action, msg, entity);
    }

    @Override
    public void onClick(View v) {
        // overridePendingTransition comes right after finish so the exit plays these alpha
        // animations instead of the default.
        if (v.getId() == R.id.ikown) {
            rootActivity.finish();
            rootActivity.overridePendingTransition(R.anim.sdk_delete_dialog_alpha,
                    R.anim.sdk_delete_dialog_alpha_exit);
        }
        // This is a separate if, not else-if. The ids differ, so at most one branch runs per
        // click.
        if (v.getId() == R.id.profole_return) {
            rootActivity.finish();
            rootActivity.overridePendingTransition(R.anim.sdk_delete_dialog_alpha,
                    R.anim.sdk_delete_dialog_alpha_exit);

        }
    }
}
