/*
 * Shows the logged-in user's product alert records as a paged list with pull-to-refresh and a
 * load-more footer, ten rows per page. initView wires the list, adapter, footer and refresh
 * handler, then starts an automatic refresh 200 ms later. A refresh sets operationType to Clear,
 * so the request starts at offset zero and the response replaces the rows. A footer click keeps
 * ADD, so the request starts at the current row count and the response is appended. onResponse
 * fills the shared info list and sets the footer state; the failure callbacks show the empty page
 * when no rows have loaded yet.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ProductWranNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductAlarmAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class HomepageProductWarnFragment extends FinanceSecretFragment implements View.OnClickListener {


    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;
    @InV(name = "null_pager")
    RelativeLayout null_pager;
    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;
    @InV(name = "error_item")
    FrameLayout error_item;
    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;
    /**
     * Backing list given to the adapter; onResponse clears and appends to this same object in
     * place, then notifies the adapter.
     */
    private List<ProductWeanInfoEntity> info = new ArrayList<ProductWeanInfoEntity>();
    private ProductAlarmAdapter adapt;
    LoadMore2View loadMoreView;
    /**
     * Clear means the next request starts at 0 and a non-empty response replaces the rows, after
     * which it is reset to ADD; ADD means requests start at the current count and results are
     * appended.
     */
    DataOperationType operationType;

    public HomepageProductWarnFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homepage_product_warn, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initView();
    }

    /**
     * Makes no request at all when no user is logged in. Reads adapt, so it may only run after
     * initView. The reply is delivered to this fragment's onResponse or its failure callbacks.
     */
    final void loadProductWarnInfo() {
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (model == null) {
            return;
        }
        Long userId = model.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.put("userId", userId);
        sender.put("userType", userType);
        sender.put("recordNum", 10);
        // Offset paging: with 20 rows already shown, startNum is 20 and recordNum 10, so the
        // server is asked for records 20 to 29.
        sender.put("startNum", adapt.getCount());
        // On a refresh, startNum is put again as 0 so paging restarts from the first record.
        if (operationType == DataOperationType.Clear) {
            sender.put("startNum", 0);
        }
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest beanRequest = new BeanLoginedRequest(sender);
        beanRequest.code = code;
        ProductWranNetRecevier receive = new ProductWranNetRecevier();
        receive.netGetPromptProductAlertInfo(rootActivity, beanRequest, this);
    }

    private void initView() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_product));
        profole_return.setOnClickListener(this);
        operationType = DataOperationType.ADD;
        // The page size of 10 matches recordNum and the size check in onResponse. This fragment is
        // the footer's click listener, so footer taps reach onClick through getOperationId.
        loadMoreView = new LoadMore2View(10, rootActivity, this.layout_ptoducts_listview, this);
        adapt = new ProductAlarmAdapter(rootActivity, info);
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        // Keeps row children from taking focus, so a row tap reaches the adapter's item click
        // listener.
        layout_ptoducts_listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(adapt);
        layout_ptoducts_listview.setOnItemClickListener(adapt);
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull-to-refresh reloads from the first record and replaces the list.
                operationType = DataOperationType.Clear;
                loadProductWarnInfo();
                // Stops the refresh indicator after five seconds whether or not a reply has
                // arrived.
                rotate_header_list_view_frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }, 5000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Starts the first load through onRefreshBegin, so the initial page takes the Clear path.
        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200);
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
    }

    @Override
    public <T> void onResponse(int code, String message, T response) {
        super.onResponse(code, message, response);
        // Only replies to the alert-info request are handled; other request codes fall through to
        // the superclass alone.
        if (code == ProductWranNetRecevier.requestGetPromptProductAlertInfo && response instanceof ProductWranNetRecevier) {
            ProductWranNetRecevier receiver = (ProductWranNetRecevier) response;
            if (receiver.datas == null || receiver.datas.size() < 1) {
                // An empty page shows the empty view only when no rows are listed, so an empty
                // later page keeps the rows already shown.
                if(adapt.getCount()==0){
                    null_pager.setVisibility(View.VISIBLE);
                }
                loadMoreView.setLoadOver();
            } else {
                null_pager.setVisibility(View.GONE);
                if (operationType == DataOperationType.Clear) {
                    operationType = DataOperationType.ADD;
                    info.clear();
                }
                info.addAll(receiver.datas);
                adapt.notifyDataSetChanged();
                // A full page may have more after it: 10 rows leaves the footer able to load
                // again, while 7 rows marks the end. After an exactly full last page, the next tap
                // returns nothing and the footer is then marked over.
                if (receiver.datas.size() >= 10) {
                    loadMoreView.setLoadNormal();
                } else {
                    loadMoreView.setLoadOver();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(int code, String message, VolleyError volleyError) {
        super.onErrorResponse(code, message, volleyError);
        // The empty view appears on failure only if nothing has loaded yet, so rows from earlier
        // pages stay visible.
        if (adapt.getCount() == 0) {
            null_pager.setVisibility(View.VISIBLE);
        }
        if (code == CollectProductInfoNetRecevier.requestGetMyCollectionProductList) {
            loadMoreView.setLoadFailed();
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int code, int responseCode, String message, T response) {
        super.onResponseCheckFailed(code, responseCode, message, response);
        if (adapt.getCount() == 0) {
            null_pager.setVisibility(View.VISIBLE);
        }
        if (code == CollectProductInfoNetRecevier.requestGetMyCollectionProductList && response instanceof CollectProductInfoNetRecevier) {
            loadMoreView.setLoadFailed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ViewHelper.disableBriefly(v);
        if (id == R.id.profole_return) {
            this.getActivity().finish();
        } else if (id == loadMoreView.getOperationId()) {
            operationType = DataOperationType.ADD;
            loadProductWarnInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorRefresh() {
        // Retries with whatever operationType is current, then lets the superclass handle its own
        // retry behaviour.
        loadProductWarnInfo();
        super.onErrorRefresh();
    }
}
