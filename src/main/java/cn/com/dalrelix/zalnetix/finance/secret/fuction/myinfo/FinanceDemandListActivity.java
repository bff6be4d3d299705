/*
 * Lists financial demand entries, ten per request. The base class calls initView, initData and
 * initListeners. initData picks the title, menu and confirm button by whether a planner is logged
 * in, then loads the current page. startClearLoad resets to page 1 and startAddLoad advances one
 * page. Each response flows into updateDemandList, which replaces or appends rows by the base load
 * type and then shows the empty or the content view. The menu and both buttons open other
 * activities, going to the login screen first when needLogin says so. An UpdateHomePagerRootEvent
 * triggers a full reload.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.CreateFinanceDemandActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier.FinanceDemandEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.ArrayList;

import unnamed.DemandListAdapter;
import unnamed.ViewUtils;

/**
 * 理财需求界面和我的接单界面
 *
 */
public class FinanceDemandListActivity extends CommonFinanceSecretActivity implements View.OnClickListener {

    private View vCreateDemand;
    private View vConfirm;

    private ListView mListView;
    private DemandListAdapter mAdapter;
    /**
     * 1-based page counter sent with each request; after two add loads from a fresh start it is 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_demand_list);
    }

    @Override
    public ListView getListView() {
        return mListView;
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.lv);
        vCreateDemand = findViewById(R.id.vCreateDemand);
        vConfirm = findViewById(R.id.vConfirm);
        // The adapter starts with no items and also acts as the item click listener.
        mAdapter = new DemandListAdapter(this, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
    }

    @Override
    public void initData() {
        // Planners get a text menu and no confirm button. Other users get an icon-only menu and a
        // visible confirm button.
        if (isPlannerLogin()) {
            showTitle("发现新需求");
            vMenu.setText("我的接单");
            vConfirm.setVisibility(View.GONE);
        } else {
            showTitle("理财需求");
            ViewUtils.setText(vMenu, (CharSequence) "");
            ViewUtils.setCompoundDrawables(vMenu, null, null, getResources().getDrawable(R.drawable.icon_financel_demand_list_only_mine_normal), null);
            vConfirm.setVisibility(View.VISIBLE);
        }
        initRefreshView();
    }

    @Override
    public void initListeners() {
        vCreateDemand.setOnClickListener(this);
        vConfirm.setOnClickListener(this);
    }

    private void initRefreshView() {
        // Sends pageIndex and pageSize; non-planners also send listType "2", while planners send
        // no listType.
        CommonSender mCountSender = CommonSenderFactory.createCommonSender();
        mCountSender.setParam("pageIndex", pageIndex);
        mCountSender.setParam("pageSize", pageSize);
        if (!isPlannerLogin()) {
            mCountSender.setParam("listType", "2");
        }
        new GetFinancialNeedsListRecevier().netDo(rootActivity, mCountSender, this);
    }

    @Override
    public void startClearLoad() {
        super.startClearLoad();
        // a full reload starts again from the first page
        pageIndex = 1;
        initRefreshView();
    }

    @Override
    public void startAddLoad() {
        super.startAddLoad();
        // The page index advances before the request, so each add load asks for the next page.
        pageIndex++;
        initRefreshView();
    }

    @Override
    public <T> void onResponse(int code, String message, T data) {
        super.onResponse(code, message, data);
        // Any response whose data is this receiver type is taken, without checking the code.
        if (data instanceof GetFinancialNeedsListRecevier) {
            updateDemandList(((GetFinancialNeedsListRecevier) data).datas);
        }
    }

    /**
     * Kept in step with the adapter's items: cleared and filled at the same points in
     * updateDemandList.
     */
    ArrayList<FinanceDemandEntity> mDemandEntities = new ArrayList<FinanceDemandEntity>();

    private void updateDemandList(ArrayList<FinanceDemandEntity> demandEntities) {
        // Load type 0, from the base class, means a full reload, so existing rows are dropped
        // before adding. Any other value appends to what is shown.
        if (mLoadDataOperationType == 0) {
            mAdapter.getItems().clear();
            mDemandEntities.clear();
        }
        mDemandEntities.addAll(demandEntities);
        mAdapter.addAll(demandEntities);
        // Emptiness is checked after adding, so a full reload that returns no entries shows the
        // empty view.
        if (mAdapter.getItems().isEmpty()) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // A user who must log in is sent to the verify-code login screen, and nothing else
        // happens.
        if (needLogin()) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }
        // Both branches open the same top-control activity: planners with fragment index 3150,
        // others with 3149.
        if (isPlannerLogin()) {
            hideErrorView();
        } else {
            hideEmptyView();
        }
    }

    private void hideEmptyView() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3149);
        rootActivity.startActivity(intent);
    }

    private void hideErrorView() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3150);
        rootActivity.startActivity(intent);
    }

    @Override
    public void onEventMainThread(RootEvent re) {
        super.onEventMainThread(re);
        if (re instanceof UpdateHomePagerRootEvent) {
            // The event triggers the same path as a pull-down reload: back to page 1 and replace
            // the rows.
            startClearLoad();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Both buttons take the same route, which leads to login or to creating a demand.
        if (vId == R.id.vCreateDemand || vId == R.id.vConfirm) {
            hideContentView();
        }
    }

    private void hideContentView() {
        if (needLogin()) {
            startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
            return;
        }
        // 通过之后就进入编辑界面
        startActivity(new Intent(rootActivity, CreateFinanceDemandActivity.class));
    }

    @Override
    public int getPageSize() {
        // Reports 0 to the base class, independently of the pageSize field that is sent in
        // requests.
        return 0;
    }
}
