/*
 * Shows the signed-in user's product library as a pull-to-refresh list that loads ten records a
 * page. Refreshes come from the pull gesture, from onResume in home mode, from a change event,
 * from the error view and from a successful product selection. Each refresh sets operationType to
 * Clear and calls loadProductList. The network callbacks then fill productList, which the adapter
 * shares, and set the load-more footer and the empty hint. A footer click switches to ADD, so the
 * next page starts at the adapter's current count.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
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
import java.util.List;

import unnamed.SearchProductAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionNotifyProductsFragment 
extends FinanceSecretFragment 
implements View.OnClickListener 
{
    /**
     * Argument key for a boolean that turns on home mode. Home mode hides the back and add bars,
     * shows a clickable empty hint and refreshes on every resume.
     */
    public static final String commin_option_params = "commin_option_params";
    /**
     * Request code passed to startActivityForResult by openSelectProducts; onActivityResult only
     * refreshes when this code comes back with RESULT_OK.
     */
    public static final int selectProductors_RequstCode = 121;
    private SearchProductAdapter adapt;
    @InV(name = "error_item")
    FrameLayout error_item;
    @InV(name = "fragment_add_product", on = true)
    Button fragment_add_product;
    @InV(name = "fragment_add_product_layout")
    RelativeLayout fragment_add_product_layout;
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;
    @InV(name="layout_ptoducts_listview")
    ListView layout_ptoducts_listview;
    LoadMore2View loadMoreView;
    @InV(name = "no_result_content")
    TextView no_result_content;
    /**
     * Clear means the next response replaces productList and the request starts at zero. ADD means
     * results are appended after the current count.
     */
    DataOperationType operationType;
    @InV(name = "profile_ok")
    TextView profile_ok;
    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "profole_return_layout")
    FrameLayout profole_return_layout;
    @InV(name="rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;
    /**
     * Backing list handed to SearchProductAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter and this fragment see the same data.
     */
    List<SearchProductEntity> productList = new ArrayList<SearchProductEntity>();
    @InV(name = "title")
    TextView title;

    public FuctionNotifyProductsFragment(){
    }
    /**
     * Read from the fragment arguments in onViewCreated. It decides the layout variant, the resume
     * refresh and whether long click is enabled.
     */
    boolean isComminHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View notify = inflater.inflate(R.layout.fragment_notify_product, container, false);
        return notify;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before any annotated field is touched, because every view used below
        // is assigned by it.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        Bundle bundle = getArguments();
        // getArguments() must not be null here; a fragment created without arguments throws a
        // NullPointerException at this line.
        isComminHome = bundle.getBoolean(commin_option_params, false);
        if(isComminHome){
            profole_return_layout.setVisibility(View.GONE);
            fragment_add_product_layout.setVisibility(View.GONE);
            no_result_content.setTextSize(12);
            showNoProductHint(no_result_content);
        }
        initViews();
    }

    /**
     * Sets a fixed prefix text, then appends a separate span that opens the product picker when
     * tapped.
     */
    private void showNoProductHint(TextView textview){
        textview.setText("\u60a8\u7684\u4ea7\u54c1\u5e93\u8fd8\u6ca1\u6709\u4ea7\u54c1\uff0c");
        SpannableString spanStr = new SpannableString("\u70b9\u51fb\u6dfb\u52a0");
        ClickableSpan span = new ClickableSpan() {
            // Once the span is tapped, updateDrawState stops applying the accent colour, so the
            // link falls back to the colour set by super while keeping its underline.
            private boolean clicked = false;
            @Override
            public void onClick(View widget) {
                clicked = true;
                openSelectProducts();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if(!clicked){
                    ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_ed6d4a));
                }
                ds.setUnderlineText(true);
            }
        };
        spanStr.setSpan(span, 0, "\u70b9\u51fb\u6dfb\u52a0".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the selection colour that LinkMovementMethod would
        // otherwise paint over the tapped span.
        textview.setHighlightColor(Color.TRANSPARENT);
        textview.append(spanStr);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // link would not respond.
        textview.setMovementMethod( LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // In home mode the list is reloaded every time the fragment comes back into view, for
        // example after returning from the picker.
        if(isComminHome) {
            rotate_header_list_view_frame.autoRefresh();
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // Library changes trigger a delayed refresh only when a login model exists and it is not
        // UNLOGIN, because loadProductList needs a current user.
        if (event != null && event instanceof ChangeProductorInfoRootEvent) {
            if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                    || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
                return;
            }
            this.rotate_header_list_view_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rotate_header_list_view_frame.autoRefresh();
                }
            }, 200);
        }
    }


    private void initViews(){
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_my_product_libray));
        profole_return.setOnClickListener(this);
        fragment_add_product.setOnClickListener(this);
        operationType = DataOperationType.ADD;
        // The footer is built with the same page size of 10 that loadProductList requests and
        // onResponse compares against.
        loadMoreView = new LoadMore2View(10, rootActivity,
                layout_ptoducts_listview, this);
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        adapt = new SearchProductAdapter(rootActivity, productList);
        // The footer is added before setAdapter, which older ListView versions require.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        layout_ptoducts_listview.setFooterDividersEnabled(false);
        layout_ptoducts_listview.setDivider(null);
        // Blocking descendant focus keeps item clicks going to the adapter's listener rather than
        // to focusable children inside a row.
        layout_ptoducts_listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(this.adapt);
        layout_ptoducts_listview.setOnItemClickListener(adapt);
        // Long-click handling is only attached outside home mode.
        if(!isComminHome) {
            layout_ptoducts_listview.setOnItemLongClickListener(adapt);
        }

        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler()
        {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // Every pull refresh restarts from the first page. onResponse replaces the list
                // and then switches back to ADD when data arrives.
                operationType = DataOperationType.Clear;
                loadProductList();
                // The header is stopped 5 seconds after the refresh begins, whether or not a
                // response has arrived.
                rotate_header_list_view_frame.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }
                        , 5000L);
            }
        });
        // Triggers the first load 200 ms after setup, through the same pull-refresh path that a
        // user pull uses.
        rotate_header_list_view_frame.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200);
        adapt.setEmptyView(layout_null_info);

        // Registers an error view with the base fragment. Its retry ends up in onErrorRefresh
        // below.
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
    }

    /**
     * Builds a paged request for the current user. It returns without sending anything when there
     * is no current user.
     */
    synchronized final void loadProductList(){

        CommonSender sender = new CommonSender();
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(user == null) return;
        Long userId = user.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        sender.setParam("userId",userId);
        sender.setParam("userType",userType);
        sender.setParam("recordNum", 10);
        // The offset is the adapter's current count, so with 20 rows shown and ADD set, the next
        // page requests records 20 to 29.
        sender.setParam("startNum", adapt.getCount());
        // For Clear the offset is overwritten to 0, so a refresh with 20 rows shown still starts
        // from the first record.
        if (operationType == DataOperationType.Clear) {
            sender.put("startNum", 0);
        }

        // The fingerprint from RootApplication is attached as the request code. Results come back
        // through onResponse, onErrorResponse or onResponseCheckFailed, since this fragment is
        // passed as the listener.
        final String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = code;
        new NotifyProductInfoNetRecevier().netGetProductLibilary(this.rootActivity, request, this);

    }


    @Override
    public void onErrorResponse(int requestCode, String url, VolleyError error)
    {
        super.onErrorResponse(requestCode, url, error);

        // Only the library request marks the footer as failed. The empty hint is shown only when
        // nothing is displayed, so existing rows stay visible after a failed page.
        if (requestCode == NotifyProductInfoNetRecevier.requestGetProductLibilary) {
            this.loadMoreView.setLoadFailed();
            if ((this.adapt != null) && (this.adapt.getCount() == 0))
            {
                this.layout_null_info.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public <T> void onResponseCheckFailed(int requestCode, int responseStatus, String url, T response)
    {
        super.onResponseCheckFailed(requestCode, responseStatus, url, response);
        if ((requestCode == NotifyProductInfoNetRecevier.requestGetProductLibilary) && ((response instanceof NotifyProductInfoNetRecevier)))
        {
            this.loadMoreView.setLoadFailed();
        }

        // This check runs for any request code whose response check fails, not only the library
        // request.
        if (this.adapt.getCount() == 0)
        {
            this.layout_null_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onResponse(int requestCode, String url, T response) {
        super.onResponse(requestCode, url, response);
        if ((requestCode == NotifyProductInfoNetRecevier.requestGetProductLibilary) && ((response instanceof NotifyProductInfoNetRecevier))) {
            this.layout_null_info.setVisibility(View.GONE);
            NotifyProductInfoNetRecevier recevier = (NotifyProductInfoNetRecevier) response;
            // Clearing happens before the data is checked, so a refresh that returns no records
            // leaves an empty list and shows the empty hint.
            if (this.operationType == DataOperationType.Clear) {
                this.productList.clear();
                this.adapt.notifyDataSetChanged();

            }
            if ((recevier.datas != null) && (recevier.datas.size() >= 1)) {
                this.layout_null_info.setVisibility(View.GONE);
                // After a successful refresh the mode goes back to ADD, so later footer loads
                // append. When the refresh returns nothing, operationType stays Clear.
                if (this.operationType == DataOperationType.Clear) {
                    this.operationType = DataOperationType.ADD;
                    this.productList.clear();
                }
                this.productList.addAll(recevier.datas);
                this.adapt.notifyDataSetChanged();
                // A full page of 10 suggests more data and keeps the footer active. For example, 7
                // records mark the list as finished.
                if (recevier.datas.size() >= 10)
                    this.loadMoreView.setLoadNormal();
                else
                    this.loadMoreView.setLoadOver();
            } else {
                if (recevier.datas != null && recevier.datas.size() >= 10)
                    this.loadMoreView.setLoadNormal();
                else
                    this.loadMoreView.setLoadOver();
                if (this.adapt.getCount() == 0)
                    this.layout_null_info.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // A back click finishes the activity but does not return. The login check and dispatch
        // below still run for it.
        int i = v.getId();
        if (i == R.id.profole_return)
        {
            this.rootActivity.finish();
        }
        // Any other action needs a logged-in user; without one the login screen opens and the
        // click is dropped.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            startActivity(new Intent(this.rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }
        // Briefly disabling the clicked view keeps a quick double tap from sending two loads or
        // opening two pickers.
        ViewHelper.disableBriefly(v);
        if (i == this.loadMoreView.getOperationId()) {
            this.operationType = DataOperationType.ADD;
            this.loadProductList();
        }else if(i==R.id.fragment_add_product){
            openSelectProducts();
        }

    }
    /**
     * Opens the product picker with this fragment as the caller type and the user's library as the
     * source. The matching result code lets onActivityResult refresh the list.
     */
    final void openSelectProducts(){
        Intent intent_select = new Intent(getActivity(),TreasureSelectAllProductsActivity.class);
        intent_select.putExtra("Comin_OPtion_PARAMS", TreasureSelectOkOperationType.FuctionNotifyProductsFragment);
        intent_select.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_1", SelectProductResourceType.MyLibraryProduct);
        startActivityForResult(intent_select, selectProductors_RequstCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == selectProductors_RequstCode
                && resultCode == Activity.RESULT_OK) {
            rotate_header_list_view_frame.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorRefresh() {
        // Reloads from the first page before the base class handles the rest of the error-view
        // retry.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }
}
