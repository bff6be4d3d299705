/*
 * Second step of binding a bank card: it shows the bank name and card type from the card info
 * passed in the intent, and collects the phone number, an SMS code and, for users who are not
 * real-name verified, their name and ID number. It then submits everything for verification.
 * initData reads the card info and fills the form, and every text change runs hideErrorView, which
 * sets the delete icons and the enabled state of both buttons. Tapping tvGetCode runs
 * hideEmptyView, whose success sets hasGetCode; tapping tvNext runs hideContentView, which sends
 * the card data and posts the returned card list as a RefreshBankCardRootEvent. The masked phone
 * text kept in etTell's tag lets both requests tell the unchanged stored number from a newly typed
 * one.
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
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAuthCodeForRealNameNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.BankcardTelTipsDialog;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.android.volley.VolleyError;

import java.io.Serializable;

import unnamed.ViewUtils;

public class AddBankCardActivityStep2_V2 extends CommonFinanceSecretActivity implements TextWatcher, View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard_step2_v2);
    }


    @Override
    public void initView() {
        etBank = (EditText) findViewById(R.id.etBank);
        etBankType = (EditText) findViewById(R.id.etBankType);
        etName = (EditText) findViewById(R.id.etName);
        etIDCard = (EditText) findViewById(R.id.etIDCard);
        etTell = (EditText) findViewById(R.id.etTell);
        tvNext = findViewById(R.id.tvNext);
        ivTellTips = findViewById(R.id.ivTellTips);
        vDeleteIdCard = findViewById(R.id.vDeleteIdCard);
        vDeleteTel = findViewById(R.id.vDeleteTel);
        tvGetCode = (TextView) findViewById(R.id.tvGetCode);
        etCode = (EditText) findViewById(R.id.etCode);
    }

    private EditText etBank;
    private EditText etBankType;
    private EditText etName;
    private EditText etIDCard;
    private EditText etTell;
    private EditText etCode;
    private View tvNext;
    private View ivTellTips;
    private View vDeleteIdCard;
    private View vDeleteTel;
    private TextView tvGetCode;
    /**
     * Card data from the previous step; it stays null when the intent extra is missing or of
     * another type, and hideErrorView then keeps tvNext disabled.
     */
    private ValidateCardInfoNetRecevier.BankcardInfo mBankcardInfo;

    @Override
    public void initData() {
        showTitle("添加银行卡");

        Serializable serializable = getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");

        // instanceof is also false for null, so a missing extra skips filling the form entirely.
        if (serializable instanceof ValidateCardInfoNetRecevier.BankcardInfo) {
            mBankcardInfo = (ValidateCardInfoNetRecevier.BankcardInfo) serializable;
            initRefreshView();
        }
    }

    private void initRefreshView() {
        if (mBankcardInfo == null)
            return;

        boolean isRealName = mBankcardInfo.isRealName;
        // Real-name users already have a name and ID on record, so that block is hidden and
        // hideErrorView checks only the phone for them.
        if (isRealName) {
            findViewById(R.id.vUserInfoParent).setVisibility(View.GONE);

            // Mask the middle four digits of the phone number
            String text = mBankcardInfo.mobile.replaceAll("(?<=\\d{3})\\d{4}(?=\\d{4})", "****");
            // The tag keeps the masked text so hideErrorView and hideEmptyView can see that the
            // user left the number unchanged. The masked value is 11 characters, so it passes the
            // length check.
            etTell.setTag(text);
            ViewUtils.setText(etTell, text);
            etTell.setSelection(etTell.length());

            // Runs the state check directly so the delete icon and the code button match the
            // filled-in number; the 11-character masked text is enough to enable tvGetCode.
            hideErrorView();
        }

        ViewUtils.setText(etBank, mBankcardInfo.bankName);
        ViewUtils.setText(etBankType, mBankcardInfo.cardType);
    }

    @Override
    public void initListeners() {
        tvNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivTellTips.setOnClickListener(this);
        vDeleteIdCard.setOnClickListener(this);
        vDeleteTel.setOnClickListener(this);
        etName.addTextChangedListener(this);
        etIDCard.addTextChangedListener(this);
        etTell.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {

        // Routes by view id; only the views registered in initListeners reach this method.
        if (v.getId() == tvNext.getId()) {
            hideContentView();
        } else if (v.getId() == tvGetCode.getId()) {
            hideEmptyView();
        } else if (v.getId() == ivTellTips.getId()) {
            new BankcardTelTipsDialog(rootActivity).show();
        } else if (v.getId() == vDeleteIdCard.getId()) {
            etIDCard.setText("");
        } else if (v.getId() == vDeleteTel.getId()) {
            etTell.setText("");
        }
    }

    /**
     * Requests an SMS code for the phone field, or for the stored mobile while the field still
     * holds its masked form. hasGetCode becomes true only on a successful response.
     */
    private void hideEmptyView() {

        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        String tell = etTell.getText().toString();
        // For example, with a stored mobile of 12345678901 the field shows 123****8901; while it
        // still reads that, the real number is sent, and after any edit the typed text is sent as
        // it is.
        commonSender.setParam("mobileNumber", TextUtils.equals((String) etTell.getTag(), tell) ? mBankcardInfo.mobile : tell);
        new GetAuthCodeForRealNameNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int apiId, String message, T response) {
                super.onResponse(apiId, message, response);

                hasGetCode = true;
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
        // Each edit to the name, ID, phone or code field rechecks the whole form.
        hideErrorView();
    }

    private void hideErrorView() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the row does not
        // shift as text appears.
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

        String tell = etTell.getText().toString();
        // The check is on length only: any 11 characters enable the code request, which is what
        // lets the masked number through.
        tvGetCode.setEnabled(tell.length() >= 11);

        // Requirements for every user: a code was fetched successfully, at least 4 code
        // characters, card data present, and at least 11 phone characters.
        boolean flag = hasGetCode && etCode.length() >= 4 && mBankcardInfo != null && tell.length() >= 11;

        // Users who are not real-name verified must also fill in the name and give at least 18 ID
        // characters.
        if (mBankcardInfo != null && !mBankcardInfo.isRealName) {

            flag = flag && !TextUtils.isEmpty(etName.getText().toString()) && etIDCard.getText().length() >= 18;
        } else if (mBankcardInfo != null) {
            // Either a newly typed number or the unchanged masked one
            flag = flag && (tell.matches("^\\d+$") || TextUtils.equals((String) etTell.getTag(), tell));
        }

        tvNext.setEnabled(flag);
    }

    /**
     * Set in the success callback of the code request; while it is false, hideErrorView keeps
     * tvNext disabled whatever the fields hold.
     */
    boolean hasGetCode;

    private void hideContentView() {
        // Card details come from mBankcardInfo as received; only the code, and the identity and
        // phone values set below, come from the form.
        BankCardVerificationNetRecevier netRecevier = new BankCardVerificationNetRecevier();

        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("cardNo", mBankcardInfo.cardNo);
        commonSender.setParam("cardType", mBankcardInfo.cardType);
        commonSender.setParam("bankName", mBankcardInfo.bankName);
        commonSender.setParam("bankLogo", mBankcardInfo.bankLogo);
        commonSender.setParam("bankTel", mBankcardInfo.bankTel);
        commonSender.setParam("authCode", etCode.getText().toString());

        commonSender.setParam("bankWebsite", mBankcardInfo.bankWebsite);
        commonSender.setParam("province", mBankcardInfo.province);
        commonSender.setParam("city", mBankcardInfo.city);
        commonSender.setParam("isRealName", mBankcardInfo.isRealName);
        commonSender.setParam("validated", mBankcardInfo.validated);
        commonSender.setParam("msg", mBankcardInfo.msg);

        // Identity and phone are written into mBankcardInfo first, so the params set after this
        // block pick them up.
        if (!mBankcardInfo.isRealName) {

            mBankcardInfo.idCardNo = etIDCard.getText().toString();
            mBankcardInfo.actualName = etName.getText().toString();
            mBankcardInfo.mobile = etTell.getText().toString();
        } else {
            String tell = etTell.getText().toString();
            // Only an all-digit entry replaces the stored mobile; the masked 123****8901 fails the
            // pattern, so the stored number is sent.
            if (tell.matches("^\\d+$")) {
                mBankcardInfo.mobile = tell;
            }
        }

        commonSender.setParam("idCardNo", mBankcardInfo.idCardNo);
        commonSender.setParam("actualName", mBankcardInfo.actualName);
        commonSender.setParam("mobile", mBankcardInfo.mobile);

        netRecevier.netDo(rootActivity, commonSender, new NetResopnseImplListener() {

            @Override
            public <T> void onResponse(int apiId, String message, T response) {
                super.onResponse(apiId, message, response);

                RefreshBankCardRootEvent event = new RefreshBankCardRootEvent();
                // The response is cast to the receiver type, and its datas field becomes the
                // event's card list for listeners on the root event bus.
                BankCardVerificationNetRecevier netRecevier = (BankCardVerificationNetRecevier) response;
                event.mBankcardInfos = netRecevier.datas;
                postRootEvent(event);

                toast(rootActivity, "绑定成功");
                // The screen closes only on success; on error it stays open with its input so the
                // user can retry.
                finish();
            }

            @Override
            public void onErrorResponse(int apiId, String message, VolleyError volleyError) {
                super.onErrorResponse(apiId, message, volleyError);

                toast(rootActivity, volleyError.getMessage());
            }
        });
    }

}
