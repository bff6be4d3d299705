/*
 * Lists the current user's collected products in a pull-to-refresh ListView with a load-more
 * footer, ten items per page. ViewInjector2 binds the annotated fields in onViewCreated; initViews
 * then wires the adapter, footer and refresh handler and starts an automatic refresh after 200 ms.
 * A refresh sets operationType to Clear, so requestCollectList asks from offset 0 and onResponse
 * replaces the list. A footer click sets ADD, so the offset is the adapter's current count and
 * results are appended. Successful responses, failed checks and network errors all set the footer
 * state, and each shows the empty-info layout when nothing is listed. A
 * ChangeProductorInfoRootEvent refreshes the list again for logged-in users.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.CollectProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductInfoNetRecevier;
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
import java.util.List;

import unnamed.CollectProductAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionColloctProductsFragment extends FinanceSecretFragment implements View.OnClickListener {
    /**
     * Argument key. When it is true, the return bar is hidden and the empty hint text is filled
     * in.
     */
    public static final String commin_option_params = "commin_option_params";
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;
    @InV(name = "no_result_content")
    TextView no_result_content;
    @InV(name = "profile_ok")
    TextView profile_ok;
    @InV(name = "error_item")
    FrameLayout error_item;

    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;
    /**
     * Backing list shared with the adapter. It is changed only in onResponse, and each change is
     * followed by notifyDataSetChanged.
     */
    List<CollectProductInfoEntity> productList = new ArrayList<CollectProductInfoEntity>();
    private CollectProductAdapter adapt;


    @InV(name = "profole_return_layout")
    FrameLayout profole_return_layout;

    /**
     * Clear means the next response replaces the list from offset 0; ADD means it is appended at
     * the current count.
     */
    DataOperationType operationType;
    /**
     * Built with a page size of 10 and this fragment as click listener; clicks on it are
     * recognised in onClick by its operation id.
     */
    LoadMore2View loadMoreView;
    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;
    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_colloct_product, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initViews();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event == null) {
            return;
        }
        // Refreshes after product changes, such as the event the detail screen posts after a
        // delete. It is skipped when there is no role model or the user is not logged in.
        if (event instanceof ChangeProductorInfoRootEvent) {
            if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null 
            		|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
                return;
            }
            
            rotate_header_list_view_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rotate_header_list_view_frame.autoRefresh();
                }
            }, 200);
        }
    }

    /**
     * Sets the no-collected-products text, then appends a clickable underlined span. The accent
     * colour is dropped once the span has been clicked.
     */
    private void showEmptyHint(TextView noResultContent) {
        noResultContent.setText("您还没有收藏过产品");
        final String closeText = ""; //underline
        SpannableString spanString = new SpannableString(closeText);
        final ClickableSpan clickableSpan = new ClickableSpan() {
            private boolean clicked = false;

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if (!clicked) {
                    ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_ed6d4a));
                }
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                //点击后的操作了
                clicked = true;
            }
        };
        spanString.setSpan(clickableSpan, 0, closeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press background, and LinkMovementMethod is what lets
        // clicks reach the span.
        noResultContent.setHighlightColor(Color.TRANSPARENT);
        noResultContent.append(spanString);
        noResultContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initViews() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_product));
        profole_return.setOnClickListener(this);
        boolean from = getArguments().getBoolean(commin_option_params , false);
        if(from){
            profole_return_layout.setVisibility(View.GONE);
            showEmptyHint(no_result_content);
        }

        operationType = DataOperationType.ADD;
        // The 10 here matches recordNum in requestCollectList and the ">= 10" checks that decide
        // whether more pages may exist.
        loadMoreView = new LoadMore2View(10, this.rootActivity, layout_ptoducts_listview, this);
        loadMoreView.setPtrframe(rotate_header_list_view_frame);

        adapt = new CollectProductAdapter(rootActivity, productList);

        // The footer is added before setAdapter, the order ListView requires on older Android
        // versions.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        layout_ptoducts_listview.setFooterDividersEnabled(false);
        // Rows don't take focus, so item taps reach the adapter, which also serves as the item
        // click listener.
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(adapt);

        layout_ptoducts_listview.setOnItemClickListener(adapt);

        layout_ptoducts_listview.setDivider(null);


        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

            // Sets Clear, then requests the first page. Five seconds later the refresh indicator
            // is stopped whatever happened, so a lost response can't leave it spinning.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                operationType = DataOperationType.Clear;
                requestCollectList();
                rotate_header_list_view_frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }, 5000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // Pulling starts a refresh only when the list content can be pulled down, i.e. it
                // is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });


        // The error container calls onErrorRefresh on retry, which leads back to an automatic
        // refresh.
        this.setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));

        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200);
    }

    /**
     * Returns without a request when no current user exists. For example, with 20 items loaded an
     * ADD request sends startNum 20, while for a refresh startNum is written again as 0.
     */
    final synchronized void requestCollectList() {
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (user == null) {
            return;
        }


        Long id = user.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender params = new CommonSender();
        params.setParam("userId", id);
        params.setParam("userType", userType);
        params.setParam("recordNum", 10);
        params.setParam("startNum", adapt.getCount());
        if (operationType == DataOperationType.Clear) {
            params.put("startNum", 0);
        }


        // The device fingerprint goes into the request's code field.
        String id2 = RootApplication.getFingerPrint();

        BeanLoginedRequest beanLoginedRequest = new BeanLoginedRequest(params);
        beanLoginedRequest.code = id2;

        CollectProductInfoNetRecevier recevier = new CollectProductInfoNetRecevier();
        // This fragment is the listener, so the result arrives at onResponse,
        // onResponseCheckFailed or onErrorResponse under requestGetMyCollectionProductList.
        recevier.netGetMyCollectionProductList(rootActivity, beanLoginedRequest, this);


    }

    @Override
    public void onErrorResponse(int operationId, String executedUrl, VolleyError error) {
        super.onErrorResponse(operationId, executedUrl, error);
        switch (operationId) {
            case CollectProductInfoNetRecevier.requestGetMyCollectionProductList:
                loadMoreView.setLoadFailed();
                if (adapt != null && adapt.getCount() == 0) {
                    layout_null_info.setVisibility(View.VISIBLE);
                }
                break;
        }
    }



    @Override
    public <T> void onResponseCheckFailed(int operationId,
                                          int responseStatus, String executedUrl, T model) {
        super.onResponseCheckFailed(operationId, responseStatus, executedUrl,
                model);
        switch (operationId) {
            case CollectProductInfoNetRecevier.requestGetMyCollectionProductList:
                // The footer is marked failed only for the list request with a receiver model. The
                // empty-layout check below runs for every operation id.
                if (model instanceof CollectProductInfoNetRecevier) {
                    loadMoreView.setLoadFailed();
                }
                break;
            default:
                break;
        }
        if (adapt.getCount() == 0) {
            layout_null_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onResponse(int operationId, String executedUrl, T model) {
        super.onResponse(operationId, executedUrl, model);
        switch (operationId) {
            case CollectProductInfoNetRecevier.requestGetMyCollectionProductList:
                if (!(model instanceof CollectProductInfoNetRecevier)) {
                    return;
                }
                CollectProductInfoNetRecevier recevier = (CollectProductInfoNetRecevier) model;

                // Clearing before the emptiness check means a refresh that returns nothing still
                // leaves the list empty.
                if (operationType == DataOperationType.Clear) {
                    productList.clear();
                    adapt.notifyDataSetChanged();
                }
                // This branch only runs for a null or empty page, so the ">= 10" test inside it
                // never holds and the footer always ends as load-over.
                if (recevier.datas == null || recevier.datas.size() < 1) {
                    if (recevier.datas != null && recevier.datas.size() >= 10) {
                        loadMoreView.setLoadNormal();
                    } else {
                        loadMoreView.setLoadOver();
                    }
                    if (adapt.getCount() == 0) {
                        layout_null_info.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                layout_null_info.setVisibility(View.GONE);
                // The mode goes back to ADD after a non-empty refresh, so later footer loads
                // append.
                if (operationType == DataOperationType.Clear) {
                    operationType = DataOperationType.ADD;
                    productList.clear();
                }
                productList.addAll(recevier.datas);
                adapt.notifyDataSetChanged();
                // A full page of 10 keeps the footer loadable, while e.g. 7 items marks the end of
                // the list.
                if (recevier.datas.size() >= 10) {
                    loadMoreView.setLoadNormal();
                } else {
                    loadMoreView.setLoadOver();
                }
                break;
            default:
                break;

        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profole_return) {
            rootActivity.finish();
        } else {
            // Every click other than return requires login; a user who is not logged in is sent to
            // the verify-code login screen instead.
            if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
                Intent intent = new Intent(rootActivity, LoginByVerifyCodeActivity.class);
                startActivity(intent);
                return;
            }
            // Disabling the view briefly keeps a double tap from sending the same page request
            // twice.
            ViewHelper.disableBriefly(v);
            if (id == loadMoreView.getOperationId()) {
                operationType = DataOperationType.ADD;
                requestCollectList();
                return;
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onErrorRefresh() {
        // Retrying from the error view goes through the pull handler, so it reloads from offset 0
        // with Clear.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }
}
