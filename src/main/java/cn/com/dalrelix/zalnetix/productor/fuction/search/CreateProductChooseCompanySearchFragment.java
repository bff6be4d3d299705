/*
 * Searches insurance suppliers on the server and lets the user pick one. An empty-key request is
 * sent as soon as the view is set up, and after that each non-blank key sends a new request. The
 * fragment passes itself as the listener, so responses arrive in its own onResponse, which fills
 * the adapter. Tapping a row returns that supplier entity to the calling activity under the
 * "result" extra and finishes the activity.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsuranceSupplierNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.InsuranceSupplierAdapter;
import unnamed.ViewInjector2;

public  class CreateProductChooseCompanySearchFragment extends RefreshFragment implements AdapterView.OnItemClickListener {

    @InV(name = "resultList")
    ListView resultList;

    public CreateProductChooseCompanySearchFragment() {
    }

    InsuranceSupplierAdapter baseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_automic_choice_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        init();
    }

    private void init() {
        resultList.setDivider(null);
        // The adapter starts with no data; rows appear only once the first response arrives.
        baseAdapter = new InsuranceSupplierAdapter(rootActivity, null);
        resultList.setAdapter(baseAdapter);
        resultList.setOnItemClickListener(this);

        // Calls doProductors directly, because onRefresh would reject an empty key.
        doProductors("");
    }

    @Override
    public void onRefresh(String key) {
        // Blank or whitespace-only keys send no request, and the current rows stay on screen.
        if (key == null || TextUtils.isEmpty(key.trim()))return;

            doProductors(key);

    }

    private void doProductors(String key){
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("searchKey", key);
        // The response is delivered to this fragment's onResponse.
        new GetInsuranceSupplierNetRecevier().netDo(rootActivity, commonSender, this);
    }

    @Override
    public <T> void onResponse(int flag, String resultCode, T request) {
        super.onResponse(flag, resultCode, request);
        GetInsuranceSupplierNetRecevier recevier = (GetInsuranceSupplierNetRecevier) request;

        List<GetInsuranceSupplierNetRecevier.CompanySearchResultEntity> lists = recevier.datas;
        // A null or empty response leaves the previous rows in place, so a key that matches
        // nothing still shows the last results.
        if (lists != null && lists.size() > 0)
            baseAdapter.replaceAll(lists);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the adapter's current rows, which come from the latest non-empty
        // response.
        GetInsuranceSupplierNetRecevier.CompanySearchResultEntity resultEntity = baseAdapter.getItem(position);
        rootActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", resultEntity));
        rootActivity.finish();
    }
}
