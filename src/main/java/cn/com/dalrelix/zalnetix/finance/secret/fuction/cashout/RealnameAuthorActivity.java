/*
 * Collects a name, ID number, phone number and bank card number, and submits them for bank card
 * verification. A shared TextWatcher on the first three fields, plus a formatting watcher on the
 * card field, all call initRefreshView. That method shows each clear button only while its field
 * has text and enables Next only when every field is long enough. The card watcher groups digits
 * in fours, so the length check counts the inserted spaces. A successful verification posts
 * RefreshBankCardRootEvent, shows a toast and closes the screen, and an error shows the error
 * message.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshBankCardRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BankCardVerificationNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.BankcardTelTipsDialog;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.android.volley.VolleyError;

/**
 * 实名认证，绑定银行卡
 */
public class RealnameAuthorActivity extends CommonFinanceSecretActivity implements TextWatcher, View.OnClickListener {
    private EditText etName;
    private EditText etIDCard;
    private EditText etTell;
    EditText etBankCard;
    private View tvNext;
    private View ivTellTips;
    private View vDeleteBankCard;
    private View vDeleteIdCard;
    private View vDeleteTel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth);
    }

    @Override
    public void initView() {
        etBankCard = (EditText) findViewById(R.id.etBankCard);
        etName = (EditText) findViewById(R.id.etName);
        etIDCard = (EditText) findViewById(R.id.etIDCard);
        etTell = (EditText) findViewById(R.id.etTell);
        tvNext = findViewById(R.id.tvNext);
        ivTellTips = findViewById(R.id.ivTellTips);
        vDeleteBankCard = findViewById(R.id.vDeleteBankCard);
        vDeleteIdCard = findViewById(R.id.vDeleteIdCard);
        vDeleteTel = findViewById(R.id.vDeleteTel);
    }

    @Override
    public void initData() {
        showTitle("实名认证");
    }

    /**
     * The clear buttons work through setText(""), which fires these watchers, so the clear buttons
     * and the Next button update without a separate call.
     */
    @Override
    public void initListeners() {
        tvNext.setOnClickListener(this);
        ivTellTips.setOnClickListener(this);
        vDeleteBankCard.setOnClickListener(this);
        vDeleteIdCard.setOnClickListener(this);
        vDeleteTel.setOnClickListener(this);

        etName.addTextChangedListener(this);
        etIDCard.addTextChangedListener(this);
        etTell.addTextChangedListener(this);
        // Reformats the card number as "1234 5678 9012 3456 789": spaces are added after the 4th,
        // 8th, 12th and 16th digits, but never after the last character.
        etBankCard.addTextChangedListener(new TextWatcher() {
            private String separator = " ";
            private boolean selfChanging;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText below re-enters this method before it returns; the flag makes that
                // nested call only refresh and reset itself, which keeps the reformat from
                // looping.
                if (selfChanging) {
                    selfChanging = false;
                    initRefreshView();
                    return;
                }
                selfChanging = true;

                // All existing spaces are stripped first, so the grouping is rebuilt from the bare
                // digits on every edit, including deletes and pastes.
                String textString = s.toString().trim().replaceAll(separator, "");

                int length = textString.length();
                final StringBuilder builder = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    builder.append(textString.charAt(i));
                    if (i == 3 || i == 7 || i == 11 || i == 15) {
                        // No trailing separator is added, so four digits give "1234" and not "1234
                        // ", and backspace does not stick on a space.
                        if (i != length - 1) {
                            builder.append(separator);
                        }
                    }
                }

                final int nowLength = builder.length();
                etBankCard.setText(builder.toString());
                // The cursor is moved to the end because setText would otherwise reset it, which
                // also means an edit in the middle leaves the cursor at the end.
                etBankCard.setSelection(nowLength);
                initRefreshView();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == tvNext.getId()) {
            hideEmptyView();
        } else if (id == ivTellTips.getId()) {
            BankcardTelTipsDialog dialog = new BankcardTelTipsDialog(rootActivity);
            dialog.show();
        } else if (id == vDeleteBankCard.getId()) {
            etBankCard.setText("");
        } else if (id == vDeleteIdCard.getId()) {
            etIDCard.setText("");
        } else if (id == vDeleteTel.getId()) {
            etTell.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        initRefreshView();
    }

    /**
     * Called from both watchers; the field lengths it checks include the spaces the card formatter
     * adds.
     */
    final void initRefreshView() {
        if (etBankCard.length() > 0) {
            vDeleteBankCard.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the clear button's space in the layout, so the row
            // does not shift as text appears.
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

        // The card field needs 19 characters, which is 16 digits plus 3 spaces, so 15 digits (18
        // characters) keep Next disabled. The name must be non-blank after trimming, the ID needs
        // at least 18 characters and the phone at least 11.
        boolean isAvailable = etBankCard.getText().length() >= 19 && !TextUtils.isEmpty(etName.getText().toString().trim())
                && etIDCard.getText().length() >= 18 && etTell.getText().length() >= 11;
        tvNext.setEnabled(isAvailable);
    }

    /**
     * Sends the four fields to BankCardVerificationNetRecevier when Next is clicked.
     */
    private void hideEmptyView() {

        BankCardVerificationNetRecevier commonNetRecevier = new BankCardVerificationNetRecevier();
        CommonSender commonSender = CommonSenderFactory.createCommonSender();

        // The spaces added for display are removed before sending; the other fields are sent as
        // typed, and the name is not trimmed.
        commonSender.setParam("cardNo", etBankCard.getText().toString().replaceAll(" ", ""));
        commonSender.setParam("idCardNo", etIDCard.getText().toString());
        commonSender.setParam("actualName", etName.getText().toString());
        commonSender.setParam("mobile", etTell.getText().toString());

        commonNetRecevier.netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int what, String tag, T entity) {
                super.onResponse(what, tag, entity);

                RefreshBankCardRootEvent cashoutNetRecevier = new RefreshBankCardRootEvent();
                // Lets other screens know the bound card changed before this one closes.
                postRootEvent(cashoutNetRecevier);

                toast(rootActivity, "认证成功");
                finish();
            }

            @Override
            public void onErrorResponse(int what, String tag, VolleyError volleyError) {
                super.onErrorResponse(what, tag, volleyError);
                toast(rootActivity, volleyError.getMessage());
            }
        });
    }
}
