/*
 * Second screen of the add-bank-card flow: it takes the card record passed from Step1, shows the
 * bank name and card type, and collects the cardholder details before submitting the card for
 * binding. For real-name users the name and ID section is hidden and the stored mobile number is
 * pre-filled in masked form. For other users the name, an ID number of at least 18 characters and
 * a mobile number are all required. The activity is its own TextWatcher for the name, ID and phone
 * fields, so every edit re-runs the enable check for Next. On success it posts a
 * RefreshBankCardRootEvent carrying the returned cards, which also closes Step1.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshBankCardRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BankCardVerificationNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.BankcardTelTipsDialog;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.android.volley.VolleyError;

import java.io.Serializable;

import unnamed.ViewUtils;

public class AddBankCardActivityStep2 extends CommonFinanceSecretActivity implements
        TextWatcher, View.OnClickListener {

    private EditText etBank;
    private EditText etBankType;
    private EditText etName;
    private EditText etIDCard;
    private EditText etTell;
    private View tvNext;
    private View ivTellTips;
    private View vDeleteIdCard;
    private View vDeleteTel;
    /**
     * Stays null if the intent extra is missing or of another type; Next then never becomes
     * enabled.
     */
    private ValidateCardInfoNetRecevier.BankcardInfo mBankcardInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard_step2);
    }

    @Override
    public void initView() {
        etBank = (EditText) findViewById(R.id.etBank);// 银行
        etBankType = (EditText) findViewById(R.id.etBankType);// 账户类型
        etName = (EditText) findViewById(R.id.etName);// 姓名
        etIDCard = (EditText) findViewById(R.id.etIDCard);
        etTell = (EditText) findViewById(R.id.etTell);
        tvNext = findViewById(R.id.tvNext);
        ivTellTips = findViewById(R.id.ivTellTips);
        vDeleteIdCard = findViewById(R.id.vDeleteIdCard);
        vDeleteTel = findViewById(R.id.vDeleteTel);
    }

    @Override
    public void initData() {
        showTitle("添加银行卡");
        Serializable mSerializable = getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        if (mSerializable instanceof ValidateCardInfoNetRecevier.BankcardInfo) {
            mBankcardInfo = (ValidateCardInfoNetRecevier.BankcardInfo) mSerializable;
            // Only reached with a non-null record, which the unconditional dereferences inside
            // initRefreshView rely on.
            initRefreshView();
        }
    }

    private void initRefreshView() {
        if (mBankcardInfo != null && mBankcardInfo.isRealName) {
            findViewById(R.id.vUserInfoParent).setVisibility(View.GONE);
            // masks the middle four digits of the mobile number
            String regex = "(?<=\\d{3})\\d{4}(?=\\d{4})";
            String tempStr = mBankcardInfo.mobile.replaceAll(regex, "****");
            // Keeps the masked text so the enable check can tell an untouched pre-filled number
            // from an edited one.
            etTell.setTag(tempStr);
            ViewUtils.setText((TextView) etTell, (CharSequence) tempStr);
            etTell.setSelection(etTell.length());
            // Runs the enable check right away, because the masked number already counts as a
            // valid entry.
            hideEmptyView();
        }
        // Fills the read-only bank fields for both real-name and other users.
        ViewUtils.setText((TextView) etBank, (CharSequence) mBankcardInfo.bankName);
        ViewUtils.setText((TextView) etBankType, (CharSequence) mBankcardInfo.cardType);
    }

    @Override
    public void initListeners() {
        tvNext.setOnClickListener(this);
        ivTellTips.setOnClickListener(this);
        vDeleteIdCard.setOnClickListener(this);
        vDeleteTel.setOnClickListener(this);
        etName.addTextChangedListener(this);
        etIDCard.addTextChangedListener(this);
        etTell.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == tvNext.getId()) {
            // Next submits the binding request; it can only be clicked once the enable check has
            // passed.
            hideErrorView();
        } else if (id == ivTellTips.getId()) {
            new BankcardTelTipsDialog(rootActivity).show();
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
        hideEmptyView();
    }

    private void hideEmptyView() {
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
        String value = etTell.getText().toString();
        // Every case needs a loaded record and at least 11 characters in the phone field.
        boolean enableEnable = mBankcardInfo != null && value.length() >= 11;
        if (mBankcardInfo == null) {
            enableEnable = false;
        } else if (!mBankcardInfo.isRealName) {
            // Non-real-name users must also enter a name and an ID number of at least 18
            // characters.
            enableEnable = enableEnable
                    && !TextUtils.isEmpty(etName.getText().toString())
                    && etIDCard.getText().length() >= 18;
        } else {
            // either a newly typed number or the unchanged masked one
            enableEnable = enableEnable && (value.matches("^\\d+$") || TextUtils.equals((String) etTell.getTag(), value));
        }
        tvNext.setEnabled(enableEnable);
    }

    /**
     * Sends the card details received from Step1, together with the identity fields, to the
     * binding request. The cardholder values are first written back into mBankcardInfo, so the
     * shared record changes before the request is made.
     */
    private void hideErrorView() {
        BankCardVerificationNetRecevier mBankCardVerificationNetRecevier = new BankCardVerificationNetRecevier();
        CommonSender mCommonSender = CommonSenderFactory.createCommonSender();
        mCommonSender.setParam("cardNo", mBankcardInfo.cardNo);
        mCommonSender.setParam("cardType", mBankcardInfo.cardType);
        mCommonSender.setParam("bankName", mBankcardInfo.bankName);
        mCommonSender.setParam("bankLogo", mBankcardInfo.bankLogo);
        mCommonSender.setParam("bankTel", mBankcardInfo.bankTel);
        mCommonSender.setParam("bankWebsite", mBankcardInfo.bankWebsite);
        mCommonSender.setParam("province", mBankcardInfo.province);
        mCommonSender.setParam("city", mBankcardInfo.city);
        mCommonSender.setParam("isRealName", mBankcardInfo.isRealName);
        mCommonSender.setParam("validated", mBankcardInfo.validated);
        mCommonSender.setParam("msg", mBankcardInfo.msg);
        if (!mBankcardInfo.isRealName) {
            mBankcardInfo.idCardNo = etIDCard.getText().toString();
            mBankcardInfo.actualName = etName.getText().toString();
            mBankcardInfo.mobile = etTell.getText().toString();
        } else {
            String mobile = etTell.getText().toString();
            // The masked text contains asterisks and fails this check, so an untouched pre-filled
            // number leaves the stored unmasked mobile in place for the request.
            if (mobile.matches("^\\d+$")) {
                mBankcardInfo.mobile = mobile;
            }
        }
        mCommonSender.setParam("idCardNo", mBankcardInfo.idCardNo);
        mCommonSender.setParam("actualName", mBankcardInfo.actualName);
        mCommonSender.setParam("mobile", mBankcardInfo.mobile);
        mBankCardVerificationNetRecevier.netDo(rootActivity, mCommonSender,
                new NetResopnseImplListener() {

                    @Override
                    public <T> void onResponse(int requestCode, String url, T response) {
                        super.onResponse(requestCode, url, response);
                        BankCardVerificationNetRecevier mWarpNetRecevier = (BankCardVerificationNetRecevier) response;
                        RefreshBankCardRootEvent mEvent = new RefreshBankCardRootEvent();
                        mEvent.mBankcardInfos = mWarpNetRecevier.datas;
                        // Step1 finishes when it receives this event, so both screens close after
                        // a successful binding.
                        postRootEvent(mEvent);
                        toast(rootActivity, "绑定成功");
                        finish();
                    }

                    @Override
                    public void onErrorResponse(int requestCode, String url, VolleyError error) {
                        super.onErrorResponse(requestCode, url, error);
                        // On failure, the screen stays open with the user's input intact and only
                        // shows the error message.
                        toast(rootActivity, error.getMessage());
                    }
                });
    }
}
