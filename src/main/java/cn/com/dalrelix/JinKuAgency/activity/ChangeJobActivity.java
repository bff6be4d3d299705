/*
 * Screen for editing the user's job position. initData fills the field from the string extra, and
 * the menu button reads the field and sends it to the server. SaveJobListener updates the cached
 * user once the save succeeds.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SavePositionNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.ViewUtils;

public class ChangeJobActivity extends CommonFinanceSecretActivity implements View.OnClickListener {

    private EditText etJob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_job);
    }

    @Override
    public void initView() {
        etJob = (EditText) findViewById(R.id.etJob);
    }

    @Override
    public void initData() {
        showTitle("职位");
        ViewUtils.setText(vMenu, (CharSequence) "完成");
        String job = getIntent().getStringExtra("EXTRA_KEY_STRING");
        // The default title is hidden, so the user sees an empty field instead.
        if (TextUtils.equals(job,"理财师")) {
            job = "";
        }
        ViewUtils.setText((TextView) etJob, (CharSequence) job);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        
        String job = ViewUtils.getText(etJob);
        // A null read is normalised to an empty string before sending.
        if (TextUtils.isEmpty(job)) {
            job = "";
        }
        
        saveJobPosition(job);
    }

    private void saveJobPosition(final String job) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // The value is sent as the position parameter, and the listener gets the same string for
        // the local cache update.
        sender.setParam("position", job);
        SavePositionNetRecevier recevier = new SavePositionNetRecevier();
        recevier.netDo(rootActivity, sender, new ChangeJobActivity$SaveJobListener(this, job));
    }
}
