/*
 * Shows a paged, pull-to-refresh list of the current user's clients, 10 per page, and opens a
 * search screen whose picked result is handed back to the host activity. initView wires up the
 * list, its header and load-more footer, the adapter and the refresh handler, then posts a first
 * automatic refresh. Each refresh sets operationType to Clear and calls loadCustomers from offset
 * 0, while the footer button sets ADD and continues from the loaded count. onResponse merges each
 * page into listDatas and updates the footer and empty-page views. The nested handler and
 * runnables use mPtrFrame and operationType directly.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupSearchControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.helper.SearchType;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.WarnSetCustomerAdapter;

/**
 * 选择客户
 */
public class FuctionWarnSetSelectCustomerFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

    /**
     * Request code for the search activity; onActivityResult acts only on results that carry it.
     */
    public static final int requestSetClinet = 1253;

    @InV(id = R.id.error_item)
    FrameLayout error_item;
    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    @InV(id = R.id.list)
    ListView stickyList;


    RootEvent event = null;

    WarnSetCustomerAdapter adapter;
    /**
     * ADD means the next load continues from the loaded count and appends. Clear means it starts
     * at offset 0 and the response replaces listDatas. It is set by the refresh handler and by the
     * load-more click.
     */
    DataOperationType operationType;
    LoadMore2View loadMoreView;
    /**
     * Passed to the adapter in initView; onResponse changes it and then notifies the adapter.
     */
    List<ClientCustomerEntity> listDatas = new ArrayList<ClientCustomerEntity>();
    @InV(id = R.id.null_pager_fragment)
    FrameLayout null_pager_fragment;
    @InV(id = R.id.searchLayout)
    LinearLayout searchLayout;
    @InV(id = R.id.searchButton, on = true)
    Button searchButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131427600, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before initView, which uses injected views such as title, stickyList
        // and mPtrFrame.
        ViewInjector2.getInstance().inject(this, view);
        initView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    private void initView() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_customers_title));


        View headerView = LayoutInflater.from(rootActivity).inflate(2131428038, null, false);
        // Injects @InV fields from the inflated header view as well, so annotated views that live
        // in the header layout are bound.
        ViewInjector2.getInstance().inject(this, headerView);

        operationType = DataOperationType.ADD;
        // Page size 10 matches the recordNum sent in loadCustomers and the >= 10 check in
        // onResponse. The fragment is passed as the click listener, so the footer's button reaches
        // onClick.
        loadMoreView = new LoadMore2View(10, rootActivity, stickyList, this);
        stickyList.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(mPtrFrame);

        adapter = new WarnSetCustomerAdapter(rootActivity, listDatas);
        stickyList.addHeaderView(headerView, null, false);

        // Keeps row children from taking focus, so taps reach the item click listener, which is
        // the adapter itself.
        stickyList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        stickyList.setAdapter(adapter);
        stickyList.setOnItemClickListener(adapter);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new FuctionWarnSetSelectCustomerFragment$RefreshHandler(this));
        // The first load goes through autoRefresh after 200 ms, so it takes the Clear path and
        // shows the refresh header.
        mPtrFrame.postDelayed(new FuctionWarnSetSelectCustomerFragment$FirstRefreshRunnable(this), 200);
        setErrorContrainerView(new ErrorContrainerView(error_item, adapter, rootActivity, this));
    }


    @Override
    public boolean shouldCheckLogin() {
        return true;
    }


    @SuppressWarnings("unchecked")
    final void loadCustomers() {
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        if (user == null) {

            return;
        }
        Long userId = user.getId();
        String type = ViewHelper.getRegisterTypeLabel();

        CommonSender sender = new CommonSender();
        sender.setParam("userId", userId);
        sender.setParam("userType", type);
        sender.setParam("recordNum", 10);
        // The offset is the adapter's count: with 20 clients loaded, a load-more asks for records
        // from 20 onward. A Clear overrides it to 0 so that a refresh starts over.
        sender.setParam("startNum", adapter.getCount());
        if (operationType == DataOperationType.Clear) {
            sender.setParam("startNum", 0);
        }
        String key = RootApplication.getFingerPrint();
        BeanLoginedRequest commonRequest = new BeanLoginedRequest<CommonSender>(sender);
        commonRequest.code = key;

        ClientCustomerNetRecevier receiver = new ClientCustomerNetRecevier();
        receiver.netGetClientInfo(rootActivity, commonRequest, this);

    }

    @Override
    public <T> void onResponse(int code, String requestType, T recevier) {
        super.onResponse(code, requestType, recevier);
        switch (code) {
            case ClientCustomerNetRecevier.requestGetClientInfo:
                if (recevier instanceof ClientCustomerNetRecevier) {
                    null_pager_fragment.setVisibility(View.GONE);
                    ClientCustomerNetRecevier fundNetRecevier = (ClientCustomerNetRecevier) recevier;
                    // An empty or missing page ends paging and leaves listDatas unchanged. The
                    // empty-page view appears only if nothing has been loaded yet.
                    if (null == fundNetRecevier.datas || fundNetRecevier.datas.size() < 1) {
                        if (adapter.getCount() == 0) {
                            null_pager_fragment.setVisibility(View.VISIBLE);
                        }
                        loadMoreView.setLoadOver();
                        return;
                    }

                    // Resets to ADD before appending, so later load-more responses append instead
                    // of clearing again.
                    if (operationType == DataOperationType.Clear) {
                        operationType = DataOperationType.ADD;
                        listDatas.clear();
                    }
                    listDatas.addAll(fundNetRecevier.datas);
                    adapter.notifyDataSetChanged();
                    // A full page of 10 keeps the footer active for another load. For example, a
                    // page of 7 rows is treated as the last, and the footer shows load over.
                    if (fundNetRecevier.datas.size() >= 10) {
                        loadMoreView.setLoadNormal();
                    } else {
                        loadMoreView.setLoadOver();
                    }
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(int code, String requestType, VolleyError error) {
        // On a failed request with no clients loaded, shows the empty-page view before the base
        // class handles the error.
        if (adapter != null && adapter.getCount() == 0) {
            null_pager_fragment.setVisibility(View.VISIBLE);
        }
        super.onErrorResponse(code, requestType, error);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        ViewHelper.disableBriefly(v);
        // The footer button's id comes from loadMoreView at runtime rather than from a resource
        // id, so it is checked first.
        if (id == loadMoreView.getOperationId()) {
            operationType = DataOperationType.ADD;
            loadCustomers();
            return;
        }
        if (id == R.id.profole_return) {
            closeActivity();
            return;
        }
        if (id == R.id.searchButton) {
            openSearch();
            return;
        }

    }


    private void closeActivity() {
        rootActivity.finish();
    }


    private void openSearch() {
        // Opens the search activity on its search fragment in CustomerForSetting mode and waits
        // for a result under requestSetClinet.
        Intent intent = new Intent(rootActivity, GroupSearchControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", GroupSearchControlActivity.searchFragment);
        Bundle aBundle = new Bundle();
        aBundle.putSerializable("CommonRefreshFragment_OPeration", SearchType.CustomerForSetting);
        intent.putExtras(aBundle);
        startActivityForResult(intent, requestSetClinet);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result with data is forwarded unchanged to the host activity as RESULT_OK, and
        // this screen closes. A result with null data leaves the screen open.
        if (requestCode == requestSetClinet && rootActivity instanceof Activity && data != null) {
            rootActivity.setResult(Activity.RESULT_OK, data);
            rootActivity.finish();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
