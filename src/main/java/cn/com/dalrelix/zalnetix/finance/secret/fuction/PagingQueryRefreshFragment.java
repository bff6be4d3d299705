/*
 * Base for list fragments that page through server results ten records at a time, with a load-more
 * footer under the list. onRefresh marks the next response as replacing the list, and
 * onPagingQueryRefresh marks it as appending; both delegate to the subclass's onRealPageRefresh.
 * Subclasses call onPagingQueryHelper to set the paging parameters. When data returns, they call
 * reFreshQueryPageListForAdd or reFreshListForClear according to operationType. Request failures
 * switch the footer to its failed state. initLoadMore must run first, because it creates the
 * footer that every later step uses.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SearchControlActivity;

import com.android.volley.VolleyError;

import java.util.List;

import unnamed.ViewHelper;

public abstract class PagingQueryRefreshFragment extends RefreshFragment implements View.OnClickListener, SearchControlActivity.RefreshListener{
    /** 当前查询 */
	protected String currentSearch = "";

	/**加载更多的实现utilView*/
	protected LoadMore2View loadMoreView;
	/**是否需要登录*/
	private boolean isNeedLogined = false;
	/**是否需要加载下一页*/
	private boolean isNeedNextPage = true;
    /**
     * Written inside the synchronized refresh methods and marked volatile, so response handlers
     * see the mode set by the most recent request.
     */
    protected volatile DataOperationType operationType;
	
	public void initLoadMore(ListView listView) {
		/** 加载更多监听 */
		loadMoreView = new LoadMore2View(10, rootActivity, listView, this);
		listView.addFooterView(loadMoreView.loadRealView());
        operationType =DataOperationType.Clear;
	}

	@Override
	public void onClick(View v) {
		// When login is required, a missing control model or an UNLOGIN role sends the user to the
		// login screen instead of loading.
		if(isNeedLogined && (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN)){
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}
		if(!isNeedNextPage)
			return;
		int operationId = v.getId();
		ViewHelper.disableBriefly(v);
		// Only a click carrying the footer's own operation id loads the next page.
		if (operationId == loadMoreView.getOperationId() && currentSearch != null && !currentSearch.equals("")) {// 加载更多
			onPagingQueryRefresh(currentSearch);
        }
	}
	
	public void setNeedLogined(boolean isNeedLogined) {
		this.isNeedLogined = isNeedLogined;
	}
	
	public void setNeedNextPage(boolean isNeedNextPage) {
		this.isNeedNextPage = isNeedNextPage;
	}
	
	protected synchronized void onPagingQueryRefresh(String search){
		this.operationType = DataOperationType.ADD;
		onRealPageRefresh(search);
	}

    @Override
    public synchronized void onRefresh(String search) {
        this.operationType = DataOperationType.Clear;
        onRealPageRefresh(search);
    }

    public abstract void onRealPageRefresh(String search);

    /**
     * Always asks for 10 records. When appending, startNum is the adapter's current count, so 20
     * rows shown gives startNum 20; otherwise paging restarts at 0.
     */
    protected void onPagingQueryHelper(CommonSender sender, BaseAdapter adapter){
        sender.setParam("recordNum", 10);
        if(operationType != DataOperationType.Clear && adapter != null) {
            sender.setParam("startNum", adapter.getCount());
        } else {
            sender.put("startNum", 0);
        }
    }


    /**
     * Returns false outside ADD mode, so the caller handles the response as a full replacement. In
     * ADD mode an empty page ends paging. A page of 10 or more keeps the footer ready, while a
     * short page, such as 7 rows, marks the end.
     */
    protected <T> boolean reFreshQueryPageListForAdd(BaseAdapter adapter, List<T> currentList, List<T> innerList){
        if (operationType == DataOperationType.ADD){
            if (innerList == null || innerList.size() == 0){
                loadMoreView.setLoadOver();
                return true;
            }
            currentList.addAll(innerList);
            adapter.notifyDataSetChanged();
            if (innerList.size() >= 10) {
                loadMoreView.setLoadNormal();
            } else {
                loadMoreView.setLoadOver();
            }
            return true;
        }
        return false;
    }

    /**
     * Resets the footer to its no-loader layout, and only in Clear mode.
     */
    protected <T> void  reFreshListForClear(){
        if (operationType == DataOperationType.Clear){
            loadMoreView.setLayoutNoLoader();
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int errorCode, int sentId, String message, T data) {
        super.onResponseCheckFailed(errorCode, sentId, message, data);
        loadMoreView.setLoadFailed();
    }

    @Override
    public void onErrorResponse(int errorCode, String message, VolleyError error) {
        super.onErrorResponse(errorCode, message, error);
        loadMoreView.setLoadFailed();
    }
}
