/*
 * Shows the user's bank cards in a ListView and reloads them from the server on demand. initData
 * attaches an empty adapter and sends a GetAccessStatusNetRecevier request, with this activity as
 * the listener. onResponse then replaces the adapter's contents with the response's
 * bankCardInfoList. A clear-load, including one triggered by RefreshBankCardRootEvent, repeats the
 * request. The add button opens AddBankCardActivityStep1.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshBankCardRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAccessStatusNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.AddBankCardActivityStep1;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.List;

import unnamed.BankCardAdapter2;

public class BankcardListActivity extends CommonFinanceSecretActivity implements View.OnClickListener {

    private ListView mListView;
    private BankCardAdapter2 mAdapter;
    private List<ValidateCardInfoNetRecevier.BankcardInfo> mBankCardInfoList;
    private View vAddNewBankCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout_bankcard_list);
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.vListView);
        vAddNewBankCard = findViewById(R.id.vAddNewBankCard);
        // A divider height of 0 removes the gaps between rows.
        mListView.setDividerHeight(0);
    }

    @Override
    public void initData() {
        showTitle("我的银行卡");
        mAdapter = new BankCardAdapter2(rootActivity, null);
        mListView.setAdapter(mAdapter);
        initRefreshView();
    }

    @Override
    public void initListeners() {
        vAddNewBankCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The add button is matched by view id, since it is the only view given this listener.
        if (v.getId() == vAddNewBankCard.getId()) {
            startActivity(new Intent(rootActivity, AddBankCardActivityStep1.class));
        }
    }

    @Override
    public void startClearLoad() {
        // Each clear-load sends a fresh request after the base handling runs.
        super.startClearLoad();
        initRefreshView();
    }

    private void initRefreshView() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // Passing this routes the response to onResponse below.
        new GetAccessStatusNetRecevier().netDo(rootActivity, sender, this);
    }

    @Override
    public void startAddLoad() {
        // Only the base behaviour runs here; this class sends no extra request when more items are
        // asked for.
        super.startAddLoad();
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // Other events get only the base handling; a bank-card refresh event reloads the whole
        // list.
        if (event instanceof RefreshBankCardRootEvent) {
            startClearLoad();
        }
    }

    @Override
    public <T> void onResponse(int requestCode, String memo, T datas) {
        super.onResponse(requestCode, memo, datas);
        super.onResponse(requestCode, memo, datas);
        // The cast assumes the response comes from the access-status request sent by
        // initRefreshView.
        GetAccessStatusNetRecevier accessStatusNetRecevier = (GetAccessStatusNetRecevier) datas;
        mBankCardInfoList = accessStatusNetRecevier.datas.bankCardInfoList;
        // replaceAll swaps in the whole list on every response, so reloads replace rows rather
        // than add to them.
        mAdapter.replaceAll(mBankCardInfoList);
    }
}
