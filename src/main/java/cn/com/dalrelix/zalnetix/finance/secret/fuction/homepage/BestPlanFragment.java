/*
 * Lists best plans in a pull-to-refresh ListView, loaded from the network 10 at a time. A refresh
 * sets operationType to Clear and requests from offset 0. Tapping the load-more footer requests
 * from the current adapter count. onResponse replaces or appends rows in infoList, which the
 * adapter displays. The footer switches between normal and "over" depending on whether a full page
 * came back. The first load runs through an automatic pull-to-refresh shortly after the view is
 * built. The error view and its retry also go back through that refresh.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BestPlanInfoRecevier;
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

import unnamed.BestPlanAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class BestPlanFragment extends FinanceSecretFragment implements View.OnClickListener {
    public static final String USER_ID = "user_id";

    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;
    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;
    @InV(name="profole_return")
    LinearLayout profole_return;
    @InV(name="title")
    TextView title;
    @InV(name="error_item")
    FrameLayout error_item;

    private BestPlanAdapter adapt;
    /**
     * Shared with the adapter, which reads it after notifyDataSetChanged. It is only changed in
     * onResponse.
     */
    List<PlanDetailInfoEntity> infoList = new ArrayList<PlanDetailInfoEntity>();
    /**
     * ADD means the next response is appended. Clear means the next non-empty response replaces
     * the list first.
     */
    DataOperationType operationType;
    LoadMore2View loadMoreView;
    private int stary = 1;
    boolean isComminHome=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_best_plan, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before initList, which uses the injected views straight away.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initList();
    }

    private void initList() {
        profole_return.setOnClickListener(this);
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_plan));
        /** 正常加载的模式 **/
        operationType = DataOperationType.ADD;
        // The page size of 10 here matches the accountNum sent in loadData and the size check in
        // onResponse.
        loadMoreView = new LoadMore2View(10, rootActivity,layout_ptoducts_listview,this );
        loadMoreView.setLayoutNoLoader();
        adapt=new BestPlanAdapter(rootActivity,infoList);
        // The footer is added before setAdapter, which older ListView versions require before a
        // footer can be shown.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        // Blocking focus in row children keeps item taps reaching the adapter's item click
        // listener.
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(adapt);
        layout_ptoducts_listview.setOnItemClickListener(adapt);
        // 下拉刷新
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);

        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                /** 下拉刷新,清空后重新加载 **/
                operationType = DataOperationType.Clear;
                loadData();
                // The refresh indicator is stopped after 5 seconds, whether or not a response has
                // arrived by then.
                rotate_header_list_view_frame.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }, 5000L);

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // The first data load happens here. autoRefresh fires onRefreshBegin, so the initial
        // request uses the Clear path with startNum 0.
        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200);


        ErrorContrainerView errorContrainerView = new ErrorContrainerView(error_item,adapt,rootActivity,this);
        setErrorContrainerView(errorContrainerView);
    }


    /**
     * Paging is offset-based, taken from the adapter count. For example, after 20 rows a footer
     * tap sends startNum 20 and accountNum 10. In Clear mode startNum is set again to 0.
     */
    final void loadData() {
        CommonSender sender = new CommonSender();
        sender.put("accountNum", 10);
        sender.put("startNum", adapt.getCount());
        if (operationType == DataOperationType.Clear) {
            sender.put("startNum", 0);
        }
        String fingerPrint = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> requestBean = new BeanRequest<CommonSender>(sender);
        requestBean.code = fingerPrint;
        BestPlanInfoRecevier bennoticeinfosreceve = new BestPlanInfoRecevier();
        bennoticeinfosreceve.netGetBestAdvisors(rootActivity, requestBean, this);
    }

    @Override
    public <T> void onResponse(int type, String url, T obj) {
        super.onResponse(type, url, obj);
        if (type == BestPlanInfoRecevier.requestGetBestAdvisors && obj instanceof BestPlanInfoRecevier) {
            BestPlanInfoRecevier receve = (BestPlanInfoRecevier) obj;
            // An empty result shows the empty layout only when nothing is listed yet. In that case
            // a pending Clear is not applied, and operationType stays Clear.
            if (receve.datas == null || receve.datas.size() < 1) {
                if (adapt.getCount() == 0) {
                    layout_null_info.setVisibility(View.VISIBLE);
                }
                loadMoreView.setLoadOver();
                return;
            }
            layout_null_info.setVisibility(View.GONE);
            // Old rows are cleared only once new rows arrive, so the previous list stays visible
            // while a refresh is loading. Switching back to ADD makes later footer loads append.
            if (operationType == DataOperationType.Clear) {
                operationType = DataOperationType.ADD;
                infoList.clear();
            }
            infoList.addAll(receve.datas);
            adapt.notifyDataSetChanged();

            // A full page of 10 means more may exist and keeps the footer loadable. Fewer marks
            // the list as finished.
            if (receve.datas.size() >= 10) {
                loadMoreView.setLoadNormal();
            } else {
                loadMoreView.setLoadOver();
            }

        }
    }

    @Override
    public void onErrorResponse(int type, String url, VolleyError error) {
        super.onErrorResponse(type, url, error);
        // The empty layout is shown only when nothing is listed. An error after rows have loaded
        // keeps them on screen.
        if (adapt != null&&adapt.getCount()==0) {
            layout_null_info.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.profole_return) {
            getActivity().finish();
        } else if (viewId == loadMoreView.getOperationId()) {
            loadData();
        }
    }
    @Override
    public void onErrorRefresh() {
        // Retrying from the error view goes through pull-to-refresh, so it reloads from offset 0.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }
}
