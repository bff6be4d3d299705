/*
 * Searches products on behalf of one client and lets the user mark a result as an account product.
 * It takes a client id and a search type from its arguments, then sends a logged-in search request
 * with the user id, user type, search key and client id each time the paging base class delivers a
 * refresh key. Replies come back through onResponse, which either lets the paging helper add them
 * to the current SearchProductsAdapter or builds a new adapter. A result for request 102 that
 * carries the true flag marks the selected row as an account product, and the hot-word panel is
 * kept hidden throughout.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutSearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SearchAccountProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SearchControlActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyAdapter;
import unnamed.SearchProductsAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionsAcountProductAddDatasRefreshFragment extends PagingQueryRefreshFragment
{

    /**
     * Argument key for the client id; initArgsAndList throws when this value is missing or zero.
     */
    public static final String FuctionsAcountProductAddDatasRefreshFragment_Client_id = "FuctionsAcountProductAddDatasRefreshFragment_Client_id";

    /**
     * Argument key for the SearchProductorsType; it must be present, or view setup throws.
     */
    public static final String NESSY_PRAMAS = "FuctionsAcountProductAddDatasRefreshFragment_OPeration";

    /**
     * Request code that onActivityResult requires, together with RESULT_OK and a non-null Intent.
     */
    public static final int SelectBank_Request = 102;

    /**
     * Boolean extra read from the returned Intent; only true leads to the selected product being
     * marked.
     */
    public static final String BuyBank_Result = "Select_SelectproductFragment_Result";

    /**
     * Current list adapter: null before the first response, an EmptyAdapter after a blank search,
     * otherwise the SearchProductsAdapter built by handleSearchResult.
     */
    BaseAdapter baseAdapter;

    @InV(name = "resultList")
    ListView resultList;

    @InV(name = "flowAddHot")
    FlowLayout flowAddHot;

    @InV(name = "flowHotControl")
    LinearLayout flowHotControl;

    // 搜索数据的类型
    SearchProductorsType currentSearchProductorsType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    String[] hotWords = {"最佳基金", "最新基金", "非货币型", "货币型", "保本型理财产品", "高收益理财产品",};

    /**
     * Set once from the arguments, then sent with every search and passed to every new adapter.
     */
    private Long clientId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_product_search_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before initArgsAndList, which uses resultList and flowHotControl;
        // fields are bound by their @InV names against R.id.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initArgsAndList();
    }

    private void initArgsAndList()
    {
        // getLong returns the 0 default when the key is absent, so a missing id and an explicit
        // zero both reach the error below.
        this.clientId = getArguments().getLong(FuctionsAcountProductAddDatasRefreshFragment_Client_id, 0l);
        if (clientId == 0)
        {
            throw new IllegalAccessError("此处不可接近，clientId==0");
        }

        SearchProductorsType searchProductorsTypeTemp = (SearchProductorsType) getArguments().get(NESSY_PRAMAS);
        if (searchProductorsTypeTemp == null)
        {
            throw new IllegalAccessError("此处不可接近，SearchProductorsType类型不能为空");
        }
        resultList.setDivider(null);
        this.currentSearchProductorsType = searchProductorsTypeTemp;
        // The hot-word panel stays hidden on this screen; nothing here shows it again.
        flowHotControl.setVisibility(View.GONE);
        // Hands resultList to the paging base class once the search type has been stored.
        initLoadMore(resultList);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Casts rootActivity to SearchControlActivity, so the host must be that activity or this
     * throws ClassCastException; the key is stored under the fragment's lock because
     * handleSearchResult later passes currentSearch to each new adapter.
     */
    @Override
    public void onRealPageRefresh(String key)
    {
        ((SearchControlActivity) rootActivity).getCancelEdit().setText(RootApplication.getRootApplication().getResources().getString(R.string.text_ok));
        synchronized (this)
        {
            this.currentSearch = key;
            searchProducts(key);
        }
    }

    private void searchProducts(String searchKey)
    {

        // Null, empty or leading-space keys clear the list without a request: " fund" counts as
        // blank, while "fund " is searched.
        if (searchKey == null || searchKey.equals("") || searchKey.startsWith(" "))
        {

            clearResultList();
            return;
        }
        UserModel peopler = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // With no logged-in user, nothing is sent and the previous results stay on screen.
        if (peopler == null)
        {
            return;
        }
        Long userId = peopler.getId();
        String registerType_code = ViewHelper.getRegisterTypeLabel();

        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", registerType_code);
        commonSender.setParam("searchKey", searchKey);
        commonSender.setParam("clientId", this.clientId);

        // Runs before the request is built, so the paging helper sees the same sender and adapter
        // that the reply will be matched against.
        onPagingQueryHelper(commonSender, baseAdapter);// 翻页的帮助类

        // 执行网络请求
        String fingerPrint = RootApplication.getFingerPrint();
        // The logged-in request carries the device fingerprint in its code field.
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(commonSender);
        request.code = fingerPrint;

        SearchAccountProductNetRecevier receiver = new SearchAccountProductNetRecevier();
        // The reply is delivered back to this fragment's onResponse.
        receiver.netSearchAccountProduct(rootActivity, request, this);
    }

    /**
     * The base class handles the reply first; this method then acts only on the account-product
     * search action when the payload is a SearchAccountProductNetRecevier.
     */
    @Override
    public <T> void onResponse(int action, String responseS, T t)
    {
        super.onResponse(action, responseS, t);
        // Falls back to the all-products type so adapter construction never receives a null type.
        if (currentSearchProductorsType == null)
        {
            currentSearchProductorsType = SearchProductorsType.AllProductorsSearch;
        }
        if (action == SearchAccountProductNetRecevier.requestSearchAccountProduct)
        {
            if (t instanceof SearchAccountProductNetRecevier)
            {
                handleSearchResult(action, responseS, ((SearchAccountProductNetRecevier) t));
            }
        }
    }

    /**
     * If the current adapter is a SearchProductsAdapter and the paging helper reports it handled
     * the new datas against its product list, nothing more is done. Otherwise the paging state is
     * reset and a new adapter, which is also the item click listener, replaces the old one.
     */
    private void handleSearchResult(int action, String responseS, SearchAccountProductNetRecevier t)
    {
        if (baseAdapter != null && baseAdapter instanceof SearchProductsAdapter)
        {

            List<AccoutSearchProductEntity> queryProList = ((SearchProductsAdapter) baseAdapter).getProducts();
            if (reFreshQueryPageListForAdd(baseAdapter, queryProList, t.datas))
            {
                return;
            }
        }
        reFreshListForClear();

        // Null or empty datas take the else branch, which shows an empty list and a toast.
        if (t.datas != null && t.datas.size() != 0)
        {
            baseAdapter = new SearchProductsAdapter(rootActivity, clientId, currentSearchProductorsType, t.datas, currentSearch, this);
            resultList.setAdapter(baseAdapter);
            resultList.setOnItemClickListener((SearchProductsAdapter) baseAdapter);
        }
        else
        {
            // The empty result is still a SearchProductsAdapter, so the instanceof check above
            // stays true for the next reply.
            baseAdapter = new SearchProductsAdapter(rootActivity, clientId, currentSearchProductorsType, new ArrayList<AccoutSearchProductEntity>(), currentSearch, this);
            resultList.setAdapter(baseAdapter);
            resultList.setOnItemClickListener((SearchProductsAdapter) baseAdapter);
            toast(rootActivity, "没有相关搜索数据");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == SelectBank_Request && data != null)
        {
            boolean ok = data.getBooleanExtra(BuyBank_Result, false);
            if (ok && (baseAdapter instanceof SearchProductsAdapter))
            {
                List<AccoutSearchProductEntity> queryProList = ((SearchProductsAdapter) baseAdapter).getProducts();
                // The bounds check keeps a stale or negative selected position from indexing
                // outside the product list.
                if (((SearchProductsAdapter) baseAdapter).getSelectedPosition() >= 0 && ((SearchProductsAdapter) baseAdapter).getSelectedPosition() < queryProList.size())
                {
                    // Updates the entity in place and then notifies, so the row redraws without a
                    // new search.
                    queryProList.get(((SearchProductsAdapter) baseAdapter).getSelectedPosition()).setIsAccountProduct(true);
                    baseAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The EmptyAdapter is not a SearchProductsAdapter, so the next reply always builds a fresh
     * adapter instead of adding a page.
     */
    private void clearResultList()
    {
        baseAdapter = new EmptyAdapter();
        resultList.setAdapter(baseAdapter);
        reFreshListForClear();
    }

}
