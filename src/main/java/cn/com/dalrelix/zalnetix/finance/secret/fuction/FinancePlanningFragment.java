/*
 * Shows the current user's finance plans as a paged list with pull-to-refresh and a load-more
 * footer, fetching pages of ten through FinancePlanningInfoNetRecevier. initList sets up the list
 * and schedules an automatic refresh. Both the refresh handler and footer clicks go through
 * loadProposalList, and the network callbacks onResponse, onErrorResponse and
 * onResponseCheckFailed then update the adapter, the footer state and the empty view. The shared
 * operationType field links the request to the response: a refresh sets Clear, so the request asks
 * for page 0 and the next successful response empties the adapter before adding rows, then
 * switches back to ADD. Three kinds of root event and the error-retry path trigger the same
 * refresh.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChoiceFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FinancePlanningInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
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

import unnamed.PlanningListAdapter2;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

import static cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole.UNLOGIN;

public class FinancePlanningFragment extends FinanceSecretFragment implements OnClickListener, OnItemClickListener{

    @InV(name = "layout_ptoducts_listview")
    ListView listview;

    @InV(name = "null_pager_fragment")
    FrameLayout null_pager_fragment;

    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;

    PlanningListAdapter2 adapt;
    LoadMore2View loadMoreView;

    /**
     * Backing list handed to the adapter at construction; the fragment never touches it again and
     * changes rows only through adapt.
     */
    List<PlanningInfoEntity> productList = new ArrayList<PlanningInfoEntity>();//理财产品类列表数据

    /**
     * Clear while a pull-to-refresh request is pending, ADD otherwise; loadProposalList reads it
     * to pick the page index and onResponse reads it to decide whether to empty the adapter first.
     */
    DataOperationType operationType;

    private boolean isChoiceMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_planning_base, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        initList();
    }

    private void initList() {
        // getArguments() must be non-null here, because Fragment returns null when no arguments
        // were set; FinancePlanningFragmentWrapper supplies a Bundle with this key.
        isChoiceMode = getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false);
        operationType = DataOperationType.ADD;
        // Footer controller with a page size of 10, matching the pageSize sent in
        // loadProposalList; it receives this fragment, whose onClick matches
        // loadMoreView.getOperationId() to start the next page.
        loadMoreView = new LoadMore2View(10,rootActivity,listview,this);
        loadMoreView.setLayoutNoLoader();
        adapt = new PlanningListAdapter2(rootActivity, productList);
        adapt.setEditable(isChoiceMode);
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        listview.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
        listview.setAdapter(adapt);
        // Row taps and long presses go to the adapter, not to this fragment's onItemClick.
        listview.setOnItemClickListener(adapt);
        listview.setOnItemLongClickListener(adapt);
        null_pager_fragment.setVisibility(View.GONE);
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clear must be set before loadProposalList runs, so the request asks for page 0
                // and the response replaces the rows instead of appending.
                operationType = DataOperationType.Clear;
                loadProposalList();
                // Forces the refresh header closed after 5 seconds even when no response arrives.
                rotate_header_list_view_frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }, 5000);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // The first load goes through autoRefresh, 200 ms after setup, which runs onRefreshBegin
        // above.
        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        },200);
        ErrorContrainerView contrainer = new ErrorContrainerView(null,adapt,rootActivity,this);
        setErrorContrainerView(contrainer);
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // Each of these three event types reloads the list from page 0 through the same delayed
        // autoRefresh.
        if(event instanceof UpdateFinancePlanPagerRootEvent || event instanceof ChangeFinancePlanRootEvent || event instanceof ClientOneHasChangeRootEvent) {
            rotate_header_list_view_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rotate_header_list_view_frame.autoRefresh();
                }
            },200);
        }
    }

    /**
     * Builds and sends one page request for the current user, synchronized on the fragment; with
     * no current user it returns without sending, and the refresh header then closes on the
     * 5-second timer.
     */
    synchronized final void loadProposalList(){
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(userModel == null) {
            return;
        }
        Long id = userModel.getId();
        String type = ViewHelper.getRegisterTypeLabel();

        CommonSender bean = new CommonSender();
        bean.setParam("userId",id);
        bean.setParam("userType",type);
        bean.put("pageSize",10);
        // Next page number from the rows already shown: 0 rows gives 1, 20 rows gives ceil(2.0)+1
        // = 3, and 15 rows gives ceil(1.5)+1 = 3.
        double pageIndex = adapt.getCount()*1.0/10;
        bean.put("pageIndex",Math.ceil(pageIndex)+1);

        // A refresh overrides the computed value with page 0.
        if(operationType == DataOperationType.Clear)
            bean.put("pageIndex",0);

        String trade_token = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> sender = new BeanLoginedRequest<CommonSender>(bean);
        sender.code = trade_token;
        // The receiver reports back to this fragment's callbacks, tagged with
        // requestGetProposalListInfo.
        new FinancePlanningInfoNetRecevier().netGetProposalListInfo(rootActivity,sender,this);
    }

    private void updateEmptyView(FrameLayout null_pager) {

        // The empty view shows when there is no adapter or it holds no rows.
        boolean show = adapt == null || adapt.isEmpty() || adapt.getCount() == 0;

        if(show){
            null_pager.setVisibility(View.VISIBLE);
        }else{
            null_pager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(int tag, String infomation, VolleyError volleyError) {
        super.onErrorResponse(tag, infomation, volleyError);

        // On any failed request, an empty list reveals the empty-page view; only the list request
        // marks the footer as failed.
        if(adapt != null)  {
            if(adapt.getCount() == 0){
                null_pager_fragment.setVisibility(View.VISIBLE);
            }
        }

        if(tag == FinancePlanningInfoNetRecevier.requestGetProposalListInfo) {
            loadMoreView.setLoadFailed();
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int tag, int code, String infomation, T t) {
        super.onResponseCheckFailed(tag, code, infomation, t);

        if(tag == FinancePlanningInfoNetRecevier.requestGetProposalListInfo && t instanceof FinancePlanningInfoNetRecevier) {
            loadMoreView.setLoadFailed();
        }
    }

    @Override
    public <T> void onResponse(int tag, String result, T bean) {
        super.onResponse(tag, result, bean);

        if(adapt != null)  {
            // Hides the empty view up front when rows already exist; updateEmptyView below settles
            // it after the new rows are added.
            if(adapt.getCount() >= 1){
                null_pager_fragment.setVisibility(View.GONE);
            }
        }
        if(tag == FinancePlanningInfoNetRecevier.requestGetProposalListInfo && bean instanceof FinancePlanningInfoNetRecevier) {
            final FinancePlanningInfoNetRecevier liEntity = (FinancePlanningInfoNetRecevier)bean;
            // A null datas list ends paging without touching the adapter.
            if(null != liEntity.datas&&0 <= liEntity.datas.size()){
                // The first response after a refresh replaces the rows and switches back to
                // appending mode.
                if(operationType == DataOperationType.Clear) {
                    operationType = DataOperationType.ADD;
                    adapt.clear();
                }
                adapt.addAll(liEntity.datas);

                // A full page of 10 means more may follow. After 50 ms, if the last visible row
                // has reached the end of the adapter, the next page is fetched at once, so loading
                // repeats until the screen is filled or a short page arrives.
                if(liEntity.datas.size() >= 10) {
                    loadMoreView.setLoadNormal();
                    listview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int lastVisiblePosition = listview.getLastVisiblePosition();
                            if(lastVisiblePosition > 0 && lastVisiblePosition >= adapt.getCount() - 1){
                                loadProposalList();
                            }
                        }
                    },50);
                }
                else loadMoreView.setLoadOver();
            }else{
                loadMoreView.setLoadOver();
            }

            updateEmptyView(null_pager_fragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click while the role model is missing or UNLOGIN opens the login screen instead, the
        // load-more footer included.
        if(FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == UNLOGIN) {
            startActivity(new Intent(rootActivity,LoginByVerifyCodeActivity.class));
            return;
        }

        int id = v.getId();
        ViewHelper.disableBriefly(v);

        if(id == loadMoreView.getOperationId()) { // 加载更多

            // Load more appends, with the page index taken from the current row count.
            operationType = DataOperationType.ADD;
            loadProposalList();
        }
    }

    @Override
    public void onDestroy() {super.onDestroy(); }

    /**
     * Retry path that reloads from page 0 through the same delayed autoRefresh as the first load.
     */
    @Override
    public void onErrorRefresh() {
        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        },200);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Publishes the entry at position as a ChoiceFinancePlanRootEvent and closes the host
        // activity; FinancePlanningFragmentWrapper also finishes its activity when it receives
        // this event.
        PlanningInfoEntity planningInfoEntity = adapt.getItem(position);
        ChoiceFinancePlanRootEvent rootEvent = new ChoiceFinancePlanRootEvent();
        rootEvent.planningInfoEntity = planningInfoEntity;
        FinanceSecretApplication.mApplication.sendRootEvent(rootEvent);
        rootActivity.finish();
    }
}
