/*
 * Shows the current user's coin records as a paged list. initView attaches an empty adapter to the
 * list. initData, startClearLoad and startAddLoad each set pageIndex and then call
 * initRefreshView, which sends one request for that page. onResponse takes the matching reply,
 * updates the load-more footer, and hands the records to showRecords, which replaces or appends
 * them. pageIndex is the state shared between sending a request and handling its reply.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GoldRecordEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GoldRecordRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.List;

import unnamed.GoldRecordAdapter;
import unnamed.ViewHelper;

public class GoldActivity extends CommonFinanceSecretActivity implements View.OnClickListener{

    private ListView mListView;
    private GoldRecordAdapter mAdapter;
    /**
     * The page number is 1-based. startClearLoad resets it, startAddLoad advances it, and it is
     * read again when the reply arrives, so it must not change while a request is pending.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server and returned by getPageSize, which onResponse compares with the reply
     * size to decide whether more pages may exist.
     */
    private int pageSize = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold);
        showTitle("钱包明细");
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.lv);
        mAdapter = new GoldRecordAdapter(GoldActivity.this, null);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        initRefreshView();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void startClearLoad() {
        super.startClearLoad();
        // Reset before the request so that showRecords replaces the list instead of appending to
        // it.
        pageIndex = 1;
        initRefreshView();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public ListView getListView() {
        return mListView;
    }

    @Override
    public void startAddLoad() {
        super.startAddLoad();
        // Advanced before the request is sent, so the reply for page 2 or later is appended.
        // Example: on page 1, a load-more call sends page 2.
        pageIndex++;
        initRefreshView();
    }

    private void initRefreshView() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // With no logged-in user, nothing is sent and no reply will come back.
        if(currentUser == null){
            return;
        }
        Long userId = currentUser.getId();
        String registerTypeLabel = ViewHelper.getRegisterTypeLabel();
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", registerTypeLabel);
        commonSender.setParam("pageIndex", pageIndex);
        commonSender.setParam("pageSize", pageSize);
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest beanLoginedRequest = new BeanLoginedRequest(commonSender);
        beanLoginedRequest.code = code;

        new GoldRecordRecevier().netGetGetCoinsHistory(rootActivity, beanLoginedRequest, GoldActivity.this);
    }

    @Override
    public <T> void onResponse(int what, String url, T t) {
        super.onResponse(what, url, t);

        // Runs before the type check, so any successful reply clears the loading state, not just
        // coin-record replies.
        setLoading(false);

        if(t instanceof GoldRecordRecevier && what == GoldRecordRecevier.requestCode) {
            GoldRecordRecevier recevier = (GoldRecordRecevier) t;
            if(recevier.datas != null) {
                // A full page means more may follow. Example: with a page size of 12, a reply of
                // 12 records keeps the footer normal, while 5 records marks it as finished.
                if(recevier.datas.size() >= getPageSize()){
                    loadMoreFooter.setLoadNormal();
                } else {
                    loadMoreFooter.setLoadOver();
                }

                showRecords(recevier.datas);
            } else {
                loadMoreFooter.setLoadOver();
            }
        }
    }

    private void showRecords(List<GoldRecordEntity> records) {
        // Page 1 replaces the shown records, and any later page appends to them.
        if(pageIndex <= 1){
            mAdapter.replaceAll(records);
        } else {
            mAdapter.addAll(records);
        }
    }
}
