/*
 * Runs the general product search screen with hot-word shortcuts. Setup reads the search type from
 * the arguments and fills the flow layout from hotWords through a HotKeyAdapter. The same adapter
 * handles clicks on the library and collection text views, and one of the two is hidden depending
 * on the current platform. Tapping a hot word posts an InitiativeSearchKeyRootEvent rather than
 * searching directly. Refresh keys from the paging base class decide the search type again and
 * send a BeanRequest, and replies either add a page to the SearchProductAdapter2 or replace it.
 * The hot-word panel is visible only while the list is empty, and ChangeProductorInfoRootEvent
 * flips the collection flag of the matching row.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SearchProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.InitiativeSearchKeyRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyAdapter;
import unnamed.HotKeyAdapter;
import unnamed.HotTextChangeListener;
import unnamed.SearchProductAdapter2;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionsDatasRefreshFragment extends PagingQueryRefreshFragment implements HotTextChangeListener
{
    /**
     * Argument key for the SearchProductorsType; initArgsAndList throws if it is absent.
     */
    public static final String NESSY_PRAMAS = "FuctionsDatasRefreshFragment_OPeration";

    public static final int SelectBankFragment_Request = 102;

    public static final int SelectCityFragment_Request = 101;

    /**
     * Null until the first reply or clear; afterwards either a SearchProductAdapter2 or an
     * EmptyAdapter.
     */
    BaseAdapter baseAdapter;

    @InV(name = "resultList")
    ListView resultList;

    @InV(name = "flowAddHot")
    FlowLayout flowAddHot;

    @InV(name = "flowHotControl")
    LinearLayout flowHotControl;
    @InV(name = "search_product_myproduct_layout")
    LinearLayout search_product_myproduct_layout;
    @InV(name = "search_product_mylibraryproduct")
    TextView search_product_mylibraryproduct;
    @InV(name = "search_product_mycollectproduct")
    TextView search_product_mycollectproduct;

    // 搜索数据的类型
    SearchProductorsType currentSearchProductorsType ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * The six labels are given to HotKeyAdapter in this order for the flow layout.
     */
    String[] hotWords = {"最佳基金", "最新基金", "非货币型", "货币型", "保本型理财产品", "高收益理财产品",};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_product_search_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Injection must finish before initArgsAndList touches the injected views.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initArgsAndList();
    }

    private void initArgsAndList()
    {
        SearchProductorsType searchProductorsTypeTemp = (SearchProductorsType) getArguments().get(NESSY_PRAMAS);
        if (searchProductorsTypeTemp == null)
        {
            throw new IllegalAccessError("此处不可接近，SearchProductorsType类型不能为空");
        }
        this.currentSearchProductorsType = searchProductorsTypeTemp;
        // A single HotKeyAdapter fills the flow layout, listens on both text views, and reports
        // hot-word picks back to this fragment as its HotTextChangeListener.
        HotKeyAdapter adapter = new HotKeyAdapter(hotWords, rootActivity, this);
        flowAddHot.setAdapter(adapter);
        flowAddHot.requestLayout();
        resultList.setDivider(null);
        search_product_mylibraryproduct.setOnClickListener(adapter);
        search_product_mycollectproduct.setOnClickListener(adapter);
        // Exactly one of the two text views stays visible: library is hidden for
        // FinancialRequirePerson, and collection is hidden for every other platform.
        if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson)
        {
            search_product_mylibraryproduct.setVisibility(View.GONE);
        }
        else
        {
            search_product_mycollectproduct.setVisibility(View.GONE);
        }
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

    @Override
    public void doHotTextChange(String hotText)
    {
        RootApplication.getRootApplication().sendRootEvent(new InitiativeSearchKeyRootEvent(hotText));
    }

    @Override
    public void onEventMainThread(RootEvent rootEvent)
    {
        // Only ChangeProductorInfoRootEvent is handled; all other events are ignored.
        if (rootEvent != null && rootEvent instanceof ChangeProductorInfoRootEvent)
        {
            ChangeProductorInfoRootEvent searchHotWordRootEvent = (ChangeProductorInfoRootEvent) rootEvent;
            if (searchHotWordRootEvent != null)
            {
                // Ignored when the event has no product id or when the list is not a
                // SearchProductAdapter2, for example the EmptyAdapter after a blank search.
                if (searchHotWordRootEvent.productorId != null && baseAdapter != null && baseAdapter instanceof SearchProductAdapter2)
                {
                    List<SearchProductEntity> queryProList = ((SearchProductAdapter2) baseAdapter).getItems();

                    String productorId = searchHotWordRootEvent.productorId;
                    // Only the first row with a matching productId is toggled: with id "A" and
                    // rows [null, "A", "A"], index 0 is skipped, index 1 flips and the loop stops.
                    for (int i = 0; i < queryProList.size(); i++)
                    {
                        SearchProductEntity item = queryProList.get(i);
                        if (item.productId == null)
                            continue;
                        if (productorId.equals(item.productId))
                        {
                            if (item.isCollection)
                            {
                                item.isCollection = false;
                            }
                            else
                            {
                                item.isCollection = true;
                            }
                            baseAdapter.notifyDataSetChanged();
                            break;
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onRealPageRefresh(String key)
    {

        synchronized (this)
        {
            this.currentSearch = key;
            // The search type is derived from the key on every refresh; "" + key turns a null key
            // into the string "null" instead of throwing.
            currentSearchProductorsType = SearchProductorsType.getCurrentSearchProductorsType("" + key);
            searchProducts(key);
        }
    }

    /**
     * Kept across searches, so when no user is logged in the previous user's id, or 0, is sent.
     */
    private Long idLong = 0l;

    private void searchProducts(String searchKey)
    {
        // Null, empty or leading-space keys clear the list and show the hot words again, without
        // any request.
        if (searchKey == null || searchKey.equals("") || searchKey.startsWith(" "))
        {
            clearResultList();
            return;
        }

        UserModel peopler = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // Unlike the account-product search, a missing user does not stop the request.
        if (peopler != null)
            idLong = peopler.getId();
        final String registerType_code = ViewHelper.getRegisterTypeLabel();

        CommonSender cs = new CommonSender();
        cs.setParam("userId", idLong);
        cs.setParam("userType", registerType_code);
        cs.setParam("searchKey", searchKey);

        // 翻页的帮助类
        onPagingQueryHelper(cs, baseAdapter);

        // The device fingerprint travels in the request's code field.
        String code = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(cs);
        request.code = code;

        SearchProductNetRecevier receiver = new SearchProductNetRecevier();
        // The reply is handled in this fragment's onResponse.
        receiver.netSearchProduct(rootActivity, request, this);
    }

    /**
     * After the base class runs, only the product search action with a SearchProductNetRecevier
     * payload changes the list, but hot-panel visibility is refreshed after every reply.
     */
    @Override
    public <T> void onResponse(int action, String responseS, T t)
    {
        super.onResponse(action, responseS, t);
        if(currentSearchProductorsType == null)
        {
            currentSearchProductorsType = SearchProductorsType.AllProductorsSearch ;
        }
        if (action == SearchProductNetRecevier.requestSearchProduct)
        {
            if (t instanceof SearchProductNetRecevier)
            {
                SearchProductNetRecevier productsResult = (SearchProductNetRecevier) t;
                // When the paging helper handles the new datas against the current items, the
                // existing adapter is kept and the method returns before the visibility update.
                if (baseAdapter != null && baseAdapter instanceof SearchProductAdapter2)
                {
                    List<SearchProductEntity> queryProList = ((SearchProductAdapter2) baseAdapter).getItems();
                    if (reFreshQueryPageListForAdd(baseAdapter, queryProList, productsResult.datas))
                    {
                        return;
                    }
                }
                reFreshListForClear();

                // Null or empty datas still get a SearchProductAdapter2, so the next reply can add
                // pages, plus a toast.
                if (productsResult.datas != null && productsResult.datas.size() != 0)
                {
                    baseAdapter = new SearchProductAdapter2(rootActivity, currentSearchProductorsType, productsResult.datas, currentSearch);
                    resultList.setAdapter(baseAdapter);
                    resultList.setOnItemClickListener((SearchProductAdapter2) baseAdapter);
                }
                else
                {
                    baseAdapter = new SearchProductAdapter2(rootActivity, currentSearchProductorsType, new ArrayList<SearchProductEntity>(), currentSearch);
                    resultList.setAdapter(baseAdapter);
                    resultList.setOnItemClickListener((SearchProductAdapter2) baseAdapter);
                    toast(rootActivity, "没有相关搜索数据");
                }

            }
        }
        // Runs for every other action as well, keeping the panel in step with whichever adapter is
        // current.
        updateHotControlVisibility();
    }

    /**
     * Leaves visibility unchanged while the adapter is null. Otherwise a count of 0 shows the hot
     * words and any rows hide them: an empty search result shows both the toast and the panel.
     */
    private void updateHotControlVisibility()
    {

        if (baseAdapter == null)
        {
            return;
        }
        if (baseAdapter.getCount() == 0)
        {
            flowHotControl.setVisibility(View.VISIBLE);
        }
        else
        {
            flowHotControl.setVisibility(View.GONE);
        }
    }

    /**
     * The EmptyAdapter stops the next reply from being treated as an added page, and the
     * visibility update follows the adapter swap.
     */
    private void clearResultList()
    {
        baseAdapter = new EmptyAdapter();
        resultList.setAdapter(baseAdapter);
        reFreshListForClear();

        updateHotControlVisibility();
    }

}
