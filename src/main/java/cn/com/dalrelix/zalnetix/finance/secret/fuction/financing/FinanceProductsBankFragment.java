/*
 * Shows a paged list of bank wealth-management products, with pull-to-refresh, a load-more footer
 * and two header shortcuts that open search pages. onViewCreated binds the annotated views and
 * wires the list, and a delayed autoRefresh then calls onRefreshBegin, which starts the first
 * request. loadBankProducts asks for pages of 10 starting at the adapter's count. The results come
 * back through onResponse, onErrorResponse or onResponseCheckFailed. operationType is shared
 * between the refresh handler, onClick and onResponse, and decides whether a response replaces
 * productList or is appended to it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BankProductGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BankProductGetInfoNoLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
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

import unnamed.BankProductAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 银行理财
 */
public class FinanceProductsBankFragment extends FinanceSecretFragment implements View.OnClickListener {

    /**
     * Backing list handed to the adapter, so the adapter sees every change once
     * notifyDataSetChanged is called. It is cleared only when a refresh response brings data;
     * otherwise new pages are appended.
     */
    private List<BankProductInfoEntity> productList =  new ArrayList<BankProductInfoEntity>();

    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;
    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;
    @InV(name = "layout_fund_triangle")
    LinearLayout layout_fund_triangle;
    @InV(name = "layout_bank_triangle")
    LinearLayout layout_bank_triangle;

    @InV(name = "img_zuijia_dsc_layout", on = true)
    RelativeLayout img_zuijia_dsc_layout;
    @InV(name = "img_zuixin_dsc_layout", on = true)
    RelativeLayout img_zuixin_dsc_layout;
    /**
     * Clear from the start of a pull-to-refresh until its first response that has data, which
     * makes the request start at 0 and the response replace the list; ADD for every other load.
     */
    DataOperationType operationType;
    private BankProductAdapter adapt;


    LoadMore2View loadMoreView;
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;
    @InV(name = "error_item")
    FrameLayout error_item;

    public FinanceProductsBankFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_banks, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @InV fields to views in the fragment's own layout; it runs before initView,
        // which uses them.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initView();
    }

    private void initView() {
        // The header is inflated with no parent and injected separately, so fields whose views are
        // in the header get bound as well.
        View headerView = LayoutInflater.from(rootActivity).inflate(R.layout.layout_part_bank2, null, false);
        ViewInjector2.getInstance().inject(this, headerView, R.id.class);
        operationType = DataOperationType.ADD;
        layout_fund_triangle.setVisibility(View.GONE);
        layout_bank_triangle.setVisibility(View.VISIBLE);
        // The page size of 10 here matches accountNum in loadBankProducts and the ">= 10" check in
        // onResponse.
        loadMoreView = new LoadMore2View(10, rootActivity,layout_ptoducts_listview,this);
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        adapt = new BankProductAdapter(rootActivity, productList);
        adapt.setListView(layout_ptoducts_listview);
        // Header and footer are added before setAdapter, because older ListView versions reject
        // addHeaderView/addFooterView once an adapter is set.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        // Row children cannot take focus, so taps reach the item click listener, which is the
        // adapter.
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setOnItemClickListener(adapt);
        layout_ptoducts_listview.addHeaderView(headerView, null, false);
        layout_ptoducts_listview.setAdapter(adapt);
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from offset 0; onResponse switches back to ADD once
                // data arrives.
                operationType = DataOperationType.Clear;
                loadBankProducts();
                rotate_header_list_view_frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the refresh animation after 5 seconds whether or not a response has
                        // arrived.
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }, 5000);
            }

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,View header) {
	            // Pulling is allowed only while the list content is at its top.
	            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
        });
        rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				  // The automatic refresh runs onRefreshBegin, and that is how the first page is
				  // loaded.
				  rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
    }


    /**
     * 加载银行理财产品 方法
     */
    final void loadBankProducts() {
        // -1 is sent as the user id when nobody is logged in.
        Long currenUserId = -1L;

        UserModel mUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        if (mUser != null) {
            currenUserId = mUser.getId();
        }
        String currentUserType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.put("accountNum", 10);
        // Offset paging: if the adapter reports 20 items, this asks for 10 items starting at 20. A
        // refresh overrides the offset to 0 just below.
        sender.put("startNum", adapt.getCount());
        if (operationType == DataOperationType.Clear) {
            sender.put("startNum", 0);
        }
        sender.put("userId", currenUserId);
        sender.put("userType", currentUserType);
        String code = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = code;
        // The fragment is passed as the callback, so the reply arrives in onResponse,
        // onErrorResponse or onResponseCheckFailed.
        new BankProductGetInfoNoLoginNetRecevier().netGetBankProductList(rootActivity, request, this);
    }

    @Override
    public void onErrorResponse(int code, String type, VolleyError error) {
        super.onErrorResponse(code, type, error);
        // After a network error, the empty-state view is shown only when nothing has been loaded
        // yet.
        if (adapt != null && adapt.getCount() == 0) {
            layout_null_info.setVisibility(View.VISIBLE);
        }
        if (code == BankProductGetInfoNoLoginNetRecevier.requestGetBankProductList) {
            // Only a failure of the product-list request puts the footer into its failed state.
            loadMoreView.setLoadFailed();
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int type, int failedType, String failedMessage, T bean) {
        super.onResponseCheckFailed(type, failedType, failedMessage, bean);
        if (type == BankProductGetInfoNoLoginNetRecevier.requestGetBankProductList) {
            // The footer is marked failed only when the bean is the list receiver.
            if (bean instanceof BankProductGetInfoNoLoginNetRecevier) {
                loadMoreView.setLoadFailed();
            }
        }
    }

    @Override
    public <T> void onResponse(int type, String statusCode, T bean) {
        super.onResponse(type, statusCode, bean);

        if (type == BankProductGetInfoNoLoginNetRecevier.requestGetBankProductList && bean instanceof BankProductGetInfoNoLoginNetRecevier) {
            BankProductGetInfoNoLoginNetRecevier recevier = (BankProductGetInfoNoLoginNetRecevier) bean;

            // Any reply to the list request hides the empty-state view first. The branches below
            // show it again if there is still nothing to display.
            layout_null_info.setVisibility(View.GONE);
            if (recevier.datas != null && recevier.datas.size() >= 1) {
                // A refresh's items replace the old list, and only when the reply has at least one
                // item.
                if (operationType == DataOperationType.Clear) {
                    operationType = DataOperationType.ADD;
                    productList.clear();
                }
                productList.addAll(recevier.datas);
                adapt.notifyDataSetChanged();
                // A full page (10 items) may mean more exist, so the footer stays active. A short
                // page, for example 7, ends paging.
                if (recevier.datas.size() >= 10) {
                    loadMoreView.setLoadNormal();
                } else {
                    loadMoreView.setLoadOver();
                }
            } else {
                // An empty reply shows the empty-state view only if no earlier page filled the
                // list.
                if (productList.size() == 0) { // 如果是第一次加载 将layout_null_info 显示出来
                    layout_null_info.setVisibility(View.VISIBLE);
                }
                loadMoreView.setLoadOver();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Called before any branch, so it applies to every tapped view.
        ViewHelper.disableBriefly(v);
        int vId = v.getId();

        // A tap on the view whose id matches the footer's operation id loads the next page,
        // appended at the current adapter count.
        if (vId == loadMoreView.getOperationId()) {
          operationType = DataOperationType.ADD;
          loadBankProducts();
      } else if (vId == R.id.img_zuijia_dsc_layout) {
          openSearchPage(SearchProductorsType.GuaranteedFinancialProduct);

      } else if (vId == R.id.img_zuixin_dsc_layout) {
          openSearchPage(SearchProductorsType.HighYieldLowRiskFinancialProducts);

      }
    }
    
  
    private void openSearchPage(SearchProductorsType type){
    	 Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
         // The target activity gets a fixed fragment index and the chosen search type under these
         // two keys.
         intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3122);
         intent.putExtra("FinanceProductsSpecialViewFragment_OPeration", type);
         startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


	@Override
	public void onErrorRefresh() {
		// Starting the refresh puts operationType into Clear and reloads from offset 0.
		rotate_header_list_view_frame.autoRefresh();
		super.onErrorRefresh();
	}

}
