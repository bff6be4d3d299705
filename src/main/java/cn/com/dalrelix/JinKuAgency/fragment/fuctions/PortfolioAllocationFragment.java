/*
 * Shows the current user's portfolio allocation as a list of labelled groups. initViews builds the
 * adapter over the labels and datas lists, sets up the error container and requests the allocation
 * using the user id and the app fingerprint. handleAllocationResponse turns each allocation entry
 * that has sub items into a list of name and value entries, plus a label. It appends to both lists
 * together, so label i names group i. An error shows the null-info view, and a response that
 * yields no groups shows allocation_NONE. shouldCheckLogin returns true.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.PortfolioAllocationEntity;
import cn.com.dalrelix.JinKuAgency.entity.PortfolioAllocationSubEntity;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.PortfolioAllocationNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.PortfolioAllocationAdapter;
import unnamed.ViewInjector2;

/**
 * 投资组合：对应返回接口：PortfolioAllocationNetRecevier
 */
public class PortfolioAllocationFragment extends GroupFinanceSecretFragment implements
        View.OnClickListener {
    @InV(id = R.id.layout_null_info)
    LinearLayout layout_null_info;
    @InV(id = R.id.error_item)
    FrameLayout error_item;
    @InV(id = R.id.allocation_NONE)
    LinearLayout allocation_NONE;
    @InV(id = R.id.allocation_NONE_title)
    TextView allocation_NONE_title;
    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.content_list)
    LinearListView content_list;
    List<PortfolioAllocationEntity> datasModel = new ArrayList<PortfolioAllocationEntity>();

    /**
     * labels and datas are passed to the adapter when it is built. Later code only appends to them
     * and calls notifyDataSetChanged, and never replaces either list.
     */
    List<String> labels = new ArrayList<String>();
    List<List<FinaceBaseDataEntity>> datas = new ArrayList<List<FinaceBaseDataEntity>>();
    PortfolioAllocationAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return inflater.inflate(2131427668, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view);
        initViews();
    }

    private void initViews() {
        // The same string resource is used for both the page title and the empty-state title.
        title.setText(RootApplication.getRootApplication().getResources().getString(2131624609));
        allocation_NONE_title.setText(RootApplication.getRootApplication().getResources().getString(2131624609));
        mAdapter = new PortfolioAllocationAdapter(rootActivity, datas, labels);
        content_list.setAdapter(mAdapter);
        ErrorContrainerView errorContrainerView = new ErrorContrainerView(error_item, mAdapter, rootActivity, this);
        setErrorContrainerView(errorContrainerView);

        // The request runs once when the view is created; later attempts come only from
        // onErrorRefresh.
        requestAllocation();
    }

    /**
     * With no current user it returns before sending, so neither callback runs and no empty view
     * is shown.
     */
    public synchronized void requestAllocation() {
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        if (user == null) {
            return;
        }

        Long userId = user.getId();

        CommonSender sender = new CommonSender();
        sender.setParam("userId", userId);
        String fingerPrint = RootApplication.getFingerPrint();
        // The request carries the fingerprint in its code field, with userId as a parameter.
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest(sender);
        request.code = fingerPrint;
        new PortfolioAllocationNetRecevier().netGetAdvisorAllocation(this.rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int tag, String url, T response) {
        // Only this receiver with the get-allocation tag is handled; super.onResponse is not
        // called here.
        if (response instanceof PortfolioAllocationNetRecevier) {
            if (tag == PortfolioAllocationNetRecevier.requestGetAdvisorAllocation) {
                // Hidden before parsing; if the result is empty, allocation_NONE covers that case
                // instead.
                layout_null_info.setVisibility(View.GONE);
                handleAllocationResponse(tag, url, response);
            }
        }
    }

    @Override
    public void onErrorResponse(int tag, String error, VolleyError volleyError) {
        layout_null_info.setVisibility(View.VISIBLE);
        super.onErrorResponse(tag, error, volleyError);
    }

    public <T> void handleAllocationResponse(int tag, String url, T response) {

        /**
         * 资产配置
         */
        PortfolioAllocationNetRecevier recevier = (PortfolioAllocationNetRecevier) response;

        List<PortfolioAllocationEntity> data = null;

        if (recevier.datas != null) {
            data = recevier.datas;

            if (data != null && data.size() >= 1) {
                for (int i = 0; i < data.size(); i++) {

                    PortfolioAllocationEntity temp_model = data.get(i);

                    List<PortfolioAllocationSubEntity> temp = temp_model.allocationValue;

                    // An entry without sub items is skipped and adds no label.
                    if (temp == null || temp.size() < 1) {
                        continue;
                    }

                    List<FinaceBaseDataEntity> temp2 = new ArrayList<FinaceBaseDataEntity>();

                    for (int j = 0; j < temp.size(); j++) {
                        PortfolioAllocationSubEntity temp_sub = temp.get(j);

                        // The name falls back from codeName to code to a single space. For
                        // example, a null codeName with code "A1" gives "A1", and the value is
                        // turned into text by concatenation.
                        FinaceBaseDataEntity temp3 = new FinaceBaseDataEntity(temp_sub.codeName == null ? (temp_sub.code == null ? " " : temp_sub.code) : temp_sub.codeName, "" + temp_sub.value);
                        temp2.add(temp3);
                    }

                    // Adding the group and its label together keeps labels and datas the same
                    // length.
                    if (temp2.size() >= 1) {
                        datas.add(temp2);
                        // A null allocationName turns into the text null through concatenation.
                        labels.add("" + temp_model.allocationName);
                    }
                }

                // The adapter is notified only when the response held at least one entry.
                mAdapter.notifyDataSetChanged();
            }
        }

        // Runs even when datas is null, so an empty result still reaches the empty-state check.
        showEmptyState();
    }

    public void showEmptyState() {
        // Only makes allocation_NONE visible; nothing in this file hides it again.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            allocation_NONE.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onErrorRefresh() {
        // The retry request is sent before the base class handles the error refresh.
        requestAllocation();
        super.onErrorRefresh();
    }

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }
}
