/*
 * Shows a paged list of client search results, taken either from a result passed in the fragment
 * arguments or from the server. initViews reads the two filter strings, the page size and an
 * optional preloaded result from the arguments, then binds the list to an adapter over rootDatas.
 * It schedules an automatic pull-to-refresh only when no preloaded result was given.
 * Pull-to-refresh sets operationType to Clear and a load-more click sets it to ADD, each before
 * calling requestSearch. onResponse reads that shared flag to decide whether to replace or append
 * rows.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.SearchClientNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientListAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersSearchResultFragment extends GroupFinanceSecretFragment implements View.OnClickListener {
    /**
     * Argument keys: this one holds a serialized SearchClientNetRecevier whose datas list becomes
     * the initial rows, and the next two hold the lover and targer filter strings.
     */
    public static String NESSARY_PRAMAS = "CustomersSearchResultFragment";
    public static String NESSARY_lover = "CustomersSearchResultFragment_lover";
    public static String NESSARY_targer = "CustomersSearchResultFragment_targer";

    @InV(id = R.id.error_item)
    FrameLayout error_item;

    @InV(id = R.id.layout_ptoducts_listview)
    ListView layout_ptoducts_listview;

    @InV(id = R.id.layout_null_info)
    RelativeLayout layout_null_info;

    @InV(id = R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotate_header_list_view_frame;

    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    @InV(id = R.id.title)
    TextView title;

    private int starNum;

    /**
     * Page size read from the EXTRA_KEY_INT argument; getInt yields 0 when the key is absent, and
     * requestSearch then sends 10.
     */
    private int pageCount;

    RootEvent event = null;

    DataOperationType operationType;

    /**
     * When a preloaded result is passed, initViews points this field at that result's datas list,
     * so later clears and appends act on that same list.
     */
    List<SearchClientEntity> rootDatas = new ArrayList<SearchClientEntity>();

    SearchClientNetRecevier netRecevier;

    public CustomersSearchResultFragment() {
    }

    LoadMore2View loadMoreView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131427736, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view);
        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    ClientListAdapter adapter;

    private String targetSelect = "";

    private String loveSelect = "";

    /**
     * The fragment must be created with an arguments Bundle, since the bundle is used without a
     * null check.
     */
    private void initViews() {
        Bundle bundle = getArguments();
        String titleStr = bundle.getString("EXTRA_KEY_STRING", "查找结果");
        pageCount = bundle.getInt("EXTRA_KEY_INT");
        title.setText(titleStr);
        targetSelect = bundle.getString(NESSARY_targer);
        loveSelect = bundle.getString(NESSARY_lover);
        netRecevier = (SearchClientNetRecevier) bundle.getSerializable(NESSARY_PRAMAS);
        if (netRecevier != null) {
            rootDatas = netRecevier.datas;
        }

        // ADD is the default so that a load-more request appends to whatever rows are already
        // shown.
        operationType = DataOperationType.ADD;
        adapter = new ClientListAdapter(rootActivity, rootDatas);
        layout_ptoducts_listview.setFooterDividersEnabled(false);
        layout_ptoducts_listview.setDivider(null);

        // Blocking descendant focus keeps row children from taking focus, so list item clicks
        // reach the adapter, which is also the item click listener.
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(adapter);
        layout_ptoducts_listview.setOnItemClickListener(adapter);
        layout_ptoducts_listview.setDivider(null);

        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);

        // 设置从左右滑动不刷新
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);

        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Clear makes requestSearch send startNum 0 and makes onResponse drop the current
                // rows before adding new ones.
                operationType = DataOperationType.Clear;
                requestSearch();
                // The header is stopped after 3000 ms whether or not the response has arrived.
                rotate_header_list_view_frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }, 3000);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
        // Without a preloaded result the list starts empty, so a refresh is triggered after 200 ms
        // to fetch the first page; with one, the passed rows are shown as they are.
        if (netRecevier == null) {
            rotate_header_list_view_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rotate_header_list_view_frame.autoRefresh();
                }
            }, 200);
        }
        // onErrorRefresh below is the retry path used from this error container.
        setErrorContrainerView(new ErrorContrainerView(error_item, adapter, rootActivity, this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (loadMoreView != null && id == loadMoreView.getOperationId()) {
            operationType = DataOperationType.ADD;
            requestSearch();
        } else if (id == R.id.profole_return) { // 关闭
            closeFragmentActivity();
        }
    }

    /**
     * Empty filter strings are sent as null. startNum is the number of rows already listed, so the
     * next page follows them: with 20 rows shown and pageCount 0, the request asks for 10 rows
     * starting at 20. For a Clear, startNum is overwritten with 0. The reply comes back through
     * onResponse or onErrorResponse, because this fragment is passed as the callback.
     */
    final void requestSearch() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("referenceAssets", TextUtils.isEmpty(targetSelect) ? null : targetSelect);
        sender.setParam("preference", TextUtils.isEmpty(loveSelect) ? null : loveSelect);
        sender.setParam("recordNum", pageCount == 0 ? 10 : pageCount);
        sender.setParam("startNum", adapter.getCount());
        if (operationType == DataOperationType.Clear) {
            sender.put("startNum", 0);
        }
        String fingerPrint = RootApplication.getFingerPrint();
        BeanRequest request = new BeanRequest(sender);
        request.code = fingerPrint;
        // This local receiver only sends the request and leaves the netRecevier field unchanged.
        SearchClientNetRecevier netRecevier = new SearchClientNetRecevier();
        netRecevier.netSearchClientByCondition(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int code, String fingerPrint, T response) {
        super.onResponse(code, fingerPrint, response);
        if (response instanceof SearchClientNetRecevier) {
            if (code == SearchClientNetRecevier.requestSearchClientByCondition) {
                SearchClientNetRecevier searchClientNetRecevier = (SearchClientNetRecevier) response;
                // Rows are dropped before the data is checked, so a refresh that returns nothing
                // leaves the list empty and shows the null-info view.
                if (operationType == DataOperationType.Clear) {
                    rootDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                if (searchClientNetRecevier.datas != null && searchClientNetRecevier.datas.size() >= 1) {
                    layout_null_info.setVisibility(View.GONE);
                    if (operationType == DataOperationType.Clear) {
                        operationType = DataOperationType.ADD;
                        rootDatas.clear();
                    }
                    rootDatas.addAll(searchClientNetRecevier.datas);
                    adapter.notifyDataSetChanged();

                    // A full page of at least 10 rows keeps load-more available, and a shorter
                    // page marks the end. For example, 7 rows sets the footer to load over. The
                    // threshold is 10 rather than pageCount.
                    if (searchClientNetRecevier.datas.size() >= 10) {
                        if (loadMoreView != null) {
                            loadMoreView.setLoadNormal();
                        }
                    } else {
                        if (loadMoreView != null) {
                            loadMoreView.setLoadOver();
                        }
                    }
                } else {
                    if (searchClientNetRecevier.datas != null && searchClientNetRecevier.datas.size() >= 10) {
                        if (loadMoreView != null) {
                            loadMoreView.setLoadNormal();
                        }
                    } else {
                        if (loadMoreView != null) {
                            loadMoreView.setLoadOver();
                        }
                    }
                    // The null-info view is shown only when nothing at all is listed, so an empty
                    // later page keeps the earlier rows visible.
                    if (adapter.getCount() == 0) {
                        layout_null_info.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onErrorRefresh() {
        // A retry runs a pull-to-refresh, which reloads from startNum 0 with Clear.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }

    @Override
    public void onErrorResponse(int code, String fingerPrint, VolleyError error) {
        super.onErrorResponse(code, fingerPrint, error);
        // Only failures of the search request touch the footer and the null-info view.
        if (code == SearchClientNetRecevier.requestSearchClientByCondition) {
            if (loadMoreView != null) {
                loadMoreView.setLoadFailed();
            }
            if (adapter != null && adapter.getCount() == 0) {
                layout_null_info.setVisibility(View.VISIBLE);
            }
        }
    }

    private void closeFragmentActivity() {
        rootActivity.finish();
    }

    /**
     * This screen reports that it needs no login check, while CustomersShowFragment returns true.
     */
    @Override
    public boolean shouldCheckLogin() {
        return false;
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
