/*
 * Shows the current user's product warnings as a paged list with pull-to-refresh and a load-more
 * footer. A pull, including the automatic one shortly after the view is created, sets
 * operationType to Clear and requests the first page. A footer click sets ADD and requests the
 * page that starts after the rows already loaded. Responses arrive in onResponse, which clears
 * productList first when operationType is Clear, then appends the new rows. Because productList is
 * the adapter's backing list, notifyDataSetChanged then redraws the rows. Clicking a row opens
 * that product's page through the jump controller. A fund-detail response instead opens a detail
 * activity carrying the product entity.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeWarningReadRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.helper.WarningType;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.ProductWarningSetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ProductInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ProductWarningAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector;

/**
 * 类名：FuctionWarnShowProductFragment<br/>
 * 功能：产品预警模块<br/>
 */
public class FuctionWarnShowProductFragment extends GroupFinanceSecretFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InV(id = R.id.list)
    ListView list;
    @InV(id = R.id.error_item)
    FrameLayout error_item;
    @InV(id = R.id.layout_null_info)
    RelativeLayout layout_null_info;
    @InV(id = R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotate_header_list_view_frame;
    /**
     * Footer row that shows the load state and fires the next-page request; it is created with a
     * page size of 10, matching recordNum in the request.
     */
    LoadMore2View loadMoreView;
    
    /**
     * Adapt.
     *
     */
    private ProductWarningAdapter adapt;

    /**
     * Product list.
     *
     */
    List<ProductWeanInfoEntity> productList = new ArrayList<ProductWeanInfoEntity>();

    /**
     * Tells the next response whether to replace the list (Clear) or append to it (ADD). Each load
     * path sets it before calling loadProductWarnings.
     */
    DataOperationType operationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are not bound here; injection happens in onViewCreated, before initViews runs.
        View view = inflater.inflate(
                R.layout.fragment_functions_warn_show_product, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.getInstance().inject(this, view);
        initViews();
    }

    /**
     * Inits the views.
     */
    private void initViews() {
        operationType = DataOperationType.ADD;
        loadMoreView = new LoadMore2View(10, rootActivity, list, this);

        adapt = new ProductWarningAdapter(rootActivity, productList);

        // The footer is added before setAdapter, an order that older Android versions of ListView
        // require.
        list.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);

        // Blocks focus on row children so a tap on a row reaches the list's item click listener.
        list.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        list.setAdapter(adapt);
        list.setOnItemClickListener(this);
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame
                .setPtrHandler(new PtrHandler() {

                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        // Clear makes the request start at offset 0 and makes the response
                        // replace, not extend, the loaded rows.
                        operationType = DataOperationType.Clear;
                        loadProductWarnings();
                        rotate_header_list_view_frame.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                ViewHelper
                                        .disableBriefly(rotate_header_list_view_frame);
                            }
                        }, 5000L);
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                                     View content, View header) {
                        // A pull starts only when the default check allows the content to be
                        // pulled down, for example when the list is scrolled to its top.
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                                content, header);
                    }
                });
        // Triggers the first load through a refresh after a 200 ms delay, once the frame has been
        // laid out.
        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200L);

        setErrorContrainerView(new ErrorContrainerView(error_item, adapt,
                rootActivity, this));
    }

    /**
     * 功能：产品预警列表 <br/>
     */
    final synchronized void loadProductWarnings() {
        UserModel model = FinanceSecretApplication.getmApplication()
                .getJoleControlModel().getCurrentUser();
        // With no current user nothing is requested, so no response callback follows.
        if (model == null)
            return;
        Long userId = model.getId();
        String byType = ViewHelper.getRegisterTypeLabel();

        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", byType);
        commonSender.setParam("warningType", WarningType.PRODUCT.getName());
        commonSender.setParam("recordNum", 10);
        // Offset of the next page is the number of rows already loaded; for example, after two
        // full pages the count is 20, so the request asks for rows 20 to 29.
        commonSender.setParam("startNum", adapt.getCount());

        // A refresh always asks for the first page, whatever is currently shown.
        if (operationType == DataOperationType.Clear) {
            commonSender.setParam("startNum", 0);
        }

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(
                commonSender);
        request.code = code;

        // This fragment is the callback, so the outcome comes back to onResponse,
        // onResponseCheckFailed or onErrorResponse with the requestGetPromptProductAlertInfo type.
        new ProductWarningSetInfoNetRecevier().netGetPromptProductAlertInfo(
                rootActivity, request, this);
    }

    @Override
    public void onErrorResponse(int type, String method, VolleyError error) {
        super.onErrorResponse(type, method, error);
        // On a network error, rows already loaded stay on screen; the empty placeholder appears
        // only when nothing has been loaded yet.
        if (adapt.getCount() == 0)
            layout_null_info.setVisibility(View.VISIBLE);

        if (type == ProductWarningSetInfoNetRecevier.requestGetPromptProductAlertInfo)
            loadMoreView.setLoadFailed();
    }

    @Override
    public <T> void onResponseCheckFailed(int type, int errorCode,
                                          String method, T result) {
        super.onResponseCheckFailed(type, errorCode, method, result);
        // The footer's failed state is set only when the failed result is the product-warning
        // receiver itself.
        if (type == ProductWarningSetInfoNetRecevier.requestGetPromptProductAlertInfo
                && result != null
                && result instanceof ProductWarningSetInfoNetRecevier) {
            loadMoreView.setLoadFailed();
        }
    }

    @Override
    public <T> void onResponse(int type, String method, T result) {
        super.onResponse(type, method, result);

        if (type == ProductWarningSetInfoNetRecevier.requestGetPromptProductAlertInfo) {
            if (result != null
                    && result instanceof ProductWarningSetInfoNetRecevier) {
                // Any well-formed product-warning response hides the empty placeholder, even
                // before it is known whether the response holds rows.
                layout_null_info.setVisibility(View.GONE);
                ProductWarningSetInfoNetRecevier recevier = (ProductWarningSetInfoNetRecevier) result;

                if (recevier.datas != null && recevier.datas.size() >= 1) {
                    // Only the first row's read flag is checked; if it is unread, a
                    // ChangeWarningReadRootEvent is sent through the root application.
                    boolean hasReadProduct = recevier.datas.get(0).hasRead;
                    if (!hasReadProduct) {
                        RootApplication.getRootApplication().sendRootEvent(new ChangeWarningReadRootEvent());
                    }

                    // Switching back to ADD here makes later footer loads append, and the list is
                    // cleared only now, once new rows have arrived.
                    if (operationType == DataOperationType.Clear) {
                        operationType = DataOperationType.ADD;
                        productList.clear();
                    }

                    productList.addAll(recevier.datas);
                    adapt.notifyDataSetChanged();
                    // A full page of 10 means more rows may follow, so the footer stays active;
                    // for example, a page of 7 is taken as the last, and the footer shows the end
                    // state.
                    if (recevier.datas.size() >= 10) {
                        loadMoreView.setLoadNormal();
                    } else {
                        loadMoreView.setLoadOver();
                    }
                } else {
                    // An empty page ends paging. The placeholder is shown only when no rows were
                    // loaded before this page.
                    if (productList.size() == 0) {
                        layout_null_info.setVisibility(View.VISIBLE);
                    }
                    loadMoreView.setLoadOver();
                }
            }
        } else if (type == ProductInfoNetRecevier.requestGetFundDetailInfo) {
            if (result != null
                    && result instanceof ProductInfoNetRecevier) {
                ProductInfoNetRecevier producrInfoRecevier = (ProductInfoNetRecevier) result;
                ProductInfoEntity pdt = producrInfoRecevier.datas;

                if (pdt != null) {
                    // Opens the detail activity with a fixed fragment index and the product entity
                    // as a serializable extra.
                    Intent intent = new Intent(rootActivity,
                            FuctionsFinanceSecretThirdControlActivity.class);
                    intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                            1107);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Fund_Product_Info", pdt);
                    intent.putExtras(bundle);
                    rootActivity.startActivity(intent);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Without a control model, or while the role is UNLOGIN, the tap opens the login screen
        // and loads nothing.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }

        int id = v.getId();
        ViewHelper.disableBriefly(v);
        // Only a tap on the footer's operation view triggers the next page.
        if (id == loadMoreView.getOperationId()) {
            operationType = DataOperationType.ADD;
            loadProductWarnings();
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (productList == null || position > productList.size())
            return;
        // 飞过去是用的id
        if (id == -1) {
            return;
        }

        // Assumes the adapter's item id equals the row's index in productList.
        final ProductWeanInfoEntity pdt = productList.get((int) id);
        MdlPdtCommonEntity e = new MdlPdtCommonEntity();
        e.id = pdt.productId;
        e.type = pdt.mainType;
        // The sub-types travel in the ext map because the common entity has fields only for id and
        // type.
        e.ext = new HashMap<>();
        e.ext.put("subType", pdt.subType);
        e.ext.put("secondSubType", pdt.secondSubType);

        // Rows without a main type do not navigate.
        if (e.type != null) {
            new MdlPdtProductorJumpController(attachActivity, e).goToPage();
        }
    }

    @Override
    public void onErrorRefresh() {
        // The error view's retry starts a fresh pull-to-refresh, which reloads from offset 0 with
        // Clear.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }
}
