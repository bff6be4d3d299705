/*
 * Shows the user's wallet: a red-packet cash balance and a gold-coin balance, each with exchanged
 * and accumulated totals, and lets the user exchange coins or start a cashout. initRefreshView
 * sends three independent requests, one for current coins, one for access status and one for
 * allowed withdrawal amounts, and stores each result in a field. The coin request is answered by
 * this fragment's own onResponse; the other two each use an anonymous listener. The refresh runs
 * on first display, after an exchange, and on UpdateUserInfoRootEvent. The coin response fills the
 * views and wires the exchange and cashout buttons, and the click handlers read the stored fields,
 * so cashout does nothing until all three responses have arrived.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetCurrentCoinsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ExchangeCoinsNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAccessStatusNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetCurrentCoinsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionalWithdrawalAmountNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.CashoutActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.NotEnoughCoinsActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.RealnameAuthorActivityV2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.AuthorizationPagerActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.signin.GoldActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.BankcardListActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.CoinsExchangeInputDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.robinhood.ticker.TickerView;

import unnamed.DialogHelper;
import unnamed.ViewUtils;
import unnamed.DensityUtil2;

public class MyWalletFragment extends CommonFinanceSecretFragment implements View.OnClickListener {
    /**
     * Coin and red-packet figures from the latest coin response. It stays null until that response
     * arrives, and onExchangeClick dereferences it only because its button listener is attached
     * after then.
     */
    private GetCurrentCoinsEntity mCoinsEntity;
    private TickerView tvMoney;
    private TextView tvCashoutedMoney;
    private TextView tvRemainMoney;
    private TextView tvTotalMoney;
    private TickerView tvGold;
    private TextView tvExchangedGold;
    private TextView tvRemainGold;
    private TextView tvTotalGold;
    private TextView tvExchangeRateTips;
    TextView tvExchangeTips;

    /**
     * Dismissed in onClick once its coin-detail or bank-card item has opened a screen.
     */
    private PopupWindow popupMenu;
    /**
     * WeChat account state from the access-status request; onCashoutClick stops while this or its
     * wechatInfo is null.
     */
    GetAccessStatusNetRecevier.AccessStatusBean mAccessStatusBean;
    /**
     * Withdrawal amounts from the server, passed as a serializable extra to whichever cashout
     * screen onCashoutClick opens; null until its request returns.
     */
    GetOptionalWithdrawalAmountNetRecevier.AllowWithdrawalAmount mAllowWithdrawalAmount;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    public void initViews(View vContentView) {
        // tvMoney and tvGold are ticker views, so setText on them in onResponse animates the
        // change instead of swapping the text at once.
        tvMoney = (TickerView)vContentView.findViewById(R.id.tvMoney);
        tvCashoutedMoney = (TextView)vContentView.findViewById(R.id.tvCashoutedMoney);
        tvRemainMoney = (TextView)vContentView.findViewById(R.id.tvRemainMoney);
        tvTotalMoney = (TextView)vContentView.findViewById(R.id.tvTotalMoney);

        tvGold = (TickerView)vContentView.findViewById(R.id.tvGold);
        tvExchangedGold = (TextView)vContentView.findViewById(R.id.tvExchangedGold);
        tvRemainGold = (TextView)vContentView.findViewById(R.id.tvRemainGold);
        tvTotalGold = (TextView)vContentView.findViewById(R.id.tvTotalGold);
        tvExchangeRateTips = (TextView)vContentView.findViewById(R.id.tvExchangeRateTips);
        tvExchangeTips = (TextView)vContentView.findViewById(R.id.tvExchangeTips);
    }

    @Override
    public void initData() {
        showContentView();
        showTitle("我的钱包");
        ViewUtils.setText(vMenu,"金币明细");
        // Paint.setLetterSpacing exists only from API 21, so older devices keep the default
        // spacing on the menu text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vMenu.getPaint().setLetterSpacing(0.05f);
        }

        // Both tickers get the size that DensityUtil2.toTextSize derives from 20; only the money
        // ticker is recoloured white.
        tvMoney.setTextSize(DensityUtil2.toTextSize(rootActivity,20));
        tvGold.setTextSize(DensityUtil2.toTextSize(rootActivity,20));
        tvMoney.setTextColor(Color.WHITE);

        // Starts the three data requests; the views keep their layout defaults until the coin
        // response arrives.
        initRefreshView();
    }

    /**
     * Sends all three requests at once with no ordering between them. Each response overwrites
     * only its own field, so a later refresh simply replaces earlier values.
     */
    final void initRefreshView() {
        hideContentView();
        hideErrorView();
        hideEmptyView();
    }

    /**
     * Requests the allowed withdrawal amounts and stores the receiver's datas in
     * mAllowWithdrawalAmount.
     */
    private void hideEmptyView() {
        new GetOptionalWithdrawalAmountNetRecevier().netDo(rootActivity, CommonSenderFactory.createCommonSender(), new NetResopnseImplListener(){
            @Override
            @SuppressWarnings("unchecked")
            public <T> void onResponse(int code, String description, T data) {
                super.onResponse(code, description, data);
                GetOptionalWithdrawalAmountNetRecevier recevier = (GetOptionalWithdrawalAmountNetRecevier) data;
                mAllowWithdrawalAmount = recevier.datas;
            }
        });
    }

    /**
     * Requests WeChat access status; the result feeds both the guards and the extras in
     * onCashoutClick.
     */
    private void hideErrorView() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        new GetAccessStatusNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener(){
            @Override
            @SuppressWarnings("unchecked")
            public <T> void onResponse(int code, String description, T data) {
                super.onResponse(code, description, data);
                GetAccessStatusNetRecevier recevier = (GetAccessStatusNetRecevier)data;
                mAccessStatusBean = recevier.datas;
            }
        });
    }

    /**
     * Requests the coin balances with this fragment as the listener, so the answer lands in
     * onResponse below.
     */
    private void hideContentView() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        new GetCurrentCoinsRecevier().netDo(rootActivity, sender,this);
    }

    /**
     * Sends the amount typed in the exchange dialog, still a string, as the quantity parameter.
     * When the response arrives it re-runs all three requests so the shown balances reflect the
     * exchange.
     */
    private void exchangeCoins(String countStr){
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("quantity",countStr);
        new ExchangeCoinsNetRecevier().netDo(rootActivity, sender,new NetResopnseImplListener(){
            @Override
            @SuppressWarnings("unchecked")
            public <T> void onResponse(int code, String description, T data){
                super.onResponse(code, description,  data);
                initRefreshView();
            }
        });

    }

    /**
     * Renders the coin response. tvGold and tvRemainGold both show currentCoins, and tvMoney and
     * tvRemainMoney both show currentHongbao. The tips are built from server values: for example,
     * coinToMoney 1000 and minExchangeCoins 500 give "1000金币=1元" and a tip asking for 500 coins.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> void onResponse(int code, String description, T data) {
        super.onResponse(code, description, data);
        GetCurrentCoinsRecevier recevier = (GetCurrentCoinsRecevier)data;
        mCoinsEntity = recevier.datas;
        String curCoin = String.valueOf(recevier.datas.currentCoins);
        tvGold.setText(curCoin);
        tvMoney.setText(""+mCoinsEntity.currentHongbao);
        ViewUtils.setText(tvRemainMoney,""+mCoinsEntity.currentHongbao);
        ViewUtils.setText(tvCashoutedMoney,""+mCoinsEntity.exchangedHongbao);
        ViewUtils.setText(tvTotalMoney,""+mCoinsEntity.accumulatedHongbao);
        ViewUtils.setText(tvRemainGold,curCoin);
        String exchangedCoins = String.valueOf(mCoinsEntity.exchangedCoins);
        String accumulatedCoins = String.valueOf(mCoinsEntity.accumulatedCoins);
        ViewUtils.setText(tvExchangedGold,exchangedCoins);
        ViewUtils.setText(tvTotalGold,accumulatedCoins);

        ViewUtils.setText(tvExchangeRateTips, mCoinsEntity.coinToMoney + "金币=1元");
        ViewUtils.setText(tvExchangeTips, "金币需达到" + mCoinsEntity.minExchangeCoins + "个" + "才可兑换红包哦！");

        // Button listeners are attached here, not in initListeners, so exchange and cashout clicks
        // cannot happen before mCoinsEntity is set. Each later refresh reassigns the same
        // listener.
        TextView tvCashout = (TextView)vContentView.findViewById(R.id.tvCashout);
        tvCashout.setOnClickListener(this);
        TextView tvExchange = (TextView)vContentView.findViewById(R.id.tvExchange);
        tvExchange.setOnClickListener(this);

        TextView tvTopOfGold = (TextView)vContentView.findViewById(R.id.tvTopOfGold);
        tvTopOfGold.setOnClickListener(this);
        // Cashout is enabled only for a positive red-packet balance, so a balance of 0.0 disables
        // it; exchange follows the server's coinSwitch flag.
        ViewUtils.setEnabled(tvCashout,mCoinsEntity.currentHongbao>0);
        ViewUtils.setEnabled(tvExchange,mCoinsEntity.coinSwitch);
    }

    @Override
    public void initListeners() {
        vContentView.findViewById(R.id.vCashouted).setOnClickListener(this);
        vContentView.findViewById(R.id.vRemainMoney).setOnClickListener(this);
        vContentView.findViewById(R.id.vTotalMoney).setOnClickListener(this);
        vContentView.findViewById(R.id.vExchanged).setOnClickListener(this);
        vContentView.findViewById(R.id.vRemainGold).setOnClickListener(this);
        vContentView.findViewById(R.id.vTotalGold).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id  == R.id.tvExchange) {
            onExchangeClick();
        } else if (id  == R.id.tvCashout) {
            onCashoutClick();
        } else if (id  == R.id.vMenuCoins) {
            startActivity(new Intent(getActivity(), GoldActivity.class));
            popupMenu.dismiss();
        } else if (id  == R.id.vMenuBankcard) {
            startActivity(new Intent(getActivity(), BankcardListActivity.class));
            popupMenu.dismiss();
        }
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        startActivity(new Intent(getActivity(), GoldActivity.class));
    }

    /**
     * When currentCoins is below minExchangeCoins, for example 300 against 500, the tip shows for
     * 3000 ms and is then made invisible. The visibility check stops repeated taps from queuing
     * more hide callbacks while the tip is showing. Otherwise the input dialog opens, and its OK
     * value goes to exchangeCoins.
     */
    private void onExchangeClick() {
        if(mCoinsEntity.currentCoins<mCoinsEntity.minExchangeCoins) {
            if(tvExchangeTips.getVisibility() != View.VISIBLE){
                tvExchangeTips.setVisibility(View.VISIBLE);
                tvExchangeTips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvExchangeTips.setVisibility(View.INVISIBLE);
                    }
                }, 3000);
            }
        } else {
            new CoinsExchangeInputDialog(rootActivity,mCoinsEntity,new CoinsExchangeInputDialog.OnOkListener(){
                @Override
                public void onOk(String secondString) {
                    exchangeCoins(secondString);
                }
            }).show();
        }
    }

    /**
     * Checks run in a fixed order. A missing response silently aborts; insufficient funds opens
     * NotEnoughCoinsActivity; an unverified user gets a real-name prompt; a WeChat account that
     * needs authorization opens the authorization screen. Only after all of these is
     * CashoutActivity opened.
     */
    private void onCashoutClick() {
        if (mCoinsEntity == null) {
            return;
        }
        if (mAccessStatusBean == null || mAccessStatusBean.wechatInfo == null) {
            return;
        }
        if (mAllowWithdrawalAmount == null) {
            return;
        }
        if (!mAccessStatusBean.wechatInfo.isEnoughMoney()) {
            startActivity(new Intent(rootActivity, NotEnoughCoinsActivity.class));
            return;
        }
        UserModel userModel = FinanceSecretApplication.mApplication.getJoleControlModel().getCurrentUser();
        // isRealName is a nullable Boolean, so null counts as not verified; testing null first
        // avoids unboxing a null.
        if (userModel.isRealName == null || !userModel.isRealName) {
            //未实名认证
            DialogHelper.showHintDialog(rootActivity,R.style.dialog_theme,"您尚未实名认证，请前往认证",
                    new DialogResultListener() {
                        @Override
                        public void onResultSelect(boolean isSure) {
                            // Only a confirming answer opens the verification screen; cancelling
                            // leaves the wallet as it is.
                            if (isSure) {
                                startActivity(new Intent(rootActivity, RealnameAuthorActivityV2.class));
                            }
                        }
                    },"去认证","取消");
            return;
        }
        if (mAccessStatusBean.wechatInfo.needToAuthorization()){//需要微信授权
            // The authorization screen receives the red-packet balance under EXTRA_KEY_STRING,
            // along with the WeChat info and the allowed amounts.
            startActivity(new Intent(rootActivity, AuthorizationPagerActivity.class)
                            .putExtra("EXTRA_KEY_STRING", mCoinsEntity.currentHongbao)
                            .putExtra("EXTRA_KEY_SERIALIZABLE", mAccessStatusBean.wechatInfo)
                            .putExtra("EXTRA_KEY_SERIALIZABLE1", mAllowWithdrawalAmount));
            return;
        }
        // The cashout screen gets the balance under EXTRA_KEY_DOUBLE and the WeChat nickname under
        // EXTRA_KEY_STRING, so the two destinations read the balance from different keys.
        startActivity(new Intent(rootActivity, CashoutActivity.class)
                        .putExtra("EXTRA_KEY_DOUBLE", mCoinsEntity.currentHongbao)
                        .putExtra("EXTRA_KEY_STRING", mAccessStatusBean.wechatInfo.wechatNickName)
                        .putExtra("EXTRA_KEY_SERIALIZABLE", mAccessStatusBean.wechatInfo)
                        .putExtra("EXTRA_KEY_SERIALIZABLE1", mAllowWithdrawalAmount));
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // An UpdateUserInfoRootEvent re-runs all three requests; other events get only the base
        // handling.
        if (event instanceof UpdateUserInfoRootEvent) {
            initRefreshView();
        }
    }
}
