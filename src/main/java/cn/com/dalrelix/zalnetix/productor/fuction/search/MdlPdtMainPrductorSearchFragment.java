/*
 * Runs a product search screen: hot words and two shortcut links post a search key as a root
 * event, while the paging refresh callback sends the real query and shows the results.
 * onViewCreated injects the views and then init reads the required SearchProductorsType argument.
 * onRealPageRefresh records the key and type, and doProductors either clears the results for a
 * blank key or sends a request. That request is answered in onResponse, which appends a further
 * page or installs a new adapter. The hot-word panel is shown while the adapter has no rows, and
 * ChangeProductorInfoRootEvent flips a flag on one matching row.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.search;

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
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.event.InitiativeSearchKeyRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.PagingQueryRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainTypeListAdapt;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtProductorSearchNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotKeyAdapter;
import unnamed.HotTextChangeListener;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MdlPdtMainPrductorSearchFragment extends PagingQueryRefreshFragment implements HotTextChangeListener {

    /**
     * Key under which the caller's Bundle must hold a SearchProductorsType; without it init
     * returns before any view is wired.
     */
    public static final String NESSY_PRAMAS = "MdlPdtMainPrductorSearch_Params";

    @InV(name = "search_product_myproduct_layout")
    LinearLayout search_product_myproduct_layout;

    @InV(name = "flowHotControl")
    LinearLayout flowHotControl;

    @InV(name = "search_product_mylibraryproduct")
    TextView search_product_mylibraryproduct;
    @InV(name = "search_product_mycollectproduct")
    TextView search_product_mycollectproduct;

    @InV(name = "flowAddHot")
    FlowLayout flowAddHot;

    @InV(name = "resultList")
    ListView resultList;

    /**
     * Adapter currently attached to resultList; it is null until the first full response or
     * cleanResult, and each new search replaces it with a new instance rather than refilling it,
     * so the event handler and paging code read whatever is current.
     */
    BaseAdapter baseAdapter;

    /**
     * Main-search source descriptor; its one-page value is switched between default and best-fund
     * in onResponse and reset in cleanResult, and its params are sent as requestFrom.
     */
    MdlPdtSourceInterface sourceType;

    /**
     * Fixed hot words that HotKeyAdapter lays out in flowAddHot.
     */
    String[] hotWords = new String[]{"最佳基金", "最新基金", "非货币型", "货币型", "保本型理财产品", "高收益理财产品",};

    /**
     * Backing list handed to each new MdlPdtMainTypeListAdapt; it is cleared and refilled in
     * place, never reassigned.
     */
    List<MdlPdtCommonEntityInerface> initResultData = new ArrayList<MdlPdtCommonEntityInerface>();

    SearchProductorsType currentSearchProductorsType;

    public MdlPdtMainPrductorSearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mdl_pdt_fragment_product_search_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before init, because init dereferences the @InV fields.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        init();
    }

    private void init() {
        Bundle b = getArguments();
        // A missing argument returns here, leaving the listeners, load-more and sourceType unset.
        if (b == null || b.get(NESSY_PRAMAS) == null) return;
        SearchProductorsType speType = (SearchProductorsType) (b.get(NESSY_PRAMAS));
        if (speType == null)
            throw new IllegalAccessError("此处不可接近，SearchProductorsType类型不能为空");
        this.currentSearchProductorsType = speType;
        // One HotKeyAdapter both renders the hot words and acts as click listener for the two
        // shortcut links, reporting picks back through doHotTextChange.
        HotKeyAdapter hotKeyAdapter = new HotKeyAdapter(hotWords, rootActivity, this);
        flowAddHot.setAdapter(hotKeyAdapter);
        flowAddHot.requestLayout();
        //去除线的标记
        resultList.setDivider(null);

        search_product_mylibraryproduct.setOnClickListener(hotKeyAdapter);
        search_product_mycollectproduct.setOnClickListener(hotKeyAdapter);

        CurrentPlatformModel cplatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        // The requirement-person platform hides the library link and every other platform hides
        // the collect link, so exactly one shortcut stays visible.
        if (cplatform == CurrentPlatformModel.FinancialRequirePerson) {
            search_product_mylibraryproduct.setVisibility(View.GONE);
        } else {
            search_product_mycollectproduct.setVisibility(View.GONE);
        }
        //默认先加载上拉分页样式
        initLoadMore(resultList);
        // Starts with the default search one-page value; onResponse may switch it per search.
        sourceType = MdlPdtSource.getSourceType(MdlPdtSourceType.Main_Search);
        sourceType.setOnlyOnePageValue(MdlPdtPluginsViewIndependDefault.Default_Search.getDescrible());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hot words do not query here; they post an InitiativeSearchKeyRootEvent carrying the word to
     * the event bus.
     */
    @Override
    public void doHotTextChange(String txt) {
        //热词发主动搜索TAG
        RootApplication.getRootApplication().sendRootEvent(new InitiativeSearchKeyRootEvent(txt));
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        // Only ChangeProductorInfoRootEvent is handled; every other event is ignored.
        if (event == null || !(event instanceof ChangeProductorInfoRootEvent)) return;
        ChangeProductorInfoRootEvent changeProductorInfoRootEvent = (ChangeProductorInfoRootEvent) event;
        if (changeProductorInfoRootEvent == null || changeProductorInfoRootEvent.productorId == null || baseAdapter == null || !(baseAdapter instanceof MdlPdtMainTypeListAdapt)) {
            return;
        }
        MdlPdtMainTypeListAdapt ab = (MdlPdtMainTypeListAdapt) baseAdapter;
        List<MdlPdtCommonEntityInerface> lists = ab.getLists();
        String productorId = changeProductorInfoRootEvent.productorId;
        // Linear scan that stops at the first row whose id equals the event's id; with no match
        // nothing changes and no refresh happens.
        for (int j = 0; j < lists.size(); j++) {
            MdlPdtCommonEntityInerface ipro = lists.get(j);
            if (ipro.getId() == null || !productorId.equals(ipro.getId())) continue;
            //state handle
            CurrentPlatformModel cpModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
            // A planner flips the library flag and a requirement person flips the collection flag;
            // other platforms only refresh. The test goes through "" + value, so a null flag reads
            // as "null" and is set to true.
            if (cpModel == CurrentPlatformModel.FinancialPlanner) {
                if (("" + ipro.getIsLibilityProduct()).equalsIgnoreCase("true")) {
                    ipro.setIsLibilityProduct(false);
                } else {
                    ipro.setIsLibilityProduct(true);
                }
            } else if (cpModel == CurrentPlatformModel.FinancialRequirePerson) {
                if (("" + ipro.getIsCollectionProduct()).equalsIgnoreCase("true")) {
                    ipro.setIsCollectionProduct(false);
                } else {
                    ipro.setIsCollectionProduct(true);
                }
            }
            baseAdapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void onRealPageRefresh(String searchKey) {
        // The lock keeps currentSearch, the search type and the request start together for one
        // call.
        synchronized (this) {
            currentSearch = searchKey;
            // Concatenating with "" turns a null key into the text "null" before the type lookup.
            this.currentSearchProductorsType = SearchProductorsType.getCurrentSearchProductorsType(searchKey + "");
            this.doProductors(searchKey);
        }
    }

    private void doProductors(String searchKey) {
        // A null, empty, all-whitespace or space-led key counts as no condition; for example "
        // fund" clears the results and sends nothing.
        if (searchKey == null || searchKey.equals("") || searchKey.trim().equals("") || searchKey.startsWith(" ")) {
            //无搜索条件
            this.cleanResult();
            return;
        }
        JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel user = jole.getCurrentUser();
        String strUserType = ViewHelper.getRegisterTypeLabel();
        CommonSender csender = new CommonSender();
        // userId and userType are sent only for a logged-in role; userId falls back to 0 when
        // there is no current user.
        if (jole.jole != JoleControlModel.Jole.UNLOGIN) {
            csender.put("userId", user != null ? user.getId() : Long.valueOf(0L));
            csender.put("userType", strUserType);
        }
        csender.setParam("searchKey", searchKey);
        csender.setParam("requestFrom", this.sourceType.getSourceType().getParams());

        onPagingQueryHelper(csender, this.baseAdapter);

        String code = RootApplication.getFingerPrint();
        BeanRequest request = new BeanRequest(csender);
        request.code = code;
        MdlpdtProductorSearchNetRecevier nr = new MdlpdtProductorSearchNetRecevier();
        // This fragment is the listener, so the reply arrives in onResponse.
        nr.netSearchProduct(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int code, String message, T t) {
        super.onResponse(code, message, t);
        // Defaults the search type to AllProductorsSearch if nothing set it yet.
        if (this.currentSearchProductorsType == null) {
            this.currentSearchProductorsType = SearchProductorsType.AllProductorsSearch;
        }
        if (code == MdlpdtProductorSearchNetRecevier.SearchProduct && t instanceof MdlpdtProductorSearchNetRecevier) {
            MdlpdtProductorSearchNetRecevier nr = (MdlpdtProductorSearchNetRecevier) t;
            // With an existing list adapter the new rows are offered as a further page; a true
            // result means they were appended, and the method returns before the adapter rebuild
            // and the hot-panel update.
            if (baseAdapter != null && baseAdapter instanceof MdlPdtMainTypeListAdapt) {
                List<MdlPdtCommonEntityInerface> lptd = new ArrayList<MdlPdtCommonEntityInerface>();
                lptd.addAll(nr.datas);
                List<MdlPdtCommonEntityInerface> lists = ((MdlPdtMainTypeListAdapt) baseAdapter).getLists();
                if (this.reFreshQueryPageListForAdd(baseAdapter, lists, lptd)) {
                    return;
                }
            }
            // Otherwise the list is treated as a fresh first page and fully replaced below.
            this.reFreshListForClear();
            //handle best fund
            if (this.currentSearch.equals(MdlPdtMFType.BestFund.getDescrible())) {
                sourceType.setOnlyOnePageValue(MdlPdtSourceType.Main_Search.getDescrible() + MdlPdtMFType.BestFund.getDescrible());
            } else {
                sourceType.setOnlyOnePageValue(MdlPdtPluginsViewIndependDefault.Default_Search.getDescrible());
            }
            // Both branches install a new adapter over initResultData and make it the item click
            // listener; the empty branch also shows a no-data toast.
            if (nr.datas != null && nr.datas.size() != 0) {
                initResultData.clear();
                initResultData.addAll(nr.datas);
                baseAdapter = new MdlPdtMainTypeListAdapt(initResultData, rootActivity, sourceType, this.currentSearch);
                resultList.setAdapter(baseAdapter);
                resultList.setOnItemClickListener(((MdlPdtMainTypeListAdapt) baseAdapter));
            } else {
                initResultData.clear();
                baseAdapter = new MdlPdtMainTypeListAdapt(initResultData, rootActivity, sourceType, this.currentSearch);
                resultList.setAdapter(baseAdapter);
                resultList.setOnItemClickListener(((MdlPdtMainTypeListAdapt) baseAdapter));
                this.toast(rootActivity, "没有相关搜索数据");
            }
        }
        // Runs for every response that reaches here, including codes other than SearchProduct.
        changeHotLayoutLogic();
    }

    private void changeHotLayoutLogic() {
        if (baseAdapter == null) return;
        // The hot-word panel is shown only while the result list is empty; with no adapter yet,
        // visibility is left as it is.
        if (baseAdapter.getCount() == 0) {
            this.flowHotControl.setVisibility(View.VISIBLE);
        } else {
            this.flowHotControl.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to a fresh default source and an empty adapter, so the hot-word panel reappears.
     */
    private void cleanResult() {
        sourceType = MdlPdtSource.getSourceType(MdlPdtSourceType.Main_Search);
        sourceType.setOnlyOnePageValue(MdlPdtPluginsViewIndependDefault.Default_Search.getDescrible());
        initResultData.clear();
        baseAdapter = new MdlPdtMainTypeListAdapt(initResultData, rootActivity, sourceType, this.currentSearch);
        resultList.setAdapter(baseAdapter);
        this.reFreshListForClear();
        changeHotLayoutLogic();
    }


}
