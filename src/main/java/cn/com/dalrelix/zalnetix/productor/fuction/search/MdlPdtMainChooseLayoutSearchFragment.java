/*
 * Reads three values from the arguments: the map of already chosen products, the required search
 * type and the required source. It then shows hot words and the two "my products" buttons, and
 * attaches paged loading to the result list. A refresh goes through onRealPageRefresh and
 * doProductors. doProductors builds the request, adding the user fields only when logged in, hands
 * it to the paging helper and sends it with the device fingerprint. onResponse either appends a
 * further page to the existing adapter or builds a new adapter for a fresh search. After that,
 * changeHotLayoutLogic shows or hides the hot-word area. chooseOk returns the shared chosen map to
 * the calling activity.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.search;

import android.app.Activity;
import android.content.Intent;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.event.InitiativeSearchKeyRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.PagingQueryRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SearchControlActivity;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainTypeListAdapt;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtProductorSearchNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HotKeyAdapter;
import unnamed.HotTextChangeListener;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 产品选择搜索页
 * 1 支持热词搜索，搜索结果分页加载
 * 2 进入页面时传入已选产品，选择完成后返回已选产品
 */
public class MdlPdtMainChooseLayoutSearchFragment extends PagingQueryRefreshFragment implements MdlPdtMainChooseLayoutListener, HotTextChangeListener {

    /**
     * 标签转数据
     */
    @InV(name = "flowAddHot")
    FlowLayout flowAddHot;

    /**
     * Container for the two "my products" entries below.
     */
    @InV(name = "search_product_myproduct_layout")
    LinearLayout search_product_myproduct_layout;

    /**
     * Shares the HotKeyAdapter click listener; it is hidden when the current platform is not the
     * financial-requirement one.
     */
    @InV(name = "search_product_mycollectproduct")
    TextView search_product_mycollectproduct;

    /**
     * Shares the HotKeyAdapter click listener; it is hidden on the financial-requirement platform.
     */
    @InV(name = "search_product_mylibraryproduct")
    TextView search_product_mylibraryproduct;

    @InV(name ="resultList")
    ListView resultList;

    /**
     * Null until the first response or cleanResult; each fresh search replaces it with a new
     * MdlPdtMainTypeListAdapt and sets it on resultList, while later pages are added to the
     * existing one.
     */
    BaseAdapter baseAdapter;
    /**
     * Source from the arguments; its one-page value is rewritten on each fresh response and in
     * cleanResult, choosing which item view the adapter uses.
     */
    MdlPdtSourceInterface sourceType;
    /**
     * Re-derived from each key in onRealPageRefresh, and set to AllProductorsSearch in onResponse
     * if still null.
     */
    SearchProductorsType currentSearchProductorsType;

    /**
     * Argument and result extra keys, public so callers can build the arguments and read the
     * result.
     */
    final static public String COMIN_PRAMAS = "MdlPdtSourceInterface";
    final static public String NESSY_PRAMAS = "SearchProductorsType";
    final static public String HasChooseProductors="HasChooseProductors";
    final static public String HasChooseProductorsResult="HasChooseProductorsResult";

    /**
     * 热门搜索文字
     */
    String[] hotWords = {"最佳基金","最新基金","非货币型","货币型","保本型理财产品","高收益理财产品"};

    /**
     * 热词布局
     */
    @InV(name = "flowHotControl")
    LinearLayout flowHotControl;

    /**
     * The id of the last logged-in user seen; if no current user is found, the earlier value, or
     * 0, is kept.
     */
    private Long idLong = 0l;

    /**
     * Chosen products, handed to the adapter through getHasChooseProductors and sent back whole by
     * chooseOk.
     */
    HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors = new HashMap<String, MdlPdtCommonEntityInerface>();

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
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        init();
    }

    private void init() {
        // The argument value replaces the initial empty map; a missing argument falls back to a
        // new empty map.
        hasChooseProductors = (HashMap<String, MdlPdtCommonEntityInerface>)this.getArguments().get(HasChooseProductors);
        if(hasChooseProductors==null){
            hasChooseProductors=new HashMap<String, MdlPdtCommonEntityInerface>();
        }
        // The search type and the source are both required; a missing one stops setup with an
        // error.
        SearchProductorsType searchProductorsType = (SearchProductorsType) this.getArguments().get(NESSY_PRAMAS);
        if (searchProductorsType == null) {
            throw new IllegalAccessError("此处不可接近，SearchProductorsType类型不能为空");
        }
        currentSearchProductorsType = searchProductorsType;
        MdlPdtSourceInterface mpsi = (MdlPdtSourceInterface) this.getArguments().get(COMIN_PRAMAS);
        if (mpsi == null) {
            throw new IllegalAccessError("此处不可接近，MdlPdtSourceInterface类型不能为空");
        }
        sourceType = mpsi;
        // One HotKeyAdapter serves both as the flow layout's adapter and as the click listener of
        // the two "my products" text views, and reports hot-word taps back to doHotTextChange.
        HotKeyAdapter hk = new HotKeyAdapter(hotWords, rootActivity, this);
        flowAddHot.setAdapter(hk);
        flowAddHot.requestLayout();
        resultList.setDivider(null);
        search_product_mylibraryproduct.setOnClickListener(hk);
        search_product_mycollectproduct.setOnClickListener(hk);

        // Under the MyLibrary source the hot-word area starts hidden, which matches what
        // changeHotLayoutLogic does for an empty list.
        if (mpsi != null && mpsi.getSourceType() == MdlPdtSourceType.MyLibrary) {
            flowHotControl.setVisibility(View.GONE);
        }
        if(FinanceSecretApplication.getmApplication().getCurrentPlatform()== CurrentPlatformModel.FinancialRequirePerson){
            //理财需求者
            //隐藏我的管理库产品
            this.search_product_mylibraryproduct.setVisibility(View.GONE);
        }else{
            //理财服务者
            //隐藏我的收藏产品
            this.search_product_mycollectproduct.setVisibility(View.GONE);
        }

        // Paged loading is attached to resultList only after the views and arguments are set up.
        initLoadMore(resultList);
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
     * flowAddHot点击事件
     *
     * @param hotText
     */
    @Override
    public void doHotTextChange(String hotText) {
        // No search is started here; the hot word is sent out as a root event, and whatever
        // handles that event drives the search.
        RootApplication.getRootApplication().sendRootEvent(new InitiativeSearchKeyRootEvent(hotText));
    }

    @Override
    public void onRealPageRefresh(String key) {
        // Holding the fragment's lock keeps the update of currentSearch, the type change and the
        // request together for concurrent callers.
        synchronized (this) {
            currentSearch = key;
            // Concatenating "" turns a null key into the text "null" before the type lookup.
            currentSearchProductorsType = SearchProductorsType.getCurrentSearchProductorsType(key + "");
            doProductors(key);
        }
    }

    private void doProductors(String currentSearchC) {
        // A key that is null, empty, blank or starts with a space clears the list instead of
        // searching; for example " fund" clears even though it trims to a non-empty word.
        if (currentSearchC == null || currentSearchC.equals("") || currentSearchC.trim().equals("") || currentSearchC.startsWith(" ")) {
            cleanResult();
            return;
        }

        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel cu=joleControlModel.getCurrentUser();
        if(cu!=null){
            idLong=cu.getId();
        }


        String userType= ViewHelper.getRegisterTypeLabel();


        CommonSender commonSender = new CommonSender();
        // userId and userType are added only when logged in; anonymous searches send only the key
        // and the request source.
        if(joleControlModel.jole!= JoleControlModel.Jole.UNLOGIN){
            //登录了
            commonSender.put("userId",idLong);
            commonSender.put("userType",userType);
        }

        commonSender.setParam("searchKey", currentSearchC);
        commonSender.setParam("requestFrom", sourceType.getSourceType().getParams());
        // The request and the current adapter are given to the paging helper before sending, and
        // onResponse later uses the same helper to decide whether a page is appended.
        onPagingQueryHelper(commonSender, baseAdapter);

        MdlpdtProductorSearchNetRecevier recevier = new MdlpdtProductorSearchNetRecevier();
        String fingerPrint=RootApplication.getFingerPrint();
        BeanRequest beanRequest1=new BeanRequest<>(commonSender);
        // The request is tagged with the application's fingerprint as its code.
        beanRequest1.code = fingerPrint;
        recevier.netSearchProduct(rootActivity, beanRequest1, this);
    }

    /**
     * 把数据真正展示到界面上
     * 网络请求的结果
     */
    @Override
    public <T> void onResponse(int flag, String resultCode, T request) {
        super.onResponse(flag, resultCode, request);
        if (currentSearchProductorsType == null) {
            currentSearchProductorsType = SearchProductorsType.AllProductorsSearch;
        }
        // Responses with other flags change no data and go straight to the hot-word visibility
        // update.
        if (flag == MdlpdtProductorSearchNetRecevier.SearchProduct) {
            if (request instanceof MdlpdtProductorSearchNetRecevier) {
                MdlpdtProductorSearchNetRecevier mdlpdtProductorSearchNetRecevier = (MdlpdtProductorSearchNetRecevier) request;

                //开始分页，取得上一次数据，叠加到一起之后
                //需要在这之前判断
                if(baseAdapter!=null&&baseAdapter instanceof MdlPdtMainTypeListAdapt){
                    // Copies the new page so it can be added to the rows already in the adapter.
                    List<MdlPdtCommonEntityInerface> datas=new ArrayList<MdlPdtCommonEntityInerface>();
                    datas.addAll(mdlpdtProductorSearchNetRecevier.datas);
                    List<MdlPdtCommonEntityInerface> last = ((MdlPdtMainTypeListAdapt)baseAdapter).getLists();
                    // When the helper treats this response as a further page, it is added to the
                    // existing rows and the method returns, skipping the adapter rebuild and the
                    // hot-word update.
                    if(reFreshQueryPageListForAdd(baseAdapter,last,datas)) return;
                }


                // A fresh result: the paging state is reset before a new adapter is built.
                reFreshListForClear();
                // The best-fund hot word selects a dedicated item view, and every other key uses
                // the default choose view; the adapter built next reads this value from
                // sourceType.
                if (currentSearch.equals(MdlPdtMFType.BestFund.getDescrible())) {
                    //最佳基金
                    sourceType.setOnlyOnePageValue("MdlPdtProductorTypeBestFundChooseItemView");
                } else {
                    sourceType.setOnlyOnePageValue(MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault.Default_Choose.getDescrible());
                }
                // A non-empty result fills a new adapter, and an empty one installs an empty
                // adapter and shows a toast; both set the adapter as the click listener and pass
                // this fragment as the choose listener.
                if (mdlpdtProductorSearchNetRecevier.datas != null && mdlpdtProductorSearchNetRecevier.datas.size() != 0) {
                    List<MdlPdtCommonEntityInerface> datas=new ArrayList<MdlPdtCommonEntityInerface>();
                    datas.addAll(mdlpdtProductorSearchNetRecevier.datas);
                    baseAdapter = new MdlPdtMainTypeListAdapt(datas, rootActivity, sourceType, currentSearch);
                    ((MdlPdtMainTypeListAdapt) baseAdapter).setChooseListener(this);
                    resultList.setAdapter(baseAdapter);
                    resultList.setOnItemClickListener((MdlPdtMainTypeListAdapt) baseAdapter);
                } else {
                    List<MdlPdtCommonEntityInerface> list = new ArrayList<MdlPdtCommonEntityInerface>();
                    baseAdapter = new MdlPdtMainTypeListAdapt(list, rootActivity, sourceType, currentSearch);
                    ((MdlPdtMainTypeListAdapt) baseAdapter).setChooseListener(this);
                    resultList.setAdapter(baseAdapter);
                    resultList.setOnItemClickListener((MdlPdtMainTypeListAdapt) baseAdapter);
                    toast(rootActivity, "没有相关搜索数据");
                }
            }
        }
        changeHotLayoutLogic();
    }

    /**
     * 处理一个情况
     * 1 我的库的时候，且搜索的列表为空时要求不出现热词页面<br/>
     * 2 非我的库时，且搜索的列表为空时要求出现热词页面<br/>
     */
    private void changeHotLayoutLogic() {
        // Before any adapter exists, the hot-word area keeps its current visibility.
        if (baseAdapter == null) return;
        // An empty list shows hot words except under the MyLibrary source; a non-empty list always
        // hides them.
        if (baseAdapter.getCount() == 0) {
            flowHotControl.setVisibility(View.VISIBLE);
            if (sourceType != null && sourceType.getSourceType() == MdlPdtSourceType.MyLibrary) {
                flowHotControl.setVisibility(View.GONE);
            }
        } else {
            flowHotControl.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the whole chosen map, including entries passed in through the arguments, under
     * HasChooseProductorsResult.
     */
    public void chooseOk() {
        Intent in = new Intent();
        in.putExtra(HasChooseProductorsResult,hasChooseProductors);
        rootActivity.setResult(Activity.RESULT_OK,in);
        rootActivity.finish();
    }

    //搜索词为空时清空结果
    private void cleanResult() {
        // Reads the source from the arguments again, resets its one-page value to the default, and
        // installs an empty adapter before resetting paging and the hot-word area.
        MdlPdtSourceInterface mpsi = (MdlPdtSourceInterface) this.getArguments().get(COMIN_PRAMAS);
        if (mpsi == null) {
            throw new IllegalAccessError("此处不可接近，MdlPdtSourceInterface类型不能为空");
        }
        sourceType = mpsi;
        //还原成默认的
        mpsi.setOnlyOnePageValue(MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault.Default_Choose.getDescrible());
        List<MdlPdtCommonEntityInerface> list = new ArrayList<MdlPdtCommonEntityInerface>();
        baseAdapter = new MdlPdtMainTypeListAdapt(list, rootActivity, mpsi, currentSearch);
        ((MdlPdtMainTypeListAdapt) baseAdapter).setChooseListener(this);
        resultList.setAdapter(baseAdapter);
        reFreshListForClear();
        changeHotLayoutLogic();
    }

    //MdlPdtMainChooseLayoutListener
    @Override
    public HashMap<String, MdlPdtCommonEntityInerface> getHasChooseProductors() {
        // Returns the field itself, so whoever changes this map changes what chooseOk sends back.
        return hasChooseProductors;
    }

    @Override
    public MdlPdtSourceType getSourceType() {
        // Delegates to the source read from the arguments; this is valid once init has run.
        return sourceType.getSourceType();
    }

    @Override
    public void doTipsHasCheck(int position, String tags, MdlPdtCommonEntityInerface mdlpdtcommonentityinerface, boolean isCanBeCheck) {
        if (mdlpdtcommonentityinerface != null) {
            boolean isSearchControlActivity = rootActivity instanceof SearchControlActivity;
        }

    }

    /**
     * The cancel control shows the cancel text while nothing is chosen and the OK text once the
     * map holds at least one product.
     */
    private void doCancelTextChange(SearchControlActivity searchControlActivity) {
        if (hasChooseProductors.size() == 0) {
            searchControlActivity.getCancelEdit().setText(RootApplication.getRootApplication().getResources().getString(R.string.customers_cancel));
        } else {
            searchControlActivity.getCancelEdit().setText(RootApplication.getRootApplication().getResources().getString(R.string.text_ok));
        }

    }

}
