/*
 * Lists the current user's proposal alerts ten at a time, with pull-to-refresh at the top and a
 * load-more footer at the bottom. Both paths call requestAlerts, and the shared operationType
 * tells it and onResponse which one is running. Clear asks from record 0 and replaces the list;
 * ADD asks from the adapter's current count and appends. Each response's size sets the footer
 * state, while the alert request's error and check-failure callbacks mark the footer failed and
 * show the empty-info layout when nothing is listed. Taps outside the back button send logged-out
 * users to the login screen.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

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

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProposalAlertRecevier;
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

import unnamed.ProposalAlertAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class UI2_UserWarningFragment extends FinanceSecretFragment
        implements View.OnClickListener
{

    @InV(name="layout_null_info")
    RelativeLayout layout_null_info;

    @InV(name="rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;

    @InV(name="title")
    TextView title;

    @InV(name="profole_return")
    LinearLayout profole_return;

    @InV(name="error_item")
    FrameLayout error_item;

    @InV(name="layout_ptoducts_listview")
    ListView layout_ptoducts_listview;
    /**
     * Adapter over productList; it also handles item clicks, and its count is the offset for the
     * next page.
     */
    private ProposalAlertAdapter adapt;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, and each change
     * is followed by notifyDataSetChanged.
     */
    List<HomePersonEntity.ProposalAlert> productList = new ArrayList();
    /**
     * Clear while a refresh is pending, ADD for load-more; set by the refresh handler, onClick and
     * onResponse.
     */
    DataOperationType operationType;
    LoadMore2View loadMoreView;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(2131428294, container, false);

        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initList();
    }

    public void onResume()
    {
        super.onResume();
    }

    private void initList()
    {
        this.title.setText("\u6211\u7684\u9884\u8b66");
        this.profole_return.setOnClickListener(this);
        this.operationType = DataOperationType.ADD;
        // Footer page size 10 matches recordNum in requestAlerts.
        this.loadMoreView = new LoadMore2View(10, this.rootActivity, this.layout_ptoducts_listview, this);
        this.loadMoreView.setPtrframe(this.rotate_header_list_view_frame);
        this.adapt = new ProposalAlertAdapter(this.rootActivity, this.productList);
        // The footer is added before setAdapter, as older ListView versions require.
        this.layout_ptoducts_listview.addFooterView(this.loadMoreView.loadRealView());
        this.layout_ptoducts_listview.setFooterDividersEnabled(false);
        this.layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.layout_ptoducts_listview.setAdapter(this.adapt);
        this.layout_ptoducts_listview.setOnItemClickListener(this.adapt);
        this.layout_ptoducts_listview.setDivider(null);
        this.rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        this.rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        this.rotate_header_list_view_frame.setPtrHandler(new UI2_UserWarningFragment$RefreshHandler(this));
        // The first load goes through a delayed auto-refresh rather than a direct requestAlerts
        // call.
        this.rotate_header_list_view_frame.postDelayed(new UI2_UserWarningFragment$FirstRefreshRunnable(this), 200L);
        setErrorContrainerView(new ErrorContrainerView(this.error_item, this.adapt, this.rootActivity, this));
    }

    /**
     * Builds the page request from operationType: startNum is the adapter count for ADD and is put
     * as 0 for Clear. Returns without sending anything when no user is logged in.
     */
    final synchronized void requestAlerts()
    {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null)
            return;
        CommonSender sender = new CommonSender();
        Long userId = currentUser.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        sender.setParam("userId", userId);
        sender.setParam("userType", userType);
        sender.setParam("recordNum", Integer.valueOf(10));
        // Example: with an adapter count of 10, a load-more asks for ten records starting at 10.
        sender.setParam("startNum", Integer.valueOf(this.adapt.getCount()));
        if (this.operationType == DataOperationType.Clear)
            sender.put("startNum", Integer.valueOf(0));
        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest(sender);
        request.code = fingerPrint;
        new GetProposalAlertRecevier().netGetProposalAlert(this.rootActivity, request, this);
    }

    public void onErrorResponse(int callId, String notices, VolleyError error)
    {
        super.onErrorResponse(callId, notices, error);
        // Only the alert request's failure updates the footer; the empty-info layout appears when
        // the adapter holds nothing.
        if (callId == GetProposalAlertRecevier.requestCode)
        {
            this.loadMoreView.setLoadFailed();
            if ((this.adapt != null) && (this.adapt.getCount() == 0))
                this.layout_null_info.setVisibility(View.VISIBLE);
        }
    }

    public <T> void onResponseCheckFailed(int callId, int checkCode, String notices, T t)
    {
        super.onResponseCheckFailed(callId, checkCode, notices, t);
        if ((callId == GetProposalAlertRecevier.requestCode) && ((t instanceof GetProposalAlertRecevier)))
            this.loadMoreView.setLoadFailed();
        // This empty check sits outside the call-id test, so it runs for every check failure
        // reaching this fragment.
        if (this.adapt.getCount() == 0)
            this.layout_null_info.setVisibility(View.VISIBLE);
    }

    public <T> void onResponse(int callId, String notices, T t)
    {
        super.onResponse(callId, notices, t);
        if ((callId == GetProposalAlertRecevier.requestCode) && ((t instanceof GetProposalAlertRecevier)))
        {
            GetProposalAlertRecevier recevier = (GetProposalAlertRecevier)t;
            // A refresh drops the old rows first, so a refresh returning nothing leaves the list
            // empty.
            if (this.operationType == DataOperationType.Clear)
            {
                this.productList.clear();
                this.adapt.notifyDataSetChanged();
            }
            if ((recevier.datas != null) && (recevier.datas.size() >= 1))
            {
                this.layout_null_info.setVisibility(View.GONE);
                // operationType returns to ADD only here, when a refresh brought rows; after an
                // empty refresh it stays Clear.
                if (this.operationType == DataOperationType.Clear)
                {
                    this.operationType = DataOperationType.ADD;
                    this.productList.clear();
                }
                this.productList.addAll(recevier.datas);
                this.adapt.notifyDataSetChanged();
                // A full page of 10 keeps load-more available; a shorter page, such as 4 rows
                // after 10, marks the list complete at 14.
                if (recevier.datas.size() >= 10)
                    this.loadMoreView.setLoadNormal();
                else
                    this.loadMoreView.setLoadOver();
            }
            else
            {
                // With no rows, the footer ends up in the load-over state, and the empty-info
                // layout shows if the adapter is empty.
                if ((recevier.datas != null) && (recevier.datas.size() >= 10))
                    this.loadMoreView.setLoadNormal();
                else
                    this.loadMoreView.setLoadOver();
                if (this.adapt.getCount() == 0)
                    this.layout_null_info.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onClick(View v)
    {
        int id = v.getId();
        if (id == this.profole_return.getId())
        {
            this.rootActivity.finish();
            return;
        }
        // Every other click, including load-more, sends a user with no role model or in the
        // UNLOGIN state to the login screen instead.
        if ((FinanceSecretApplication.getmApplication().getJoleControlModel() == null) || (FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN))
        {
            startActivity(new Intent(this.rootActivity, LoginByVerifyCodeActivity.class));
        }
        else
        {
            // The view is disabled briefly to absorb repeated taps before the page request is
            // sent.
            ViewHelper.disableBriefly(v);
            if (id == this.loadMoreView.getOperationId())
            {
                this.operationType = DataOperationType.ADD;
                requestAlerts();
            }

        }
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Retrying after an error reruns the auto-refresh, so the list reloads from the first record.
     */
    public void onErrorRefresh()
    {
        this.rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }
}
