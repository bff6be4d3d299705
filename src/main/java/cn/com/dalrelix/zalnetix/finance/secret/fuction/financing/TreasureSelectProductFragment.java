/*
 * Lists fund products page by page in a pull-to-refresh ListView inside
 * TreasureSelectAllProductsActivity, forwarding each selection change to that activity. The flow
 * matches the bank fragment: initView wires adapter, load-more footer and refresh handler and
 * posts an auto refresh after 200 ms. requestProductList asks for 10 records from the adapter's
 * count, or from 0 while operationType is Clear, and onResponse clears on Clear, appends and sets
 * the footer. It also shows layout_null_info when a load ends with an empty adapter, and registers
 * an ErrorContrainerView, overriding onErrorRefresh to refresh the frame.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ProductGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FundProductAdapter;
import unnamed.FundProductSelectListener;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class TreasureSelectProductFragment extends FinanceSecretFragment
        implements View.OnClickListener, FundProductSelectListener {

    public static final String OPTIONS_PARAMS_1 = "TreasureSelectProductFragment_OPTIONS_PARAMS_1";

    /**
     * Set in onAttach; the cast there fails with ClassCastException for any other host activity.
     */
    TreasureSelectAllProductsActivity allProuductsActivity;

    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;

    @InV(name = "error_item")
    FrameLayout error_item;

    @InV(name = "no_result_content")
    TextView no_result_content;

    @InV(name = "layout_bank_triangle")
    LinearLayout layout_bank_triangle;
    @InV(name = "layout_fund_triangle")
    LinearLayout layout_fund_triangle;

    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;

    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;

    /**
     * Created in initView; the error callbacks check it for null before reading its count.
     */
    FundProductAdapter adapt;

    /**
     * ADD or Clear: Clear makes the next request start at 0 and the next non-empty response
     * replace productList; onResponse resets it to ADD.
     */
    DataOperationType operationType;

    /**
     * 配置的参数值
     */
    SelectProductResourceType selectProductResourceType;

    public FundProductAdapter getAdapter() {
        return adapt;
    }

    /**
     * Backing list given to the adapter; changed in place and followed by notifyDataSetChanged, so
     * the instance must be kept.
     */
    List<ProductInfoEntity> productList = new ArrayList<ProductInfoEntity>();

    /* 加载更多 */
    LoadMore2View loadMoreView;

    /**
     * Selection map taken from the host activity's getAllProductors() object and passed to the
     * adapter.
     */
    private HashMap<Long, ProductInfoEntity> itemStatus;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.allProuductsActivity = (TreasureSelectAllProductsActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_treasureselect_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @InV fields by view name; initView depends on them, so injection must come
        // first.
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        // Same source object as the bank fragment, but its product-info map rather than the bank
        // map.
        itemStatus = this.allProuductsActivity.getAllProductors().oroductInfoItemStatus;
        // getArguments must be non-null; if the key is absent the type stays null and
        // requestSource is not sent.
        selectProductResourceType = (SelectProductResourceType) this
                .getArguments().getSerializable(OPTIONS_PARAMS_1);

        initView();
    }


    private void initView() {
        operationType = DataOperationType.ADD;
        // Hides the bank marker; the bank fragment hides the fund marker instead.
        layout_bank_triangle.setVisibility(View.GONE);

        // 10 is the page size, matching recordNum and the full-page test in onResponse; clicks on
        // the footer come to onClick.
        loadMoreView = new LoadMore2View(10, rootActivity,
                layout_ptoducts_listview, this);
        adapt = new FundProductAdapter(this,
                rootActivity, itemStatus, productList);

        // Footer goes in before setAdapter, an order older Android releases require.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        // Blocking descendant focus keeps row taps going to the item click listener, the adapter.
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        layout_ptoducts_listview.setAdapter(adapt);
        layout_ptoducts_listview.setOnItemClickListener(adapt);
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        // This handler's onRefreshBegin sets Clear and calls requestProductList.
        rotate_header_list_view_frame.setPtrHandler(new TreasureSelectProductFragment$RefreshHandler(this));
        // The first page is loaded through this delayed auto refresh, not by a direct call from
        // initView.
        rotate_header_list_view_frame.postDelayed(new TreasureSelectProductFragment$AutoRefreshRunnable(this), 200);

        // The error container gets the adapter and this fragment; onErrorRefresh below is
        // overridden to refresh the frame.
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt,
                rootActivity, this));
    }


    /**
     * 获取基金产品List
     */
    synchronized final void requestProductList() {

        // Synchronized on this fragment, which covers only building and handing off the request,
        // not the response callbacks.
        UserModel userModel = FinanceSecretApplication.getmApplication()
                .getJoleControlModel().getCurrentUser();
        // No current user: nothing is sent and no callback follows, so after a pull only the
        // five-second stop runnable ends the refresh.
        if (userModel == null) {
            return;
        }
        Long userId = userModel.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        // userId and userType are added with setParam, the paging and source fields with put; the
        // bank fragment uses put for all.
        sender.setParam("userId", userId);
        sender.setParam("userType", userType);
        sender.put("recordNum", 10);
        // Offset equals the adapter's current count; after two full pages it is 20.
        sender.put("startNum", adapt.getCount());
        // 清空
        if (operationType == DataOperationType.Clear) {
            // A refresh restarts from the first page.
            sender.put("startNum", 0);
        }
        if (selectProductResourceType != null) {
            sender.put("requestSource", selectProductResourceType.getDescrible());
        }
        // The fingerprint code rides on the request wrapper, not among the sender's parameters.
        String code = RootApplication.getFingerPrint();


        BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(
                sender);
        beanLoginedRequest.code = code;
        new ProductGetInfoNetRecevier().netSelectFund(rootActivity,
                beanLoginedRequest, this);
    }

    @Override
    public void onErrorResponse(int actionId, String op, VolleyError error) {
        super.onErrorResponse(actionId, op, error);
        // Only the fund-list request is handled here; the superclass has already seen every error.
        if (actionId == ProductGetInfoNetRecevier.requestSelectFund) {
            loadMoreView.setLoadFailed();
            // With nothing in the adapter, layout_null_info is shown; rows already loaded stay on
            // screen without it.
            if (adapt != null && adapt.getCount() == 0)
                layout_null_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int actionId, int status,
                                          String resultDescription, T response) {
        super.onResponseCheckFailed(actionId, status, resultDescription,
                response);
        // The action id and the response type must both match before the footer or empty state
        // changes.
        if (actionId == ProductGetInfoNetRecevier.requestSelectFund
                && (response instanceof ProductGetInfoNetRecevier)) {
            loadMoreView.setLoadFailed();
            if (adapt != null && adapt.getCount() == 0) {
                layout_null_info.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public <T> void onResponse(int actionId, String op, T response) {
        super.onResponse(actionId, op, response);
        if (actionId == ProductGetInfoNetRecevier.requestSelectFund
                && (response instanceof ProductGetInfoNetRecevier)) {
            ProductGetInfoNetRecevier netReciever = (ProductGetInfoNetRecevier) response;

            // Hidden first on every matching response, then shown again below only if the page is
            // empty and the adapter has no rows.
            layout_null_info.setVisibility(View.GONE);
            // An empty or missing page ends paging and returns before the Clear check, so a
            // refresh that gets nothing keeps the old rows and operationType stays Clear.
            if (netReciever.datas == null || netReciever.datas.size() < 1) {
                if (adapt != null && adapt.getCount() == 0)
                    layout_null_info.setVisibility(View.VISIBLE);
                loadMoreView.setLoadOver();
                return;
            }

            // Clear is undone only once data arrives, dropping the old rows right before the new
            // first page is appended.
            if (operationType == DataOperationType.Clear) {
                operationType = DataOperationType.ADD;
                productList.clear();
            }
            productList.addAll(netReciever.datas);
            adapt.notifyDataSetChanged();
            // 10 or more rows keeps loading possible; a page of 6 sets the footer to load-over.
            if (netReciever.datas.size() >= 10)
                loadMoreView.setLoadNormal();
            else
                loadMoreView.setLoadOver();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click passes through ViewHelper.disableBriefly before the id check, unlike the
        // bank fragment, which does so only for the load-more control.
        int id = v.getId();
        /* 过滤快速点击 */
        ViewHelper.disableBriefly(v);
        // Only the footer's load-more control starts a request.
        if (id == loadMoreView.getOperationId()) {
            /*更多*/
            operationType = DataOperationType.ADD;
            // ADD keeps startNum at the adapter count, so the next page is fetched.
            requestProductList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFundProductChecked(int itemIndex, Long id,
                                     ProductInfoEntity productInfoEntity, boolean isAdd) {
        // Passes the change unchanged to the host activity's onProductsChanged.
        allProuductsActivity.onProductsChanged(itemIndex, id, productInfoEntity, isAdd);
    }

    @Override
    public void onErrorRefresh() {
        // Asks the frame to refresh, the same call the 200 ms startup runnable makes, before the
        // superclass handling runs.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }
}
