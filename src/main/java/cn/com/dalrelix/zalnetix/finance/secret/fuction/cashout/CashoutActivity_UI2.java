/*
 * Provides a withdrawal screen that combines amount entry, checked against the available balance,
 * with a choice of payout tab: WeChat or bank card. An access-status object from the intent
 * supplies the WeChat authorization details and the bank card list; the first card is preselected,
 * and isCurrentChooseWechetTab decides which tab refreshSelectedTab draws. Tapping the card row
 * opens a dialog listing the cards, where the user can pick one or jump to adding a new card.
 * RefreshBankCardRootEvent replaces the card list after cards change. Submitting sends only the
 * amount, then opens the result screen and finishes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshBankCardRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ApplyWithdrawNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAccessStatusNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetWithdrawAvailabeMoneyNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import java.util.ArrayList;

import unnamed.BankCardAdapter;
import unnamed.ImageDisplayUtils;
import unnamed.OnItemClickListener;
import unnamed.ViewUtils;

public class CashoutActivity_UI2 extends CommonFinanceSecretActivity implements View.OnClickListener {
    TextView tvCashout;
    TextView tvCashoutWarning;

    private LinearLayout vUsefulMoney;
    TextView tvUsefulMoney;

    private EditText etCashoutMoney;
    private TextView tvMoneyPlaceholder;

    private View vWechatInfo;
    private TextView tvToBindWechat, tvWechatNikeName;
    private ImageView ivWechatHeader;

    private View vAddBankCard;
    private View vBankCard;
    private TextView tvBankName, tvCardType;

    private View vChoiceWechat, vChoiceBankCard;
    private TextView tvWechat, tvBankCard;

    private View vBottomLineWechat, vBottomLineBankCard;

    // 逻辑相关变量
    float usefulMoney = 0;
    /**
     * Recomputed on every text change and mirrored into the enabled state of tvCashout.
     */
    boolean canCashout = false;
    /**
     * The screen opens on the WeChat tab; only the two tab clicks in onClick change this flag.
     */
    private boolean isCurrentChooseWechetTab = true;
    /**
     * Read from the intent in initData and dereferenced without a null check in initData, both tab
     * renderers, onClick and the event handler, so the intent must supply it; its card list is
     * replaced by refresh events.
     */
    private GetAccessStatusNetRecevier.AccessStatusBean mAccessStatusBean;
    /**
     * A null value means no card is chosen, and the bank tab then shows the add-card row instead
     * of the card row.
     */
    ValidateCardInfoNetRecevier.BankcardInfo mCurrentSelectedBankcard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout_ui2);
        showTitle("提现");
    }

    @Override
    public void initView() {
        tvCashout = (TextView) findViewById(R.id.tvCashout);
        tvCashoutWarning = (TextView) findViewById(R.id.tvCashoutWarning);

        vUsefulMoney = (LinearLayout) findViewById(R.id.vUsefulMoney);
        tvUsefulMoney = (TextView) findViewById(R.id.tvUsefulMoney);
        etCashoutMoney = (EditText) findViewById(R.id.etCashoutMoney);
        tvMoneyPlaceholder = (TextView) findViewById(R.id.tvMoneyPlaceholder);

        vWechatInfo = findViewById(R.id.vWechatInfo);
        tvToBindWechat = (TextView) findViewById(R.id.tvToBindWechat);
        ivWechatHeader = (ImageView) findViewById(R.id.ivWechatHeader);
        tvWechatNikeName = (TextView) findViewById(R.id.tvWechatNikeName);

        vAddBankCard = findViewById(R.id.vAddBankCard);
        vBankCard = findViewById(R.id.vBankCard);
        tvBankName = (TextView) findViewById(R.id.tvBankName);
        tvCardType = (TextView) findViewById(R.id.tvCardType);

        vChoiceWechat = findViewById(R.id.vChoiceWechat);
        vChoiceBankCard = findViewById(R.id.vChoiceBankCard);
        tvWechat = (TextView) findViewById(R.id.tvWechat);
        vBottomLineWechat = findViewById(R.id.vBottomLineWechat);
        tvBankCard = (TextView) findViewById(R.id.tvBankCard);
        vBottomLineBankCard = findViewById(R.id.vBottomLineBankCard);
    }

    @Override
    public void initData() {
        // A missing extra yields -1, which falls through to the network load below.
        double money = getIntent().getDoubleExtra("EXTRA_KEY_STRING", -1);
        mAccessStatusBean = (GetAccessStatusNetRecevier.AccessStatusBean) getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");

        // The first card is preselected when cards exist. The selected tab is rendered either way.
        if (mAccessStatusBean.bankCardInfoList != null && mAccessStatusBean.bankCardInfoList.size() > 0) {
            mCurrentSelectedBankcard = mAccessStatusBean.bankCardInfoList.get(0);
        }
        // The tab is drawn before the balance is resolved, so it renders even while the balance
        // request is still pending.
        refreshSelectedTab();

        if (money >= 0) {
            this.usefulMoney = (float) money;
            final String _usefulMoney = String.valueOf(usefulMoney);
            tvUsefulMoney.setText("￥ " + "" + _usefulMoney);
        } else {
            loadUsefulMoney();
        }
    }

    private void refreshSelectedTab() {
        if (isCurrentChooseWechetTab) {
            showWechatTab();
        } else {
            showBankCardTab();
        }
    }

    /**
     * Hides the WeChat panel, moves the underline to the bank tab and sets the two tab labels'
     * enabled states opposite to each other. cardNo must have at least four characters: a card of
     * type X ending in 5678 shows "X(5678)".
     */
    final void showBankCardTab() {
        vWechatInfo.setVisibility(View.GONE);
        vBottomLineWechat.setVisibility(View.INVISIBLE);
        vBottomLineBankCard.setVisibility(View.VISIBLE);
        tvWechat.setEnabled(false);
        tvBankCard.setEnabled(true);
        if (mCurrentSelectedBankcard != null) {
            tvBankName.setText(mCurrentSelectedBankcard.bankName);
            String cardNo = mCurrentSelectedBankcard.cardNo;
            String lastFour = cardNo.substring(cardNo.length() - 4);
            tvCardType.setText(mCurrentSelectedBankcard.cardType + "(" + lastFour + ")");

            vBankCard.setVisibility(View.VISIBLE);
            vAddBankCard.setVisibility(View.GONE);
        } else {
            vBankCard.setVisibility(View.GONE);
            vAddBankCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both bank rows and shows the WeChat panel. When authorization is needed it shows the
     * expiry text, a re-authorize prompt and the default icon; otherwise it shows the nickname and
     * the header image, with the default icon as placeholder.
     */
    private void showWechatTab() {
        GetAccessStatusNetRecevier.AccessStatusBean.WechatInfo mWechatInfo = mAccessStatusBean.wechatInfo;

        ViewUtils.setVisibility(vWechatInfo, View.VISIBLE);
        ViewUtils.setVisibility(vAddBankCard, View.GONE);
        ViewUtils.setVisibility(vBankCard, View.GONE);

        vBottomLineWechat.setVisibility(View.VISIBLE);
        vBottomLineBankCard.setVisibility(View.INVISIBLE);

        tvWechat.setEnabled(true);
        tvBankCard.setEnabled(false);

        if (mWechatInfo.needToAuthorization()) {
            tvWechatNikeName.setText("微信授权已过期");
            tvToBindWechat.setText("重新授权");
            ivWechatHeader.setImageResource(R.drawable.dialog_share_icon_wechat);
        } else {
            tvWechatNikeName.setText(mWechatInfo.wechatNickName);
            tvToBindWechat.setVisibility(View.GONE);
            ImageDisplayUtils.displayImageOrPlaceholder(mWechatInfo.wechatHeaderImg, ivWechatHeader, R.drawable.dialog_share_icon_wechat);
        }
    }

    @Override
    public void initListeners() {
        etCashoutMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString().trim();
                if (TextUtils.isEmpty(money) || money.startsWith(".")) {
                    money = "0";
                }
                final float _money = Float.parseFloat(money);
                // The rule matches the single-screen version: with a balance of 50, an input of 20
                // enables submit, while 0.5 and 60 do not.
                canCashout = (usefulMoney >= _money) && (_money >= 1.0f);
                tvCashout.setEnabled(canCashout);

                // The over-balance check takes priority over the minimum-amount check, so an input
                // over the balance never shows the minimum warning.
                if (usefulMoney < _money) {//提现金额超过
                    if (tvCashoutWarning.getVisibility() != View.VISIBLE) {
                        tvCashoutWarning.setVisibility(View.VISIBLE);
                    }
                    tvCashoutWarning.setText("输入金额不可超过可提现金额");
                } else if (_money == 0.0f) {
                    if (tvCashoutWarning.getVisibility() != View.INVISIBLE) {
                        tvCashoutWarning.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (_money < 1.0f) {
                        if (tvCashoutWarning.getVisibility() != View.VISIBLE) {
                            tvCashoutWarning.setVisibility(View.VISIBLE);
                        }
                        tvCashoutWarning.setText("输入金额不能小于1元");
                    } else {
                        if (tvCashoutWarning.getVisibility() != View.INVISIBLE) {
                            tvCashoutWarning.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        // This activity handles every click, dispatching by view id in onClick.
        tvCashout.setOnClickListener(this);

        vChoiceWechat.setOnClickListener(this);
        vChoiceBankCard.setOnClickListener(this);
        vWechatInfo.setOnClickListener(this);
        vAddBankCard.setOnClickListener(this);
        // The dialog's add-new-card view is registered later, each time the dialog is built.
        vBankCard.setOnClickListener(this);
    }

    private void loadUsefulMoney() {
        CommonSender commsender = CommonSenderFactory.createCommonSender();
        new GetWithdrawAvailabeMoneyNetRecevier().netDo(rootActivity, commsender,
                new NetResopnseImplListener() {

                    @Override
                    public <T> void onResponse(int pTag, String pMsg, T pT) {
                        super.onResponse(pTag, pMsg, pT);

                        GetWithdrawAvailabeMoneyNetRecevier reciver = (GetWithdrawAvailabeMoneyNetRecevier) pT;
                        usefulMoney = reciver.datas;

                        final String _usefulMoney = String.valueOf(usefulMoney);
                        tvUsefulMoney.setText("￥ " + "" + _usefulMoney);
                    }
                });
    }

    /**
     * The request carries only the amount; the chosen tab and card are not sent.
     */
    private void submitCashout() {
        final String amount = etCashoutMoney.getText().toString().trim();
        CommonSender commsender = CommonSenderFactory.createCommonSender();
        commsender.setParam("amount", amount + "");
        new ApplyWithdrawNetRecevier().netDo(rootActivity, commsender,
                new NetResopnseImplListener() {

                    @Override
                    public <T> void onResponse(int pTag, String pMsg, T pT) {
                        super.onResponse(pTag, pMsg, pT);

                        postRootEvent(new UpdateUserInfoRootEvent(rootActivity.getClass().getCanonicalName()));
                        // The incoming intent is reused, so its extras, including the serialized
                        // access status, carry over to the result screen along with the added
                        // name, amount and flag.
                        startActivity(getIntent().setClass(rootActivity, CashoutResultActivity.class)
                                .putExtra("EXTRA_KEY_STRING", "#todo微信名")
                                .putExtra("EXTRA_KEY_STRING2", amount)
                                .putExtra("EXTRA_KEY_BOOLEAN", true));
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // The tab views are matched through their own ids, and the rest through R.id constants,
        // because vAddNewBankCard exists only inside the dialog.
        if (clickId == vChoiceWechat.getId()) {
            isCurrentChooseWechetTab = true;
            refreshSelectedTab();
        } else if (clickId == vChoiceBankCard.getId()) {
            isCurrentChooseWechetTab = false;
            refreshSelectedTab();
        } else if (clickId == R.id.vWechatInfo) {//跳去微信授权界面
            // Tapping the WeChat panel does nothing unless authorization is needed; otherwise it
            // opens the authorization screen with the WeChat info.
            if (mAccessStatusBean.wechatInfo.needToAuthorization()) {
                startActivity(getIntent().setClass(rootActivity, AuthorizationPagerActivity.class)
                        .putExtra("EXTRA_KEY_SERIALIZABLE", mAccessStatusBean.wechatInfo));
            }
        } else if (clickId == R.id.vAddBankCard || clickId == R.id.vAddNewBankCard) {
            // When the click comes from the dialog, the dialog is closed first; a stale dialog
            // from an earlier card pick is closed as well.
            if (dialog != null) {
                dialog.dismiss();
            }
            //跳去增加银行卡界面
            startActivity(new Intent(rootActivity, AddBankCardActivityStep1.class));
        } else if (clickId == R.id.vBankCard) {
            // 选择银行卡
            View dialogBankCardList = LayoutInflater.from(rootActivity).inflate(R.layout.layout_dialog_bankcard_list, null, false);
            // Stored in the field so that the add-new-card click and the item click can dismiss it
            // later.
            dialog = DialogUtil.showDialog(rootActivity, dialogBankCardList);
            dialog.show();
            RecyclerView mRecyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
            dialog.findViewById(R.id.vAddNewBankCard).setOnClickListener(this);

            // The adapter is bound to the current card list; the card row is only visible on the
            // bank tab, so redrawing just that tab on pick is enough.
            final BankCardAdapter bankCardAdapter = new BankCardAdapter(rootActivity, mAccessStatusBean.bankCardInfoList, R.layout.item_rv_bankcard_list);
            bankCardAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The picked card replaces the selection before the bank tab is redrawn.
                    mCurrentSelectedBankcard = (ValidateCardInfoNetRecevier.BankcardInfo) bankCardAdapter.getData().get(position);
                    showBankCardTab();
                    dialog.dismiss();
                }
            });
            mRecyclerView.setAdapter(bankCardAdapter);
        } else if (clickId == tvCashout.getId()) {
            submitCashout();
        }
    }

    /**
     * Null until the card row is first tapped; afterwards it holds the most recently shown card
     * dialog.
     */
    Dialog dialog;

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event instanceof RefreshBankCardRootEvent) {
            ArrayList<ValidateCardInfoNetRecevier.BankcardInfo> mBankcardInfos = ((RefreshBankCardRootEvent) event).mBankcardInfos;

            // A null or empty list is ignored, and the current list and selection are kept.
            if (mBankcardInfos == null || mBankcardInfos.size() == 0) {
                return;
            }
            // The new list replaces the old one, so the next card dialog shows it.
            mAccessStatusBean.bankCardInfoList = mBankcardInfos;
            // An existing selection is kept as is; the first card is picked only when none was
            // selected, and refreshSelectedTab redraws whichever tab is active.
            if (mCurrentSelectedBankcard == null) {
                mCurrentSelectedBankcard = mAccessStatusBean.bankCardInfoList.get(0);
                refreshSelectedTab();
            }
        }
    }
}
