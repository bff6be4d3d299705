/*
 * Lists a user's education, retirement or insurance plans, chosen by the int stored under
 * PARAM_TYPE in the arguments. initViews wires a pull-to-refresh frame, a footer load-more view
 * and one adapter, then schedules an auto refresh 200 ms later. requestPlanningList asks for pages
 * of 10 through the receiver that matches mType. operationType is shared by the refresh,
 * load-more, event and response paths, and it decides whether onResponse clears the adapter first
 * (Clear) or appends (ADD). A full page schedules the next request when the end of the list is
 * visible, while a short or empty page ends loading. The create button opens the create screen
 * with the same type.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetEduPlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsurancePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetLivePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.PlanningCommonListAdapter;
import unnamed.ViewInjector2;
import unnamed.DensityUtil2;
import unnamed.ViewHelper;

/**
 * <p>
 * 保险规划列表、教育规划列表、养老规划列表 界面。
 */
public class PlanningListFragment extends FinanceSecretFragment implements View.OnClickListener {
    /**
     * Argument key read in initViews; openCreatePlanning sends the value on again as an extra, so
     * the create screen gets the same type.
     */
    public static final String PARAM_TYPE = "planning_type";
    /**
     * 用户ID
     */
    public static final String USER_ID = "user_id";
    /**
     * The one adapter holding every loaded plan; its count also sets the next page index.
     */
    PlanningCommonListAdapter adapt;
    /**
     * Set to Clear by a refresh or an update event, and set back to ADD only by onResponse after
     * the old rows are cleared.
     */
    DataOperationType operationType;
    @InV(name = "error_item")
    FrameLayout error_item;
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;
    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;
    @InV(name = "title")
    TextView title;
    @InV(name = "profile_ok", on = true)
    TextView profile_ok;
    @InV(name = "profole_return", on = true)
    LinearLayout profole_return;
    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;
    /**
     * Footer showing the load state; onClick compares its operation id to fetch the next page.
     */
    LoadMore2View loadMoreView;

    /**
     * Holds one of the TYPE_ constants; only TYPE_EDU, TYPE_LIVE and TYPE_INSURANCE get a title
     * and a request.
     */
    private int mType;
    /**
     * 理财建议
     */
    public static final int TYPE_PROPOSAL = 0;
    /**
     * 教育规划
     */
    public static final int TYPE_EDU = 1;
    /**
     * 养老规划
     */
    public static final int TYPE_LIVE = 2;
    /**
     * 保险规划
     */
    public static final int TYPE_INSURANCE = 3;

    /**
     * 理财健康检测
     */
    public static final int TYPE_WEALTH_HEALTH = -1;
    /**
     * 理财诊断
     */
    public static final int TYPE_WEALTH_CHECK = -2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_planning_list, container, false);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().injectByName(this, view, R.id.class);
        initViews();
    }

    private void initViews() {
        profile_ok.setText("创建");
        Bundle intent = getArguments();
        // A missing argument gives 1, which is TYPE_EDU. A value such as TYPE_PROPOSAL leaves the
        // title unchanged, and requestPlanningList then sends nothing.
        mType = intent.getInt(PARAM_TYPE, 1);

        if (mType == TYPE_INSURANCE) {
            title.setText("保险规划");
        } else if (mType == TYPE_EDU) {
            title.setText("教育规划");
        } else if (mType == TYPE_LIVE) {
            title.setText("养老规划");
        }

        operationType = DataOperationType.ADD;
        // The divider height is set to 0 further down, so the 1dp value set here does not last.
        layout_ptoducts_listview.setDividerHeight(DensityUtil2.dip2px(rootActivity,1));
        // The 10 passed here matches pageSize in requests and the full-page threshold in
        // onResponse.
        loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
        loadMoreView.setLayoutNoLoader();
        adapt = new PlanningCommonListAdapter(rootActivity, null);
        // The footer is added before setAdapter, which older ListView versions require for
        // footers.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);

        // Blocking descendant focus keeps focusable children in a row from taking the tap, so the
        // adapter's item click listener receives it.
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setDividerHeight(0);
        layout_ptoducts_listview.setAdapter(adapt);
        layout_ptoducts_listview.setOnItemClickListener(adapt);


        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the reload so that the response replaces the rows instead of appending to
                // them; the request then sends pageIndex 0.
                operationType = DataOperationType.Clear;
                requestPlanningList();

                // The animation stops after this delay whether or not a response has arrived;
                // nothing in onResponse stops it.
                rotate_header_list_view_frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //5秒后停止刷新动画
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }, 5 * 1000);

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {

                // Delegates to the default check of whether the content can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
        // The first load comes from this delayed autoRefresh, not from a direct request.
        rotate_header_list_view_frame.postDelayed(new Runnable() {

            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200);
        //初始化错误界面逻辑。
        ErrorContrainerView errorContrainerView = new ErrorContrainerView(error_item, adapt, rootActivity, this);
        setErrorContrainerView(errorContrainerView);

    }

    final void requestPlanningList() {
        CommonSender mNetSender = CommonSenderFactory.createCommonSender();
        mNetSender.put("pageSize", 10);
        // The index counts from 1 and is a double. For example, 25 rows give ceil(2.5) + 1 = 4.0,
        // 20 rows give 3.0, and an empty adapter gives 1.0.
        double currentPage = Math.ceil(adapt.getCount() * 1.0 / 10) + 1;
        mNetSender.put("pageIndex", currentPage);

        // Drops any clientId that the factory's sender carries.
        mNetSender.removeParam("clientId");
        // Clear overrides the computed index with 0, so a reload does not depend on how many rows
        // are currently shown.
        if (operationType == DataOperationType.Clear) {
            mNetSender.put("pageIndex", 0);
        }

        // Any other type falls through to default, so no request goes out and no response comes
        // back.
        switch (mType) {
            case TYPE_EDU:
                new GetEduPlanningListNetRecevier().netDo(rootActivity, mNetSender,this);
                break;
            case TYPE_LIVE:
                new GetLivePlanningListNetRecevier().netDo(rootActivity, mNetSender,this);
                break;
            case TYPE_INSURANCE:
                new GetInsurancePlanningListNetRecevier().netDo(rootActivity, mNetSender,this);
                break;
            default:
                break;
        }

    }

    @Override
    public <T> void onResponse(int tag, String url, T response) {
        super.onResponse(tag, url, response);
        List datas = null;
        if (response instanceof GetInsurancePlanningListNetRecevier) {
            datas = ((GetInsurancePlanningListNetRecevier) response).datas;
        }
        if (response instanceof GetLivePlanningListNetRecevier) {
            datas = ((GetLivePlanningListNetRecevier) response).datas;
        }
        if (response instanceof GetEduPlanningListNetRecevier) {
            datas = ((GetEduPlanningListNetRecevier) response).datas;
        }

        if (null != datas && datas.size() > 0) {
            layout_null_info.setVisibility(View.GONE);
            // The rows are cleared only once new data has arrived. An empty refresh keeps the old
            // rows and leaves operationType at Clear.
            if (operationType == DataOperationType.Clear) {
                operationType = DataOperationType.ADD;
                adapt.clear();
            }
            adapt.addAll(datas);
            // A full page means more rows may exist. For example, 10 rows lead to a page-2 request
            // 50 ms later if the end of the list is on screen, while 7 rows end loading.
            if (datas.size() >= 10) {
                loadMoreView.setLoadNormal();
                layout_ptoducts_listview.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The footer comes after the rows, so this test holds once the last data
                        // row is on screen; short lists therefore keep filling the screen.
                        if (layout_ptoducts_listview.getLastVisiblePosition() >= adapt.getCount() - 1) {
                            requestPlanningList();
                        }
                    }
                }, 50);
            } else {
                loadMoreView.setLoadOver();
            }
        } else {
            // The empty view appears only when nothing at all is loaded; an empty later page just
            // ends loading.
            if (adapt.getCount() == 0) {
                layout_null_info.setVisibility(View.VISIBLE);
            }
            loadMoreView.setLoadOver();
        }

    }

    @Override
    public void onErrorResponse(int tag, String error, VolleyError volleyError) {
        super.onErrorResponse(tag, error, volleyError);
        // On failure the empty view is shown only when no rows are loaded, so rows loaded earlier
        // stay in place.
        if (null != adapt && adapt.getCount() == 0) {
            layout_null_info.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public <T> void onResponseCheckFailed(int tag, int code, String url, T response) {
        super.onResponseCheckFailed(tag, code, url, response);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        /**
         * 返回
         */
        if (id == R.id.profole_return) {
            getActivity().finish();
            /**
             * 上拉刷新标记符
             */
        } else if (id == loadMoreView.getOperationId()) {
            // Load-more always appends, and the next page index comes from the adapter count.
            operationType = DataOperationType.ADD;
            requestPlanningList();
            /**
             * 创建
             */
        } else if (id == R.id.profile_ok) {
            openCreatePlanning();
        }

    }

    private void openCreatePlanning() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        // Passes 43 under the same key as the home panel, together with the current type.
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 43);
        intent.putExtra(PARAM_TYPE, mType);
        startActivity(intent);
    }

    @Override
    public void onErrorRefresh() {
        // A retry goes through autoRefresh, so it behaves like a pull refresh.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // An update event reloads from page 0 without calling autoRefresh.
        if(event instanceof UpdateFinancePlanPagerRootEvent){
            operationType = DataOperationType.Clear;
            requestPlanningList();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlanningType {

    }
}
