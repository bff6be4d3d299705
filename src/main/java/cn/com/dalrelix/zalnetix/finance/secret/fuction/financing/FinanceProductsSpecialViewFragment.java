/*
 * Shows a paged list of financial products found by a search key. The first key comes from the
 * SearchProductorsType passed in the fragment arguments. Each search sends a request with the user
 * id, user type and key. onResponse then either lets the inherited paging helper append the page
 * to the current SearchProductAdapter2 or replaces the adapter with one built from the results.
 * Error callbacks switch between the error container and the no-results layout, a retry repeats
 * the last key kept in searchKey, and a collection-change event flips the favourite flag of a
 * matching listed product.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SearchProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.InitiativeSearchKeyRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.PagingQueryRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyAdapter;
import unnamed.HotTextChangeListener;
import unnamed.SearchProductAdapter2;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinanceProductsSpecialViewFragment extends PagingQueryRefreshFragment implements HotTextChangeListener {
    /**
     * Argument key under which the caller must put a SearchProductorsType; initFromArguments stops
     * with an error when it is absent.
     */
    public static final String NESSY_PRAMAS = "FinanceProductsSpecialViewFragment_OPeration";
    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;
    @InV(name = "resultList")
    ListView resultList;
    ErrorContrainerView errorContrainerView;
    @InV(name = "error_item")
    FrameLayout error_item;
    /**
     * Null until the first response or empty search, then an EmptyAdapter or a
     * SearchProductAdapter2; its type decides whether onResponse appends a page or rebuilds the
     * list.
     */
    BaseAdapter baseAdapter;

    /**
     * Reset from each new search string in onRealPageRefresh and handed to every
     * SearchProductAdapter2 created in onResponse.
     */
    SearchProductorsType currentSearchProductorsType;


    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;

    /**
     * The last search key that passed the check in searchProducts; onErrorRefresh retries with it.
     */
    private String searchKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The error container is only created in initFromArguments, so it can still be null here.
        if (errorContrainerView != null) {
            errorContrainerView.initErrorView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_product_view_special, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initFromArguments();
    }

    private void initFromArguments() {
        // A missing argument yields null here, and the next line stops with an error rather than
        // searching without a type.
        SearchProductorsType currentSearchProductorsType = (SearchProductorsType) getArguments().get(NESSY_PRAMAS);
        if (currentSearchProductorsType == null)
            throw new IllegalAccessError("此处不可接近，SearchProductorsType类型不能为空");
        this.currentSearchProductorsType = currentSearchProductorsType;

        resultList.setDivider(null);
        title.setText(this.currentSearchProductorsType.getTarget());
        profole_return.setOnClickListener(this);

        initLoadMore(resultList);
        errorContrainerView = new ErrorContrainerView(error_item, baseAdapter, rootActivity, this);
        // The first search uses the type's target text as its key, the same text shown as the
        // title.
        onRefresh(currentSearchProductorsType.getTarget());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.profole_return) {
            rootActivity.finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doHotTextChange(String tag) {
        // Only broadcasts the chosen hot word as a search-key event; this fragment does not search
        // on it directly.
        RootApplication.getRootApplication().sendRootEvent(new InitiativeSearchKeyRootEvent(tag));
    }

    @Override
    public void onEventMainThread(final RootEvent event) {
        if (event == null || !(event instanceof ChangeProductorInfoRootEvent))
            return;

        ChangeProductorInfoRootEvent infoRootEvent = (ChangeProductorInfoRootEvent) event;
        // Also ignored before any result list exists, since there are no items to update yet.
        if (infoRootEvent == null || infoRootEvent.productorId == null || baseAdapter == null)
            return;

        if (baseAdapter instanceof SearchProductAdapter2) {
            List<SearchProductEntity> list = ((SearchProductAdapter2) baseAdapter).getItems();
            String pid = infoRootEvent.productorId;
            // Only the first item whose productId equals the event's id is toggled; e.g. with ids
            // A, B, B and an event for B, only the second item flips and the list redraws once.
            for (int i = 0; i < list.size(); i++) {
                SearchProductEntity up = list.get(i);
                if (up.productId != null && pid.equals(up.productId)) {
                    if (up.isCollection) {
                        up.isCollection = false;
                    } else {
                        up.isCollection = true;
                    }
                    baseAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Override
    public void onRealPageRefresh(final String currentSearch) {
        // Synchronized so the shared search field, the type and the request setup change together
        // for each refresh.
        synchronized (this) {
            this.currentSearch = currentSearch;
            // Concatenating with "" turns a null key into the string "null" before the lookup, so
            // the lookup never receives null.
            currentSearchProductorsType = SearchProductorsType.getCurrentSearchProductorsType(currentSearch + "");

            searchProducts(currentSearch);
        }
    }

    private void searchProducts(String currentSearch) {
        // Null, empty or space-led keys clear the list to an EmptyAdapter without a network call;
        // e.g. " fund" is rejected while "fund " is searched.
        if (currentSearch == null || currentSearch.equals("") || currentSearch.startsWith(" ")) {
            showEmptyAdapter();
            return;
        }
        this.searchKey = currentSearch;

        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // With no logged-in user the request is sent with userId -1.
        Long userId = -1L;
        if (currentUser != null)
            userId = currentUser.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.setParam("userId", userId);
        sender.setParam("userType", userType);
        sender.setParam("searchKey", currentSearch);

        // Hands the sender and the adapter now in use to the inherited paging helper before the
        // request is wrapped and sent.
        onPagingQueryHelper(sender, baseAdapter);

        String uuid = RootApplication.getFingerPrint();

        BeanRequest<CommonSender> beanRequestSend = new BeanRequest<CommonSender>(sender);
        beanRequestSend.code = uuid;
        new SearchProductNetRecevier().netSearchProduct(rootActivity, beanRequestSend, this);
    }


    @Override
    public <T> void onResponse(int idEvent, String uuid, T model) {
        super.onResponse(idEvent, uuid, model);
        if (errorContrainerView != null) {
            errorContrainerView.hideErrorView();
        }

        // Falls back to the all-products type when none is set, so adapter creation below always
        // has one.
        if (currentSearchProductorsType == null)
            currentSearchProductorsType = SearchProductorsType.AllProductorsSearch;

        if (idEvent == SearchProductNetRecevier.requestSearchProduct && model instanceof SearchProductNetRecevier) {
            SearchProductNetRecevier searchProductNetRecevier = (SearchProductNetRecevier) model;
            // Starts true, but the early return only happens inside the SearchProductAdapter2
            // branch; with a null adapter or an EmptyAdapter the code falls through and builds a
            // new adapter.
            boolean isAdd = true;
            if (baseAdapter != null && baseAdapter instanceof SearchProductAdapter2) {
                List<SearchProductEntity> list = ((SearchProductAdapter2) baseAdapter).getItems();
                // A true result means the inherited helper merged this page into the existing
                // items, so nothing is rebuilt.
                isAdd = reFreshQueryPageListForAdd(baseAdapter, list, searchProductNetRecevier.datas);
                if (isAdd) {
                    return;
                }
            }

            reFreshListForClear();
            // An empty result still installs a SearchProductAdapter2 over an empty list, so later
            // pages and collection events find an adapter of the expected type, while the
            // no-results layout is shown.
            if (searchProductNetRecevier.datas == null || searchProductNetRecevier.datas.size() == 0) {
                layout_null_info.setVisibility(View.VISIBLE);
                baseAdapter = new SearchProductAdapter2(rootActivity, currentSearchProductorsType, new ArrayList<SearchProductEntity>(), currentSearch);
                resultList.setAdapter(baseAdapter);
                resultList.setOnItemClickListener((SearchProductAdapter2) baseAdapter);
            } else {
                layout_null_info.setVisibility(View.GONE);
                baseAdapter = new SearchProductAdapter2(rootActivity, currentSearchProductorsType, searchProductNetRecevier.datas, currentSearch);
                resultList.setAdapter(baseAdapter);
                resultList.setOnItemClickListener((SearchProductAdapter2) baseAdapter);
            }
        }

    }

    private void showEmptyAdapter() {
        // Leaves baseAdapter non-null, so onErrorResponse will not show its error view after an
        // empty search.
        baseAdapter = new EmptyAdapter();
        resultList.setAdapter(baseAdapter);
        reFreshListForClear();
    }

    @Override
    public void onErrorRefresh() {
        // Reruns the last valid key; if none was ever stored, searchKey is null and searchProducts
        // shows the empty adapter.
        searchProducts(searchKey);
        super.onErrorRefresh();
    }

    @Override
    public void onErrorResponse(int idEvent, String uuid, VolleyError error) {
        // The error view appears only while no adapter is installed, so a failure after results
        // were shown keeps the list on screen.
        if (errorContrainerView != null && !isDetached() && baseAdapter == null) {
            layout_null_info.setVisibility(View.VISIBLE);
            errorContrainerView.showErrorViewNoAdapt();
        }
        super.onErrorResponse(idEvent, uuid, error);
    }

    @Override
    public <T> void onResponseCheckFailed(int idEvent, int code, String uuid, T model) {
        super.onResponseCheckFailed(idEvent, code, uuid, model);
        // Any failed server-side check shows the no-results layout, whatever the list currently
        // holds.
        layout_null_info.setVisibility(View.VISIBLE);
    }


    String[] hotWords = new String[]{"最佳基金", "最新基金", "非货币型", "货币型", "保本型理财产品", "高收益理财产品"};

}
