/*
 * Shows the outcome of a cash-out request and decides what the confirm button does next. A boolean
 * extra chooses the path: when it is true, the name and amount passed in are shown; otherwise the
 * WeChat info block is hidden, a serialized CashoutResult supplies the failure reason, and the
 * fail code picks the button label. When a result is present, a CheckFailReason request is sent,
 * and its reply posts an UpdateUserInfoRootEvent. Clicking confirm opens
 * AuthorizationPagerActivity on a name mismatch, or requests withdrawal amounts and opens
 * CashoutActivity for any other failure, and always finishes this screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CheckFailReasonNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAccessStatusNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionalWithdrawalAmountNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetWechatInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetWithdrawFailReasonNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.io.Serializable;

/**
 * 提现结果
 */
public class CashoutResultActivity extends CommonFinanceSecretActivity implements View.OnClickListener {
    private TextView tvCashoutMoney;
    private TextView tvName;
    private TextView tvCashoutResultTips;
    private TextView tvCashoutResultStatus;
    private ImageView ivCashoutResultStatus;
    private TextView tvConfirm;

    /**
     * Filled only by the GetWechatInfoNetRecevier reply that initRefreshView requests, so it stays
     * null until that reply arrives or when no request was made.
     */
    GetAccessStatusNetRecevier.AccessStatusBean.WechatInfo mWechatInfoEntity;
    /**
     * Set only on the failure path when the serialized extra is present; it stays null on the
     * success path, so onClick then only finishes and hideEmptyView is never called.
     */
    private GetWithdrawFailReasonNetRecevier.CashoutResult mCashoutResult;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout_result);
        showTitle("红包提现");
    }

    @Override
    public void initView() {
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvCashoutMoney = (TextView) findViewById(R.id.tvCashoutMoney);
        tvName = (TextView) findViewById(R.id.tvName);
        tvCashoutResultTips = (TextView) findViewById(R.id.tvCashoutResultTips);
        tvCashoutResultStatus = (TextView) findViewById(R.id.tvCashoutResultStatus);
        ivCashoutResultStatus = (ImageView) findViewById(R.id.ivCashoutResultStatus);
    }

    /**
     * Reads the text views bound in initView, so initView must have run before this.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        // The default is false, so an intent without this extra takes the failure path.
        boolean booleanExtra = intent.getBooleanExtra("EXTRA_KEY_BOOLEAN", false);
        if (booleanExtra) {
            String stringExtra = intent.getStringExtra("EXTRA_KEY_STRING");
            tvName.setText(stringExtra);
            String moneyTips = intent.getStringExtra("EXTRA_KEY_STRING2");
            // The amount is shown as sent with only a currency sign in front, e.g. "10.00" becomes
            // "￥10.00".
            tvCashoutMoney.setText("￥" + moneyTips);
        } else {
            findViewById(R.id.vWxInfor).setVisibility(View.GONE);
            Serializable serializableExtra = intent.getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
            if (serializableExtra != null) {
                // The cast assumes the extra is a CashoutResult; any other Serializable type under
                // this key would throw here.
                mCashoutResult = (GetWithdrawFailReasonNetRecevier.CashoutResult) serializableExtra;
                String reason = mCashoutResult.getReason();
                tvCashoutResultTips.setText(reason);
                String failCode = mCashoutResult.getFailCode();
                // On a name mismatch, WeChat info is fetched now so the confirm button can hand it
                // to AuthorizationPagerActivity.
                if (TextUtils.equals(failCode, GetWithdrawFailReasonNetRecevier.NAME_MISMATCH)) {
                    initRefreshView();
                }
            }

            // The failure icon and text are set even when no serialized result arrived, in which
            // case the tips text keeps its layout value.
            ivCashoutResultStatus.setImageResource(R.drawable.icon_cashout_result_failure);
            tvCashoutResultStatus.setText("抱歉，提现失败！");
            // The fail code is read again here because mCashoutResult may be null, and a null code
            // falls through to the "重新提现" label.
            String failCode = mCashoutResult != null ? mCashoutResult.getFailCode() : null;
            if (TextUtils.equals(failCode, GetWithdrawFailReasonNetRecevier.NAME_MISMATCH)) {
                tvConfirm.setText("确定");
            } else {
                tvConfirm.setText("重新提现");
            }
            // hideEmptyView reads mCashoutResult.getId(), so it is called only when a result
            // exists.
            if (mCashoutResult != null) {
                hideEmptyView();
            }
        }
    }

    private void initRefreshView() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        // The request is sent without a clientId param.
        commonSender.removeParam("clientId");
        GetWechatInfoNetRecevier getWechatInfoNetRecevier = new GetWechatInfoNetRecevier();
        getWechatInfoNetRecevier.netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int what, String tag, T entity) {
                super.onResponse(what, tag, entity);
                GetWechatInfoNetRecevier requestNet = (GetWechatInfoNetRecevier) entity;
                // Only the datas part of the reply is kept, for onClick to pass on.
                mWechatInfoEntity = requestNet.datas;
            }
        });
    }


    @Override
    public void initListeners() {
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Reports the failed withdrawal, identified by mCashoutResult's id, to the server through
     * CheckFailReasonNetRecevier. Only a successful reply posts the root event, and the event is
     * tagged with this class's canonical name.
     */
    private void hideEmptyView() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();

        commonSender.setParam("id", mCashoutResult.getId());
        CheckFailReasonNetRecevier checkFailReasonNetRecevier = new CheckFailReasonNetRecevier();
        checkFailReasonNetRecevier.netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int what, String tag, T entity) {
                super.onResponse(what, tag, entity);
                postRootEvent(new UpdateUserInfoRootEvent(CashoutResultActivity.class.getCanonicalName()));
            }
        });
    }

    /**
     * With no CashoutResult (the success path) the click only finishes. On a name mismatch,
     * mWechatInfoEntity is passed on as it stands, which is null if its reply has not come yet.
     */
    @Override
    public void onClick(View v) {
        if (mCashoutResult != null) {
            String failCode = mCashoutResult.getFailCode();
            if (TextUtils.equals(failCode, GetWithdrawFailReasonNetRecevier.NAME_MISMATCH)) {
                Intent intent = new Intent(rootActivity, AuthorizationPagerActivity.class);
                intent.putExtra("EXTRA_KEY_SERIALIZABLE", mWechatInfoEntity);
                startActivity(intent);
            } else {
                // As the wallet's 提现 does, cash-out opens with the amounts the server allows.
                new GetOptionalWithdrawalAmountNetRecevier().netDo(rootActivity, CommonSenderFactory.createCommonSender(), new NetResopnseImplListener() {
                    @Override
                    public <T> void onResponse(int what, String tag, T entity) {
                        super.onResponse(what, tag, entity);
                        Intent intent = new Intent(rootActivity, CashoutActivity.class);
                        intent.putExtra("EXTRA_KEY_SERIALIZABLE1", ((GetOptionalWithdrawalAmountNetRecevier) entity).datas);
                        startActivity(intent);
                    }
                });
            }
        }
        // Runs at once for every branch; the amounts request replies later, and its callback then
        // starts CashoutActivity from rootActivity.
        finish();
    }

}
