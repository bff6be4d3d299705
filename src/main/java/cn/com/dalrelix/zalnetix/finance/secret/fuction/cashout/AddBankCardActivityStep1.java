/*
 * First screen of the add-bank-card flow: the user types a card number, which is regrouped into
 * four-digit blocks as it is typed, and the server validates it before the second screen opens.
 * For users marked as real-name, a query made on start loads their identity record into
 * mBankcardInfo, which drives both the name prompt and whether Next can be pressed. A successful
 * validation merges the card details into that record and passes it to AddBankCardActivityStep2 as
 * a serializable extra. The screen closes itself when a RefreshBankCardRootEvent arrives, which
 * Step2 posts after a successful binding.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshBankCardRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRealNameInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class AddBankCardActivityStep1 extends CommonFinanceSecretActivity implements
        View.OnClickListener {

    private TextView tvNext;
    private TextView tvAddBankCardTips;
    EditText etCardNumber;
    private View vDeleteBankCard;
    /**
     * Filled only by the real-name query; while it is null the Next button stays disabled.
     */
    ValidateCardInfoNetRecevier.BankcardInfo mBankcardInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard_step1);
    }

    @Override
    public void initView() {
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvAddBankCardTips = (TextView) findViewById(R.id.tvAddBankCardTips);
        etCardNumber = (EditText) findViewById(R.id.etCardNumber);
        vDeleteBankCard = findViewById(R.id.vDeleteBankCard);
    }

    @Override
    public void initData() {
        showTitle("添加银行卡");
        // Only real-name users trigger the query, so for other users mBankcardInfo stays null and
        // Next is never enabled.
        if (FinanceSecretApplication.mApplication.getJoleControlModel().getCurrentUser().isRealName) {
            initRefreshView();
        }
    }

    private void initRefreshView() {
        CommonSender mCommonSender = CommonSenderFactory.createCommonSender();
        GetRealNameInfoNetRecevier mGetRealNameInfoNetRecevier = new GetRealNameInfoNetRecevier();
        mGetRealNameInfoNetRecevier.netDo(rootActivity, mCommonSender, new NetResopnseImplListener() {

            @Override
            public <T> void onResponse(int requestCode, String url, T response) {
                super.onResponse(requestCode, url, response);
                GetRealNameInfoNetRecevier mWarpNetRecevier = (GetRealNameInfoNetRecevier) response;
                mBankcardInfo = mWarpNetRecevier.datas;
                hideEmptyView();
            }

        });
    }

    /**
     * Shows the "add a card for <name>" tip with the name emphasised, but only once the record has
     * loaded and says the user is real-name.
     */
    final void hideEmptyView() {
        if (mBankcardInfo == null || !mBankcardInfo.isRealName) {
            return;
        }
        tvAddBankCardTips.setText(Html.fromHtml(String.format("<font color=#999999>请添加 </font>"
                + "<font color=#333333><strong><b><big>%s</big></b></strong></font> "
                + "<font color=#999999>的银行卡</font>", mBankcardInfo.actualName)));
        tvAddBankCardTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        tvNext.setOnClickListener(this);
        vDeleteBankCard.setOnClickListener(this);
        etCardNumber.addTextChangedListener(new TextWatcher() {

            // set while the watcher rewrites the text itself, so the resulting callback is skipped
            private boolean selfEditing;
            private String separator;

            {
                separator = " ";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selfEditing) {
                    selfEditing = false;
                    hideErrorView();
                    return;
                }
                selfEditing = true;
                // Strips the existing spaces before regrouping, so typing into an already grouped
                // number does not double the separators.
                String content = s.toString().trim().replaceAll(separator, "");
                int finalLength;
                int length = content.length();
                StringBuilder mStringBuilder = new StringBuilder();
                // groups the card number in blocks of four digits
                for (int num = 0; num < length; num++) {
                    mStringBuilder.append(content.charAt(num));
                    // A space follows the 4th, 8th, 12th and 16th digit unless that digit is the
                    // last one, so the text never ends with a space. Digits past the sixteenth are
                    // not grouped further.
                    if ((num == 3 || num == 7 || num == 11 || num == 15) && num != length - 1) {
                        mStringBuilder.append(separator);
                    }
                }
                // Example: 16 digits become 19 characters with three spaces ("1234 5678 9012
                // 3456"), while 15 digits give only 18.
                finalLength = mStringBuilder.length();
                // setText fires this watcher again; with selfEditing already set, that nested call
                // only refreshes the views and clears the flag.
                etCardNumber.setText(mStringBuilder.toString());
                // Puts the cursor at the end, because replacing the whole text would otherwise
                // move it.
                etCardNumber.setSelection(finalLength);
                hideErrorView();
            }
        });
    }

    final void hideErrorView() {
        if (etCardNumber.length() > 0) {
            vDeleteBankCard.setVisibility(View.VISIBLE);
        } else {
            vDeleteBankCard.setVisibility(View.INVISIBLE);
        }
        // Needs at least 19 characters, which by the grouping above means at least 16 digits, plus
        // a loaded identity record.
        tvNext.setEnabled(mBankcardInfo != null && etCardNumber.length() >= 19);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == tvNext.getId()) {
            hideContentView();
        } else if (viewId == vDeleteBankCard.getId()) {
            // Clearing the field goes through the watcher, which hides this delete button again
            // and disables Next.
            etCardNumber.setText("");
        }
    }

    /**
     * Sends the card number with its spaces removed and, on a validated response, opens Step2. An
     * unvalidated response just returns, leaving the user on this screen.
     */
    private void hideContentView() {
        CommonSender mCommonSender = CommonSenderFactory.createCommonSender();
        ValidateCardInfoNetRecevier mValidateCardInfoNetRecevier = new ValidateCardInfoNetRecevier();
        mCommonSender.setParam("cardNo",
                etCardNumber.getText().toString().replaceAll(" ", ""));
        mValidateCardInfoNetRecevier.netDo(rootActivity, mCommonSender,
                new NetResopnseImplListener() {

                    @Override
                    public <T> void onResponse(int requestCode, String url, T response) {
                        super.onResponse(requestCode, url, response);
                        ValidateCardInfoNetRecevier mWarpNetRecevier = (ValidateCardInfoNetRecevier) response;
                        Intent mIntent = new Intent(rootActivity, AddBankCardActivityStep2.class);
                        ValidateCardInfoNetRecevier.BankcardInfo mBankcardInfo = mWarpNetRecevier.datas;
                        if (!mBankcardInfo.validated) {
                            return;
                        }
                        // Copies the validated card details into the identity record, which is
                        // non-null here because Next is only enabled once it has loaded.
                        AddBankCardActivityStep1.this.mBankcardInfo.bingFromOther(mBankcardInfo);
                        AddBankCardActivityStep1.this.mBankcardInfo.validated = mBankcardInfo.validated;
                        mIntent.putExtra("EXTRA_KEY_SERIALIZABLE", AddBankCardActivityStep1.this.mBankcardInfo);
                        startActivity(mIntent);
                    }
                });
    }

    @Override
    public void onEventMainThread(RootEvent rootEvent) {
        super.onEventMainThread(rootEvent);
        // Step2 posts this event after binding succeeds, so this screen closes instead of staying
        // on the back stack.
        if (rootEvent instanceof RefreshBankCardRootEvent) {
            finish();
        }
    }
}
