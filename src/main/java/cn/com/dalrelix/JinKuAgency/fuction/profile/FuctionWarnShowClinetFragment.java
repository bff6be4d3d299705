/*
 * Shows a paged, pull-to-refresh list of the current user's client alert settings, 10 per page,
 * and opens a client's account screen when a row is tapped. initView builds the list with a
 * load-more footer, installs the refresh handler and posts a first automatic refresh. Each refresh
 * sets operationType to Clear and calls loadCustomers, while the footer button sets ADD. Replies
 * reach onResponse, onErrorResponse or onResponseCheckFailed, which update datasList, the adapter,
 * the footer state and the empty views. The nested handler and runnables read
 * rotate_header_list_view_frame and set operationType directly.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.ClientWarningSetEntity;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeWarningReadRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.ClientWarningSetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.WarningSetAdapter;

/**
 * 我的客户
 */
public class FuctionWarnShowClinetFragment extends GroupFinanceSecretFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InV(id = R.id.error_item)
    FrameLayout error_item;
    @InV(id = R.id.layout_null_info)
    RelativeLayout layout_null_info;
    @InV(id = R.id.null_pager)
    LinearLayout null_pager;
    @InV(id = R.id.list)
    ListView list;
    @InV(id = R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotate_header_list_view_frame;

    private WarningSetAdapter adapt;

    /**
     * ADD means the next load continues at the adapter count and appends. Clear means the next
     * load starts at 0 and its response replaces datasList.
     */
    DataOperationType operationType;
    LoadMore2View loadMoreView;

    /**
     * Passed to WarningSetAdapter. onResponse appends to it, clearing it first after a Clear, and
     * onItemClick indexes into it.
     */
    List<ClientWarningSetEntity> datasList = new ArrayList<ClientWarningSetEntity>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427596, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede initView, which uses the injected list and frame.
        ViewInjector2.getInstance().inject(this, view);
        initView();
    }


    private void initView() {

        operationType = DataOperationType.ADD;
        // Page size 10 matches recordNum in loadCustomers and the >= 10 check in onResponse.
        loadMoreView = new LoadMore2View(10, rootActivity, list, this);
        adapt = new WarningSetAdapter(rootActivity, datasList);
        list.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        // Keeps row children from taking focus, so row taps reach onItemClick.
        list.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        list.setAdapter(adapt);
        list.setOnItemClickListener(this);

        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);

        rotate_header_list_view_frame.disableWhenHorizontalMove(true);

        rotate_header_list_view_frame.setPtrHandler(new FuctionWarnShowClinetFragment$RefreshHandler(this));

        // The first load goes through autoRefresh, so it takes the Clear path and shows the
        // refresh header.
        rotate_header_list_view_frame.postDelayed(new FuctionWarnShowClinetFragment$FirstRefreshRunnable(this), 200);

        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (datasList == null || position > datasList.size()) {
            return;
        }
        // With a footer added, the list wraps the adapter in a HeaderViewListAdapter, which
        // reports id -1 for the footer row, so load-more footer taps stop here.
        if (id == -1L) {
            return;
        }
        // The row id, not the position, selects the entry in datasList.
        ClientWarningSetEntity inviteEntity = datasList.get(Long.valueOf(id).intValue());

        // Opens the top-control activity on a fixed fragment index, passing the client's id and
        // full name as extras.
        Intent mIntent = new Intent(getActivity(), GroupFinanceSecretTopControlActivity.class);
        mIntent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 27);
        mIntent.putExtra("My_accout_Info", inviteEntity.clientId.longValue());
        mIntent.putExtra("MyAccoutInfoFragment_Options_params", inviteEntity.fullName);
        startActivity(mIntent);
    }

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }


    @SuppressWarnings("unchecked")
    synchronized final void loadCustomers() {
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        if (user == null) {

            return;
        }
        Long userId = user.getId();

        String type = ViewHelper.getRegisterTypeLabel();

        CommonSender sender = new CommonSender();
        sender.setParam("userId", userId);
        sender.setParam("userType", type);
        sender.setParam("recordNum", 10);
        // The offset is the adapter count: with 10 rows loaded, a load-more asks from 10. Clear
        // forces 0 so that a refresh starts over.
        sender.setParam("startNum", adapt.getCount());
        if (operationType == DataOperationType.Clear) {
            sender.setParam("startNum", 0);
        }
        String key = RootApplication.getFingerPrint();
        BeanLoginedRequest commonRequest = new BeanLoginedRequest<CommonSender>(sender);
        commonRequest.code = key;

        ClientWarningSetInfoNetRecevier receiver = new ClientWarningSetInfoNetRecevier();
        receiver.netGetPromptAccountAlertInfo(rootActivity, commonRequest, this);
    }

    @Override
    public void onErrorResponse(int code, String requestType, VolleyError error) {
        super.onErrorResponse(code, requestType, error);
        // On any failed request with nothing loaded, the empty-info layout is shown. Only the
        // alert-info request also marks the footer as failed.
        if (adapt.getCount() == 0) {
            layout_null_info.setVisibility(View.VISIBLE);
        }
        switch (code) {
            case ClientWarningSetInfoNetRecevier.requestGetPromptAccountAlertInfo:
                loadMoreView.setLoadFailed();
                break;
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int code, int checkCode, String requestType, T t) {
        super.onResponseCheckFailed(code, checkCode, requestType, t);
        // For the alert-info request with a ClientWarningSetInfoNetRecevier payload, the footer is
        // marked failed after the base class has handled the check failure.
        switch (code) {
            case ClientWarningSetInfoNetRecevier.requestGetPromptAccountAlertInfo:
                if (t instanceof ClientWarningSetInfoNetRecevier) {
                    loadMoreView.setLoadFailed();
                }
                break;
        }
    }

    @Override
    public <T> void onResponse(int code, String requestType, T recevier) {
        super.onResponse(code, requestType, recevier);

        switch (code) {
            case ClientWarningSetInfoNetRecevier.requestGetPromptAccountAlertInfo:
                if (recevier instanceof ClientWarningSetInfoNetRecevier) {
                    layout_null_info.setVisibility(View.GONE);
                    ClientWarningSetInfoNetRecevier fundNetRecevier = (ClientWarningSetInfoNetRecevier) recevier;
                    if (null == fundNetRecevier.datas || fundNetRecevier.datas.size() < 1) {
                        if (datasList.size() == 0) {
                            layout_null_info.setVisibility(View.VISIBLE);
                        }
                        // An empty page ends paging and leaves datasList and operationType
                        // unchanged.
                        loadMoreView.setLoadOver();
                    } else {
                        // Only the first entry's hasRead flag is checked. If it is unread, a
                        // ChangeWarningReadRootEvent is sent through the application.
                        if (!fundNetRecevier.datas.get(0).hasRead) {
                            RootApplication.getRootApplication().sendRootEvent(new ChangeWarningReadRootEvent());
                        }

                        // Resets to ADD before appending, so later load-more pages append rather
                        // than replace.
                        if (operationType == DataOperationType.Clear) {
                            operationType = DataOperationType.ADD;
                            datasList.clear();
                        }
                        datasList.addAll(fundNetRecevier.datas);
                        adapt.notifyDataSetChanged();
                        // A full page of 10 keeps the footer active; for example, a page of 4 rows
                        // marks loading over.
                        if (fundNetRecevier.datas.size() >= 10) {
                            loadMoreView.setLoadNormal();
                        } else {
                            loadMoreView.setLoadOver();
                        }
                    }

                    // Stops the refresh animation as soon as a reply is handled, ahead of the
                    // handler's 5000 ms timeout, then sets null_pager as the list's empty view.
                    ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    list.setEmptyView(null_pager);
                }

                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Any click while the JoleControlModel is null or its jole is UNLOGIN opens
        // LoginByVerifyCodeActivity instead of acting.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole
                == JoleControlModel.Jole.UNLOGIN) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }
        int id = v.getId();

        ViewHelper.disableBriefly(v);

        // Only the load-more footer button is handled here; it appends the next page.
        if (id == loadMoreView.getOperationId()) {
            operationType = DataOperationType.ADD;
            loadCustomers();
            return;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorRefresh() {
        // Retrying from the error view starts an automatic refresh, which reloads from offset 0
        // through the refresh handler.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }
}
