/*
 * Shows a pageable, pull-to-refresh list of funds for one fund category taken from the arguments,
 * fetching pages of 10 over the network with the current filter values. onAttach reads the
 * category, and onCreateView picks the source type and item view for it and builds the adapter.
 * onViewCreated then wires the load-more footer and the refresh handler and issues the first
 * request. Every request goes through netGetProductList, which stores the filters in fields, and
 * operationType decides whether onResponse replaces or appends the rows. Filter choices come back
 * through onActivityResult, and isHasChooseParams reports whether the stored filters differ from
 * the category defaults.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtDataOperationType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtSearchConditionsMap;
import cn.com.dalrelix.zalnetix.productor.fragment.common.MdlPdtMainAbsListFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainTypeListAdapt;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtFundProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtLoadMore2View;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseEmptyView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseErrorView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseLodingView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListEmptyView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListErrorView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListLoadingView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ViewHelper;

public class MdlPdtMainMFTypeFragment extends MdlPdtMainAbsListFragment implements View.OnClickListener {

    @InV(name = "loading")
    FrameLayout loading;
    @InV(name = "empty")
    FrameLayout empty;
    @InV(name = "error")
    FrameLayout error;

    @InV(name = "frame")
    PtrClassicFrameLayout frame;
    @InV(name = "listview")
    ListView listview;

    /**
     * Backing list owned by this fragment and shared with the adapter; onResponse mutates it in
     * place and then notifies the adapter.
     */
    List<MdlPdtCommonEntityInerface> datas = new ArrayList<MdlPdtCommonEntityInerface>();
    MdlPdtMainTypeListAdapt adapter;

    MdlPdtType.MdlPdtMFType currentType;
    private int position;

    // 页面参数
    String fundType;        // 品种 0为全部
    /**
     * These fields, together with fundType above, are overwritten by every netGetProductList call,
     * so refresh, retry and load-more all repeat the last request's filters.
     */
    int starRanking;        // 评级 0为默认
    int rate;               // 近1年收益 0为默认
    int volatilityRate;     // 波动率 0为默认
    String requestFrom;

    /**
     * Null until a filter choice returns through onActivityResult. While it is null, refreshing
     * re-derives the category defaults instead of reusing the stored filters.
     */
    HashMap<String, Object[]> resultData;
    MdlPdtMainChooseLayoutListener chooseListener;// 选择设置监听器

    MdlPdtLoadMore2View loadMoreView;
    /**
     * With Clear, the next request starts at offset 0 and the next response replaces the list.
     * onResponse switches this to ADD after handling a Clear response.
     */
    MdlPdtDataOperationType operationType;// 操作类型状态值

    MdlPdtSourceInterface sourceType;

    /**
     * Set by pull-to-refresh so that netGetProductList skips the loading view; it is reset on
     * every request.
     */
    boolean isAutoRefresh = false;//是否是主动触发刷新的

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must be non-null, and the type argument must be an MdlPdtMFType or the
        // cast fails. currentType is later dereferenced without a null check.
        position = getArguments().getInt("position", 0);
        currentType = (MdlPdtType.MdlPdtMFType) getArguments().getSerializable("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mdl_pdt_mainlayout_main_mf, container, false);

        // Without a choose listener the list uses the Main source; with one, it takes the
        // listener's source instead.
        if (chooseListener == null) {
            sourceType = MdlPdtSource.getSourceType(MdlPdtType.MdlPdtSourceType.Main);
        } else {
            sourceType = MdlPdtSource.getSourceType(chooseListener.getSourceType());
            /**
             * 表示该界面中继承了调起该界面的表示的界面含义
             */
            sourceType.setNotFindOnlyPageDefault(MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault.Default_Choose);//其实还是为默认产品分类列表的点击进行明细
        }

        // Picks the item view name by category: BestFund and AllOver each have their own, and
        // every other category uses the currency-fund view.
        if (currentType == MdlPdtType.MdlPdtMFType.BestFund) {
            sourceType.setOnlyOnePageValue("MdlPdtMainMFTypeBestFundItemView");
        } else if (currentType == MdlPdtType.MdlPdtMFType.AllOver) {
            sourceType.setOnlyOnePageValue("MdlPdtMainMFTypeAllOverItemView");
        } else {
            sourceType.setOnlyOnePageValue("MdlPdtMainMFTypeCurrencyFundItemView");
        }

        adapter = new MdlPdtMainTypeListAdapt(datas, attachActivity, sourceType);
        adapter.setChooseListener(chooseListener);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The footer pages by 10, the same size sent as recordNum in each request.
        loadMoreView = new MdlPdtLoadMore2View(10, attachActivity, listview, this);
        loadMoreView.setPtrframe(frame);
        listview.addFooterView(loadMoreView.loadRealView());

        MdlPdtInitHelper.initFrmeRefreshControl(this, frame, new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout layout) {
                // The refresh header is stopped after 5 seconds whether or not the response has
                // arrived.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewHelper.stopRefresh(MdlPdtMainMFTypeFragment.this.frame);
                    }
                }, 5000);
                isAutoRefresh = true;
                // Before any filter choice, the defaults are recomputed. After one, the stored
                // filters are reused with Clear so the list restarts from offset 0.
                if (resultData == null) {
                    initNetGetProductor();
                } else {
                    operationType = MdlPdtDataOperationType.Clear;
                    netGetProductList(fundType, starRanking, rate, volatilityRate, requestFrom);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }
        });
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(adapter);

        // The first request uses Clear and runs once the list, footer and adapter are wired.
        initNetGetProductor();
    }

    /**
     * Always marks the request as Clear. Before a filter choice it sends the default fund type for
     * this category's description, the default rating, one-year return and volatility, and the
     * source's params as requestFrom. After a choice it repeats the stored filters.
     */
    protected void initNetGetProductor() {
        operationType = MdlPdtDataOperationType.Clear;
        if (resultData == null) {
            String type = sourceType.getSourceType().getParams();

            String properType = currentType.getDescrible();

            netGetProductList(MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.fundType, properType) + ""
                    , MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.starType),
                    MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.oneYearEaringType),
                    MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.fluctuationType)
                    , type);
        } else {
            netGetProductList(fundType, starRanking, rate, volatilityRate, requestFrom);
        }
    }

    /**
     * Builds and sends one page request; the result arrives in onResponse with this fragment as
     * the callback. userId and userType are sent only when logged in, and userId stays -1 when
     * there is no current user.
     */
    final synchronized void netGetProductList(String fundType, int starRanking, int rate, int volatilityRate, String requestFrom) {
        if (!isAutoRefresh) {
            doLodingViewShowControl();
        }
        // Cleared right away so only the request started by pull-to-refresh skips the loading
        // view.
        isAutoRefresh = false;// 每次使用后都重置该标志

        if (adapter != null && adapter.getCount() == 0) {
            doAutoResult();
        }

        this.fundType = fundType;
        this.starRanking = starRanking;
        this.rate = rate;
        this.volatilityRate = volatilityRate;
        this.requestFrom = requestFrom;

        Long userId = -1L;

        // Unlike the tab host, this code assumes the role model is non-null.
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel currentUser = joleControlModel.getCurrentUser();
        if (currentUser != null) {
            userId = currentUser.getId();
        }
        final String userType = ViewHelper.getRegisterTypeLabel();

        CommonSender sender = new CommonSender();

        if (joleControlModel.jole != JoleControlModel.Jole.UNLOGIN) {
            sender.put("userId", userId);
            sender.put("userType", userType);
        }

        sender.put("recordNum", 10);
        // The offset is the number of rows already shown, for example 20 after two full pages; for
        // Clear requests it is put again as 0 below.
        sender.put("startNum", adapter.getCount());

        if (operationType == MdlPdtDataOperationType.Clear) {
            sender.put("startNum", 0);
        }
        sender.put("fundType", fundType);
        sender.put("starRanking", starRanking);
        sender.put("rate", rate);
        sender.put("volatilityRate", volatilityRate);
        sender.put("requestFrom", requestFrom);

        String code = RootApplication.getFingerPrint();

        BeanRequest request = new BeanRequest(sender);
        request.code = code;

        MdlpdtFundProductorNetRecevier mdlpdtFundProductorNetRecevier = new MdlpdtFundProductorNetRecevier();
        mdlpdtFundProductorNetRecevier.netGetFundsInfoList(attachActivity, request, this);
    }

    /**
     * Handles only GetFundsInfoList responses whose data is a receiver carrying datas.
     */
    @Override
    public synchronized <T> void onResponse(int id, String messgae, T data) {
        super.onResponse(id, messgae, data);

        switch (id) {
            case MdlpdtFundProductorNetRecevier.GetFundsInfoList:// 获取基金列表数据
                if (data instanceof MdlpdtFundProductorNetRecevier) {
                    MdlpdtFundProductorNetRecevier response = (MdlpdtFundProductorNetRecevier) data;

                    // 追加数据
                    if (response.datas != null && response.datas.size() >= 1) {
                        // 如果是采用Clear模式添加则需要先进行清空操作
                        if (operationType == MdlPdtDataOperationType.Clear) {
                            // Switching to ADD here makes later load-more pages append rather than
                            // replace, until something sets Clear again.
                            operationType = MdlPdtDataOperationType.ADD;

                            datas.clear();
                        }

                        // 每次进行添加
                        datas.addAll(response.datas);
                        adapter.notifyDataSetChanged();

                        // 管理更多界面按钮
                        if (response.datas.size() >= 10) {
                            // A full page of 10 means more may follow, while a shorter page, for
                            // example 7 rows, marks the end.
                            loadMoreView.setLoadNormal();
                        } else {
                            loadMoreView.setLoadOver();
                        }

                        // 管理界面调整
                        mdlLodingView.hideLodingView();
                    } else {
                        // 如果当前处于刷新状态，并且当前请求下来的数据为空
                        if (operationType == MdlPdtDataOperationType.Clear) {
                            // An empty Clear response empties the list, shows the empty view and
                            // removes the footer loader.
                            operationType = MdlPdtDataOperationType.ADD;
                            datas.clear();
                            adapter.notifyDataSetChanged();

                            mdlEmptyView.showEmptyView();
                            loadMoreView.setLayoutNoLoader();
                        } else {
                            // An empty ADD response only ends paging. When no rows are shown it
                            // also hides both the error view and the empty view.
                            if (adapter.getCount() == 0) {
                                mdlErrorView.hideErrorView();
                                mdlEmptyView.hideEmptyView();
                            }
                            loadMoreView.setLoadOver();
                        }

                    }
                }
                break;

        }
    }

    @Override
    public void onErrorRefresh() {
        // Retry repeats the last request with whatever operationType is current.
        this.netGetProductList(fundType, starRanking, rate, volatilityRate, requestFrom);
    }

    @Override
    public void onClick(View v) {
        // The load-more footer appends the next page, while any other clicked view is only briefly
        // disabled.
        if (v.getId() == loadMoreView.getOperationId()) {
            operationType = MdlPdtDataOperationType.ADD;
            this.netGetProductList(fundType, starRanking, rate, volatilityRate, requestFrom);
        } else {
            ViewHelper.disableBriefly(v);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 returns the filter choice in the chooseResult extra as a map from
        // filter key to selected values, while 3030 only redraws the rows.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            operationType = MdlPdtDataOperationType.Clear;
            String params = sourceType.getSourceType().getParams();

            resultData = (HashMap<String, Object[]>) data.getSerializableExtra("chooseResult");

            // Any filter missing from the result keeps these zero defaults.
            String fundType = "0";
            int starRanking = 0;
            int rate = 0;

            int volatilityRate = 0;

            Object[] itemData;
            for (String key : resultData.keySet()) {
                // MF 基金种类
                if ("MF基金种类".equals(key)) {
                    itemData = resultData.get(key);
                    String tempStr = "";
                    int tempIntValue;
                    // Each selected value is mapped to a fund type code and appended with a comma.
                    // For example, selections mapping to 1 and 3 give "1,3,", which trims to
                    // "1,3". A value that is not numeric makes Integer.valueOf throw.
                    for (int i = 0; i < itemData.length; i++) {
                        tempIntValue = Integer.valueOf(itemData[i] + "");// 真实值
                        tempStr += MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.fundType,
                                MdlPdtSearchConditionsMap.chooseFundType, tempIntValue) + ",";
                    }

                    fundType = doSubString(tempStr, ",");

                }

                // MF 基金评级
                if ("MF基金评级".equals(key)) {

                    itemData = resultData.get(key);
                    int tempIntValue;
                    // Rating, one-year return and volatility are single-choice filters, so only
                    // the first selected value is used.
                    tempIntValue = Integer.valueOf(itemData[0] + "");// 真实值
                    starRanking = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.starType,
                            MdlPdtSearchConditionsMap.chooseStarType, tempIntValue);

                }

                // MF 近一年收益
                if ("MF近一年收益".equals(key)) {

                    itemData = resultData.get(key);
                    int tempIntValue;
                    tempIntValue = Integer.valueOf(itemData[0] + "");// 真实值
                    rate = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.oneYearEaringType,
                            MdlPdtSearchConditionsMap.chooseOneYearEaringType, tempIntValue);

                }

                // MF 波动率
                if ("MF波动率".equals(key)) {

                    itemData = resultData.get(key);
                    int tempIntValue;
                    tempIntValue = Integer.valueOf(itemData[0] + "");// 真实值
                    volatilityRate = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.fluctuationType,
                            MdlPdtSearchConditionsMap.choosefluctuationType, tempIntValue);

                }
            }

            // This request uses the source's params rather than the stored requestFrom, and Clear
            // so the list restarts from the top.
            netGetProductList(fundType, starRanking, rate, volatilityRate, params);
        } else if (requestCode == 3030 && resultCode == Activity.RESULT_OK && data != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes one leading and one trailing separator, so ",1,2," becomes "1,2". Inner separators
     * stay, and so does a second separator at either end.
     */
    private String doSubString(String fundType, String subTag) {

        // 去掉开头的分隔符
        if (fundType.startsWith(subTag)) {
            fundType = fundType.substring(subTag.length());
        }

        // 去掉结尾的分隔符
        if (fundType.endsWith(subTag)) {
            fundType = fundType.substring(0, fundType.length() - subTag.length());
        }

        return fundType;
    }

    /**
     * 重写具体的错误，空列表，等待界面
     */
    @Override
    public MdlPdtBaseErrorView getMdlErrorView() {
        // Each of these three getters returns the view already held by the base class if set;
        // otherwise it builds a new list view over its frame.
        if (mdlErrorView != null) {
            return mdlErrorView;
        }
        return new MdlPdtListErrorView(error, adapter, attachActivity, this);
    }

    @Override
    public MdlPdtBaseEmptyView getMdlEmptyView() {
        if (mdlEmptyView != null) {
            return mdlEmptyView;
        }
        return new MdlPdtListEmptyView(empty, adapter, attachActivity);
    }

    @Override
    public MdlPdtBaseLodingView getMdlLoadingView() {
        if (mdlLodingView != null) {
            return mdlLodingView;
        }
        return new MdlPdtListLoadingView(loading, adapter, attachActivity);
    }

    public final int getPosition() {
        return position;
    }

    public final MdlPdtType.MdlPdtMFType getCurrentType() {
        return currentType;
    }

    public HashMap<String, Object[]> getChooseResult() {
        return resultData;
    }

    public void setChooseListener(MdlPdtMainChooseLayoutListener listener) {
        this.chooseListener = listener;
    }

    /**
     * True only after a filter choice whose stored filters differ from the defaults. For AllOver
     * the default fund type is "0", with or without a trailing comma. Other categories compare
     * against their own default: with a default of 5, both "5" and "5," count as unchosen, while
     * "5,6" counts as chosen. Any non-zero rating, return or volatility also counts as chosen.
     */
    public boolean isHasChooseParams() {
        if (resultData == null) {
            return false;
        } else {
            /**
             * 在此处，则对FundType字段判断需要根据不同的购买基金类型对设置的默认值进行判断方式规则设定，否则不知道何时判断是选择后
             * 的有参数调用还是无参数调用，或者默认调用之后的有参数调用
             */
            if (currentType == MdlPdtType.MdlPdtMFType.AllOver) {
                if (!("0".equals(fundType) || "0,".equals(fundType))) {
                    return true;
                }
            } else {
                String dictString = currentType.getDescrible();
                int defaultType = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.fundType, dictString);

                if (!("" + defaultType).equals(fundType) && !((defaultType + ",")).equals(fundType)) {
                    return true;
                }
            }

            if (starRanking != 0) {// 星级评级
                return true;
            } else if (rate != 0) {// 近一年收益率
                return true;
            } else if (volatilityRate != 0) {// 波动率
                return true;
            }
        }

        return false;
    }
}
