/*
 * Runs a real-name verification screen that collects a bank card number, name, ID number, phone
 * number and SMS code, then submits them to the server. Every text change funnels into
 * hideEmptyView, which shows or hides the per-field clear icons and enables the get-code and next
 * buttons. Tapping get-code starts a CountdownTimer that drives mHandler, which relabels the
 * button, and then requests a code for the typed phone number. A successful code request sets
 * hasGetCode, which the next button requires. A successful submit posts a user-info update event
 * and closes the screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UpdateRealNameInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UpdateRealNameInfoNetRecevier.RealnameInfo;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAuthCodeForRealNameNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.BankcardTelTipsDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;
import com.zalnetix.sdk.log.logging.LogFactory;

import unnamed.CountdownTimer;

public class RealnameAuthorActivityV2 extends CommonFinanceSecretActivity implements TextWatcher, View.OnClickListener {

    EditText etBankCard;
    private EditText etName, etIDCard, etTell,etCode;
    private View tvNext;//下一步按钮
    private View ivTellTips;
    private View vDeleteName, vDeleteBankCard, vDeleteIdCard, vDeleteTel;
    TextView tvGetCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups in initView depend on this layout having been inflated first.
        setContentView(R.layout.activity_realname_auth_v2);
    }

    @Override
    public void initView() {
        etBankCard = (EditText) findViewById(R.id.etBankCard);
        etName = (EditText) findViewById(R.id.etName);
        etIDCard = (EditText) findViewById(R.id.etIDCard);
        etTell = (EditText) findViewById(R.id.etTell);
        tvNext = findViewById(R.id.tvNext);
        ivTellTips = findViewById(R.id.ivTellTips);

        vDeleteName = findViewById(R.id.vDeleteName);
        vDeleteBankCard = findViewById(R.id.vDeleteBankCard);
        vDeleteIdCard = findViewById(R.id.vDeleteIdCard);
        vDeleteTel = findViewById(R.id.vDeleteTel);
        tvGetCode = (TextView) findViewById(R.id.tvGetCode);
        etCode = (EditText) findViewById(R.id.etCode);
    }

    @Override
    public void initData() {
        showTitle("实名认证");
    }

    @Override
    public void initListeners() {
        tvNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivTellTips.setOnClickListener(this);
        vDeleteBankCard.setOnClickListener(this);
        vDeleteName.setOnClickListener(this);
        vDeleteIdCard.setOnClickListener(this);
        vDeleteTel.setOnClickListener(this);
        etName.addTextChangedListener(this);
        etIDCard.addTextChangedListener(this);
        etTell.addTextChangedListener(this);
        // Every plain field shares this activity as its watcher, so any edit recomputes icon
        // visibility and button states.
        etCode.addTextChangedListener(this);
        // Groups the bank card digits in blocks of four separated by spaces
        etBankCard.addTextChangedListener(new TextWatcher() {
            private boolean formatting;
            private String separator = " ";
            private final RealnameAuthorActivityV2 activity =  RealnameAuthorActivityV2.this;;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below fires afterTextChanged again on the same watcher; the flag makes
                // that nested call only refresh the icons instead of reformatting forever.
                if (formatting) {
                    formatting = false;
                    activity.hideEmptyView();
                    return;
                }
                formatting = true;
                // Existing spaces are stripped so the grouping is rebuilt from raw digits each
                // time, whether the user typed, deleted or pasted.
                String num = s.toString().trim();
                num = num.replaceAll(separator, "");
                int len = num.length();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < len; i++) {
                    sb.append(num.charAt(i));
                    // A space follows indices 3, 7, 11 and 15 unless it is the last character, so
                    // 16 digits give "1234 5678 9012 3456" with no trailing space, 19 digits end
                    // in a group of three, and anything past the twentieth digit stays in the
                    // final group.
                    if ((i == 3 || i == 7 || i == 11 || i == 15) && i != len - 1) {
                        sb.append(separator);
                    }
                }
                int result = sb.length();
                activity.etBankCard.setText(sb.toString());
                // Putting the cursor at the end keeps typing appending after the reformatted text
                // replaces the whole field.
                activity.etBankCard.setSelection(result);
                activity.hideEmptyView();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == tvNext.getId()) {
            hideContentView();
        } else if (vid == tvGetCode.getId()) {
            // Starts the countdown and requests an SMS code for the current phone number.
            initRefreshView();
        } else if (vid == ivTellTips.getId()) {
            BankcardTelTipsDialog dialog = new BankcardTelTipsDialog(rootActivity);
            dialog.show();
        } else if (vid == vDeleteBankCard.getId()) {
            // Clearing a field fires its text watcher, which hides this same clear icon again
            // through hideEmptyView.
            etBankCard.setText("");
        } else if (vid == vDeleteName.getId()) {
            etName.setText("");
        } else if (vid == vDeleteIdCard.getId()) {
            etIDCard.setText("");
        } else if (vid == vDeleteTel.getId()) {
            etTell.setText("");
        }
    }

    /**
     * Set only after a successful code request; it is required for the next button and stops
     * hideEmptyView from overriding the get-code button.
     */
    boolean hasGetCode;

    private void initRefreshView() {
        // The countdown starts before the request, so the button is locked right away; a failed
        // result check stops it again.
        showContentViewCountdown();
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("mobileNumber", etTell.getText().toString());
        GetAuthCodeForRealNameNetRecevier server = new GetAuthCodeForRealNameNetRecevier();
        server.netDo(rootActivity, sender, new NetResopnseImplListener() {
            private final RealnameAuthorActivityV2 activity =  RealnameAuthorActivityV2.this;;

            @Override
            public <T> void onResponse(int requestCode, String requestName, final T response) {
                super.onResponse(requestCode, requestName, response);
                activity.hasGetCode = true;
            }

            @Override
            public void onErrorResponse(int requestCode, String requestName, VolleyError error) {
                super.onErrorResponse(requestCode, requestName, error);
            }

            @Override
            public <T> void onResponseCheckFailed(int requestCode, int result, final String msg, T response) {
                super.onResponseCheckFailed(requestCode, result, msg, response);
                // Dropping the timer lets the handler restore the button and makes the next tap
                // create a fresh timer.
                activity.stopCountdown();
            }

        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        hideEmptyView();
    }

    /**
     * Recomputes all clear-icon visibility and both button states from the current field contents,
     * so it can be called after any edit.
     */
    final void hideEmptyView() {
        if (etName.length() > 0) {
            vDeleteName.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, so the field width does not shift as
            // text appears.
            vDeleteName.setVisibility(View.INVISIBLE);
        }
        if (etBankCard.length() > 0) {
            vDeleteBankCard.setVisibility(View.VISIBLE);
        } else {
            vDeleteBankCard.setVisibility(View.INVISIBLE);
        }
        if (etIDCard.length() > 0) {
            vDeleteIdCard.setVisibility(View.VISIBLE);
        } else {
            vDeleteIdCard.setVisibility(View.INVISIBLE);
        }
        if (etTell.length() > 0) {
            vDeleteTel.setVisibility(View.VISIBLE);
        } else {
            vDeleteTel.setVisibility(View.INVISIBLE);
        }
        Editable et = etTell.getText();
        // Before a code has been obtained, the get-code button follows phone length alone;
        // afterwards only the countdown handler changes it.
        if (!hasGetCode)
            tvGetCode.setEnabled(et.length() >= 11);

        // Next needs a fetched code, at least 4 code characters, a name that is not blank after
        // trimming, at least 18 ID characters and at least 11 phone characters; the bank card is
        // not checked here.
        boolean enabled = hasGetCode && etCode.length()>=4 && !TextUtils.isEmpty(etName.getText().toString().trim()) && etIDCard.getText().length() >= 18 && et.length() >= 11;
        tvNext.setEnabled(enabled);
    }


    private void hideContentView() {
        UpdateRealNameInfoNetRecevier update = new UpdateRealNameInfoNetRecevier();
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // Spaces added by the card formatter are removed so only digits are sent.
        sender.setParam("cardNo", etBankCard.getText().toString().replaceAll(" ", ""));
        sender.setParam("idCardNo", etIDCard.getText().toString());
        sender.setParam("actualName", etName.getText().toString());
        sender.setParam("mobile", etTell.getText().toString());
        sender.setParam("authCode", etCode.getText().toString());

        update.netDo(rootActivity, sender, new NetResopnseImplListener() {
            private final RealnameAuthorActivityV2 activity = RealnameAuthorActivityV2.this;;

            @Override
            public <T> void onResponse(int requestCode, String requestName, final T response) {
                super.onResponse(requestCode, requestName, response);
                UpdateRealNameInfoNetRecevier responses = (UpdateRealNameInfoNetRecevier) response;
                RealnameInfo r = responses.datas;
                activity.toast(activity.rootActivity, r.msg);
                // The server message is shown whether or not the update succeeded; only a true
                // status refreshes user info elsewhere and closes this screen.
                if (r.status) {
                    activity.postRootEvent(new UpdateUserInfoRootEvent(""));
                    activity.finish();
                }
            }

            @Override
            public void onErrorResponse(int requestCode, String requestName, VolleyError error) {
                super.onErrorResponse(requestCode, requestName, error);
                // Transport failures show the error's message; the screen stays open for a retry.
                activity.toast(activity.rootActivity, error.getMessage());
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping a running timer on destroy keeps it from driving this handler after the
        // activity is gone.
        if (controlRunnable != null && controlRunnable.running) {
            controlRunnable.stop();
            controlRunnable = null;
        }
    }


    /**
     * Created lazily by showContentViewCountdown and set back to null when stopped, so null means
     * no countdown is active.
     */
    CountdownTimer controlRunnable;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        private final RealnameAuthorActivityV2 activity  =  RealnameAuthorActivityV2.this;;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // While the timer runs, the button stays disabled and shows the remaining count in
                // the formatted string; otherwise it is re-enabled with its default label.
                if (activity.controlRunnable != null && activity.controlRunnable.running) {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(String.format(RootApplication.getRootApplication().getResources()
                            .getString(R.string.register_verify_geting_code), controlRunnable.getRemaining()));
                } else {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(activity.getString(R.string.register_code));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogFactory.getLog(getClass()).error(e.getMessage(), e);
            }
        }
    };

    private void showContentViewCountdown() {
        // A timer is reused while it exists, and start is skipped if it is already running, so
        // repeated taps do not stack countdowns.
        if (controlRunnable == null)
            controlRunnable = new CountdownTimer(mHandler);
        if (!controlRunnable.running) {
            controlRunnable.start();
        }
    }

    final void stopCountdown() {
        // Safe to call when no timer exists; the reference is cleared so showContentViewCountdown
        // builds a new one next time.
        if (controlRunnable != null) {
            controlRunnable.stop();
            controlRunnable = null;
        }
    }
}
