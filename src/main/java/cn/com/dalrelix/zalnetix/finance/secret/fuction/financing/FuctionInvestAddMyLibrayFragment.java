/*
 * Shows the signed-in user's product library as a pull-to-refresh list that loads ten rows per
 * page, inside the product-selection activity that hosts it. A refresh sets operationType to Clear
 * and asks for rows from offset 0. The load-more footer sets ADD and asks for rows from the
 * adapter's current count. onResponse then replaces or appends productList and sets the footer to
 * normal or finished. The host activity supplies the fund and bank selection maps that the adapter
 * shares, and it receives each check change back through onProductsChanged. An automatic refresh
 * runs after setup, on a product-change event while logged in, after the picker returns RESULT_OK,
 * and on an error retry.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureSelectOkOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.NotifyProductInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ProductSelectAdapter;
import unnamed.ProductSelectListener;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionInvestAddMyLibrayFragment extends FinanceSecretFragment implements View.OnClickListener,ProductSelectListener {

    /**
     * Request code given to startActivityForResult in openProductPicker and matched in
     * onActivityResult. An OK result for it reloads the list.
     */
    public static final int selectProductors_RequstCode = 121;

    private ProductSelectAdapter adapt;
    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;
    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;
    TreasureSelectAllProductsActivity allProuductsActivity;
    /**
     * Selection state keyed by id. It is taken by reference from the host activity in
     * onViewCreated and handed to the adapter, so the adapter and the host read the same maps.
     */
    private HashMap<Long, ProductInfoEntity> itemProducts;
    private HashMap<Long, BankProductInfoEntity> itemBanks;
    public static final String OPTIONS_PARAMS_1 = "TreasureSelectProductFragment_OPTIONS_PARAMS_1";
    @InV(name = "error_item")
    FrameLayout error_item;
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;
    @InV(name = "no_result_content")
    TextView no_result_content;

    LoadMore2View loadMoreView;
    /**
     * Decides how the next response is applied: Clear replaces productList and ADD appends to it.
     * The refresh handler sets Clear and the load-more click sets ADD.
     */
    DataOperationType operationType;

    /**
     * Backing list handed to the adapter. It changes only in onResponse, and each change there is
     * followed by notifyDataSetChanged.
     */
    List<SearchProductEntity> productList = new ArrayList<SearchProductEntity>();

    SelectProductResourceType selectProductResourceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ProductSelectAdapter getAdapt() {
        return adapt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_treasureselect_product, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // it can only be hosted by TreasureSelectAllProductsActivity.
        this.allProuductsActivity = (TreasureSelectAllProductsActivity) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be injected before initViews uses them, and the maps must be read before the
        // adapter is built with them. getArguments() must be non-null and carry the resource type
        // under OPTIONS_PARAMS_1.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        itemProducts = allProuductsActivity.getAllProductors().oroductInfoItemStatus;
        itemBanks = allProuductsActivity.getAllProductors().bankInfoItemStatus;
        selectProductResourceType = (SelectProductResourceType) getArguments().getSerializable(OPTIONS_PARAMS_1);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event == null)
            return;
        // Only product-change events matter. They are ignored while nobody is logged in, because
        // loadProductList needs a current user.
        if (event instanceof ChangeProductorInfoRootEvent) {
            if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                    || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN)
                return;
            // Posted on the frame with a 200 ms delay. autoRefresh then runs onRefreshBegin, which
            // does the actual load.
            rotate_header_list_view_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rotate_header_list_view_frame.autoRefresh();
                }
            }, 200);
        }
    }

    private void initViews() {
        operationType = DataOperationType.ADD;
        // The 10 is the page size. It matches recordNum in loadProductList and the ">= 10" checks
        // in onResponse that decide whether more pages remain.
        loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        adapt = new ProductSelectAdapter(this, rootActivity, itemProducts, itemBanks, productList);
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        layout_ptoducts_listview.setFooterDividersEnabled(false);
        // Blocking descendant focus stops focusable widgets inside a row from taking the row
        // click, which goes to the adapter as item click listener.
        layout_ptoducts_listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(adapt);
        layout_ptoducts_listview.setOnItemClickListener(adapt);

        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The old rows are cleared only when the response arrives, so they stay visible
                // while the request is in flight.
                operationType = DataOperationType.Clear;
                loadProductList();
                // end the refresh indicator after a timeout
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
        // Initial load: autoRefresh runs onRefreshBegin, so the first page is fetched with Clear
        // and offset 0.
        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200);

        // Retries from the error view come back through onErrorRefresh, which reloads through
        // autoRefresh.
        this.setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
    }

    /**
     * Builds the paging request for the current user and sends it with this fragment as listener.
     * The result returns through onResponse, onErrorResponse or onResponseCheckFailed. If there is
     * no current user, no request is sent.
     */
    final synchronized void loadProductList() {
        UserModel currentuser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentuser == null)
            return;
        Long userid = currentuser.getId();
        String usertype = ViewHelper.getRegisterTypeLabel();
        CommonSender send = new CommonSender();
        send.setParam("userId", userid);
        send.setParam("userType", usertype);
        send.setParam("recordNum", 10);
        // The offset is the number of rows already in the adapter. For example, after two full
        // pages it is 20, so the request asks for ten rows starting at 20.
        send.setParam("startNum", adapt.getCount());
        // On Clear the offset is put as 0, so a refresh starts again at the first page.
        if (operationType == DataOperationType.Clear) {
            send.put("startNum", 0);
        }

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest mrequest = new BeanLoginedRequest(send);
        mrequest.code = code;
        new NotifyProductInfoNetRecevier().netGetProductLibilary(rootActivity, mrequest, this);
    }

    @Override
    public void onErrorResponse(int statusCode, String responseString, VolleyError error) {
        super.onErrorResponse(statusCode, responseString, error);
        switch (statusCode) {
            // Only the library request is handled here. The footer shows failure, and if nothing
            // is loaded yet the empty-state layout is shown.
            case NotifyProductInfoNetRecevier.requestGetProductLibilary:
                loadMoreView.setLoadFailed();
                if (adapt != null && adapt.getCount() == 0)
                    layout_null_info.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int statusCode, int type, String responseString, T response) {
        super.onResponseCheckFailed(statusCode, type, responseString, response);
        // Status 210 from the library receiver marks the footer as failed. For any failed check,
        // an empty adapter shows the empty-state layout.
        if (statusCode == 210) {
            if (response instanceof NotifyProductInfoNetRecevier) {
                loadMoreView.setLoadFailed();
            }
        }
        if (adapt.getCount() == 0) {
            layout_null_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onResponse(int statusCode, String responseString, T response) {
        super.onResponse(statusCode, responseString, response);
        switch (statusCode) {
            case NotifyProductInfoNetRecevier.requestGetProductLibilary:
                if (response instanceof NotifyProductInfoNetRecevier) {
                    NotifyProductInfoNetRecevier notifyProductsProductNetRecevier = (NotifyProductInfoNetRecevier) response;
                    layout_null_info.setVisibility(View.GONE);
                    // Clearing and notifying here means a refresh that returns no rows leaves the
                    // list empty instead of keeping the old rows.
                    if (operationType == DataOperationType.Clear) {
                        productList.clear();
                        adapt.notifyDataSetChanged();
                    }

                    // A missing or empty page ends paging. The footer is set to finished, and the
                    // empty-state layout shows if nothing is listed.
                    if (notifyProductsProductNetRecevier.datas == null || notifyProductsProductNetRecevier.datas.size() < 1) {
                        if (notifyProductsProductNetRecevier.datas != null && notifyProductsProductNetRecevier.datas.size() >= 10) {
                            loadMoreView.setLoadNormal();
                        } else {
                            loadMoreView.setLoadOver();
                        }
                        if (adapt.getCount() == 0) {
                            layout_null_info.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // Clear is switched back to ADD only when rows arrived, so later pages
                        // append.
                        if (operationType == DataOperationType.Clear) {
                            operationType = DataOperationType.ADD;
                            productList.clear();
                        }
                        productList.addAll(notifyProductsProductNetRecevier.datas);
                        adapt.notifyDataSetChanged();
                        // A full page of ten keeps the footer ready for more. A short page ends
                        // paging: for example, 4 rows after 20 gives 24 rows and marks loading
                        // over.
                        if (notifyProductsProductNetRecevier.datas.size() >= 10) {
                            loadMoreView.setLoadNormal();
                        } else {
                            loadMoreView.setLoadOver();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The return button finishes the host activity. The checks below still run for the same
        // click.
        if (id == R.id.profole_return) {
            rootActivity.finish();
        }
        // Every other action needs a logged-in user. Otherwise the login screen opens and the
        // click ends here.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }
        ViewHelper.disableBriefly(v);
        // The footer's id loads the next page with ADD, so rows are appended from the current
        // count.
        if (id == loadMoreView.getOperationId()) {
            operationType = DataOperationType.ADD;
            loadProductList();
        } else if (id == R.id.fragment_add_product) {
            openProductPicker();
        }
    }

    private void openProductPicker() {
        // Opens the full product selector in my-library mode, passing the operation type and
        // resource type as extras.
        Intent intent = new Intent(getActivity(), TreasureSelectAllProductsActivity.class);
        intent.putExtra("Comin_OPtion_PARAMS", TreasureSelectOkOperationType.FuctionNotifyProductsFragment);
        intent.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_1", SelectProductResourceType.MyLibraryProduct);
        startActivityForResult(intent, selectProductors_RequstCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case selectProductors_RequstCode:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A successful pick reloads the list from the first page through
                        // onRefreshBegin.
                        rotate_header_list_view_frame.autoRefresh();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorRefresh() {
        // The error retry reloads through the pull-to-refresh path before the base handling runs.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }

    @Override
    public void onFundProductChecked(int tag, Long reference, ProductInfoEntity entity, boolean add2LIbrary) {
        // Check changes from the adapter go straight to the host activity, which supplied the
        // shared selection maps.
        allProuductsActivity.onProductsChanged(tag, reference, entity, add2LIbrary);
    }

    @Override
    public void onBankProductChecked(int tag, Long reference, BankProductInfoEntity entity, boolean add2LIbrary) {
        allProuductsActivity.onProductsChanged(tag, reference, entity, add2LIbrary);
    }

}
