/*
 * Runs keyword searches for advisors and shows the results page by page, using inherited paging
 * support. initArguments, called from onViewCreated, reads the required search type and optional
 * coordinates from the arguments and sets up load-more on the result list. Each refresh stores the
 * key, forces the planner type and then either shows an empty adapter or sends a search request
 * carrying the key, the coordinates and the app fingerprint. onResponse appends a page when the
 * current adapter is a plan adapter and the inherited helper accepts the data. Otherwise it
 * replaces the adapter with a fresh one.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanInfoListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyAdapter;
import unnamed.FinancePlanAdapter;
import unnamed.ViewInjector;

public class SearchEarnRefreshFragment extends PagingQueryRefreshFragment {

    /**
     * Argument key under which the SearchType must be supplied.
     */
    public final static String NESSY_PRAMAS = "CommonRefreshFragment_OPeration";
    @InV(name = "resultList")
    ListView resultList;
    /**
     * Set from the arguments, then forced to Planner on each refresh and on any response where it
     * is null.
     */
    SearchType currentSearchType;
    /**
     * The current list adapter: an EmptyAdapter after a blank key, a FinancePlanAdapter after a
     * response, and null before either. Its type decides between appending and rebuilding in
     * onResponse.
     */
    BaseAdapter baseAdapter;
    /**
     * These stay null unless the arguments supply them as strings. Both must be present for either
     * to be sent.
     */
    private String lat = null;
    private String lng = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_root_search, container, false);
        ViewInjector.getInstance().inject(this, root, R.id.class);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
    }

    private void initArguments() {
        Bundle bd = getArguments();
        // getArguments must be non-null here. A missing search type throws IllegalAccessError,
        // which ends setup before load-more is attached.
        SearchType currentSearchType2 = (SearchType) bd.get(NESSY_PRAMAS);
        if (currentSearchType2 == null)
            throw new IllegalAccessError("此处不可接近，SearchType类型不能为空");
        currentSearchType = currentSearchType2;
        lng = getArguments().getString("currentLongitude");
        lat =  getArguments().getString("currentLatitude");
        resultList.setDividerHeight(0);
        // Load-more is attached to the list only after the type check passes.
        initLoadMore(resultList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRealPageRefresh(final String currentSearch2) {
        // Locks on this fragment so the key and type are set together with the search they start.
        synchronized (SearchEarnRefreshFragment.this) {
            SearchEarnRefreshFragment.this.currentSearch = currentSearch2;
            currentSearchType = SearchType.Planner;
            searchByKey(currentSearch2);
        }
    }

    private void searchByKey(String key) {
        // A key is blank when it is null, empty or starts with a space. For example, " abc" shows
        // the empty adapter, while "abc " is searched.
        if (key == null || key.equals("") || key.startsWith(" ")) {
            // 空字符
            showEmptyAdapter();
        } else {

            FinanceSecretApplication fsa = FinanceSecretApplication
                    .getmApplication();
            CommonSender fsns = new CommonSender();
            fsns.setParam("searchKey", key);
            // If only one coordinate is present, neither is sent.
            if ( lng != null && lat != null ) {
                fsns.setParam("currentLongitude", lng);
                fsns.setParam("currentLatitude", lat);
            }
            // The inherited paging helper receives the sender and the current adapter before the
            // sender is wrapped into the request.
            onPagingQueryHelper(fsns, baseAdapter);
            String fingerPrint = RootApplication.getFingerPrint();
            BeanRequest request = new BeanRequest(fsns);
            // The request code carries the device fingerprint from RootApplication.
            request.code = fingerPrint;
            new GetPlanInfoListNetRecevier().netGetSearchAdvisors(fsa, request, this);
        }
    }

    @Override
    public <T> void onResponse(int code, String message, T bean) {
        super.onResponse(code, message, bean);
        // Gives a type to responses that arrive before one has been set.
        if (currentSearchType == null) {
            currentSearchType = SearchType.Planner;
        }
        // Responses with other request codes or bean types are ignored.
        if (code == GetPlanInfoListNetRecevier.requestGetSearchAdvisors) {
            if (bean instanceof GetPlanInfoListNetRecevier) {
                GetPlanInfoListNetRecevier bt = (GetPlanInfoListNetRecevier) bean;
                if (baseAdapter != null
                        && baseAdapter instanceof FinancePlanAdapter) {
                    List listContent = ((FinancePlanAdapter) baseAdapter).getItems();
                    // A true result means the helper treated the data as another page of the
                    // current adapter, so the list is left as it is.
                    boolean done = reFreshQueryPageListForAdd(baseAdapter, listContent, bt.datas);
                    if (done)
                        return;
                }
                // Otherwise the list is reset and a new adapter replaces the old one.
                reFreshListForClear();
                if (bt.datas == null || bt.datas.size() == 0) {
                    // A null or empty result installs a plan adapter over an empty list and shows
                    // a toast.
                    baseAdapter = new FinancePlanAdapter(rootActivity, new ArrayList<>());
                    resultList.setAdapter(baseAdapter);
                    resultList.setOnItemClickListener((FinancePlanAdapter) baseAdapter);
                    toast(rootActivity, "没有相关搜索数据");
                } else {
                    baseAdapter = new FinancePlanAdapter(rootActivity, bt.datas);
                    resultList.setAdapter(baseAdapter);
                    resultList.setOnItemClickListener((FinancePlanAdapter) baseAdapter);
                }

            }
        }
    }

    private void showEmptyAdapter() {
        // Swapping in EmptyAdapter makes the next response fail the FinancePlanAdapter check in
        // onResponse, so that response rebuilds the list instead of appending.
        baseAdapter = new EmptyAdapter();
        resultList.setAdapter(baseAdapter);
        reFreshListForClear();
    }
}
