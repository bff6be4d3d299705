/*
 * Base fragment that mirrors the activity base class. It inflates the subclass layout, binds a
 * shared header and three page states (empty, error, content), and wires pull-to-refresh with an
 * optional load-more footer. onCreateView runs initViews and then bindViews on the new view;
 * initData and initListeners run later, in onActivityCreated, once the host activity exists. A
 * loading flag and the load operation type are set when a refresh or load-more begins. Response,
 * check-failure, error and cancel callbacks clear the flag and choose the page state, and
 * needLogin reports whether the application is in a logged-out state.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMoreFooter;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.Collection;

import unnamed.ViewHelper;

/**
 * Fragment 基类
 *
 */
public abstract class CommonFinanceSecretFragment extends FinanceSecretFragment {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {LOAD_DATA_CLEAR, LOAD_DATA_ADD})
    public @interface LoadDataOperationType {
    }//操作类型(初始加载,加载更多加载)

    public static final int LOAD_DATA_CLEAR = 0; // 每次加载前清空当前的Adapter
    public static final int LOAD_DATA_ADD = 1;   // 每次加载前不清空当前的Adapter
    /**
     * A fixed value of 10 for subclasses; the base class itself reads the page size only from
     * getPageSize.
     */
    protected static final int PAGE_NUM = 10; // 每页的数据量
    /**
     * 加载更多
     */
    protected LoadMoreFooter loadMoreFooter;

    /**
     * Starts as LOAD_DATA_CLEAR, whereas the activity base class starts with LOAD_DATA_ADD.
     */
    protected @LoadDataOperationType
    int mLoadDataOperationType = LOAD_DATA_CLEAR;// 设置当前的操作类型,默认是刷新
    /**
     * 空数据
     */
    protected View vEmptyDataView; // 空数据页
    /**
     * 加载错误
     */
    protected View vErrorPager; // 错误页
    /**
     * 内容
     */
    protected View vContentView; // 内容页
    /**
     * 刷新控件
     */
    protected PtrClassicFrameLayout vRefreshView; // 刷新控件
    /**
     *  返回
     */
    private LinearLayout vBack;
    /**
     * 菜单
     */
    public TextView vMenu;
    /**
     * 标题
     */
    private TextView vTitle;
    /**
     * loading
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view here.
        View view = inflater.inflate(getLayoutId(), null);
        // initViews sees the view before bindViews looks up the shared views and switches to the
        // empty page.
        initViews(view);
        bindViews(view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data loading and listeners wait until the host activity has been created, when the view
        // tree already exists.
        initData();
        initListeners();
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void showTitle(String title) {
        // A null title is ignored; unlike the activity version, no window title is set.
        if (title == null)
            return;
        if (this.vTitle != null) {
            vTitle.setVisibility(View.VISIBLE);
            ViewHelper.setTextOrEmpty(vTitle, title);
        }
    }

    protected String getTitleText() {
        // Assumes the layout has a title view; vTitle is set only by bindViews and is null when
        // that id is missing.
        return vTitle.getText().toString();
    }


    /**
     * Every lookup is made on the fragment's own view and may yield null; each use below checks
     * for null first.
     */
    protected void bindViews(View currentView) {
        // 绑定View
        vEmptyDataView = currentView.findViewById(R.id.vEmptyView);
        vErrorPager = currentView.findViewById(R.id.vErrorPager);
        vContentView = currentView.findViewById(R.id.vContentView);
        vRefreshView = (PtrClassicFrameLayout) currentView.findViewById(R.id.vRefreshView);
        vBack = (LinearLayout) currentView.findViewById(R.id.profole_return);
        vMenu = (TextView) currentView.findViewById(R.id.profile_ok);
        vTitle = (TextView) currentView.findViewById(R.id.title);

        if (vBack != null) {
            vBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back view finishes the whole host activity, not just this fragment.
                    closeHostActivity();
                }
            });
        }
        if (vMenu != null) {
            vMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick();
                }
            });
        }
        // The page starts in the empty state until a callback changes it; refresh and load-more
        // are wired only when the layout has a refresh view.
        showEmptyView();
        if (vRefreshView != null) {
            initRefreshView();
            initLoadMore();
        }
    }

    /**
     * 菜单点击事件
     */
    protected void onMenuClick() {
    }


    /**
     * 初始化加载更多
     */
    protected void initLoadMore() {
        int pageSize = getPageSize();
        ListView lv = getListView();
        // By default getPageSize returns 0 and getListView returns null, so load-more stays off
        // unless a subclass overrides both.
        if (pageSize == 0 || null == lv) {
            return;
        }
        // A footer click calls startAddLoad, which marks loading and sets LOAD_DATA_ADD; the
        // footer is then linked to the refresh view and placed below the list rows.
        loadMoreFooter = new LoadMoreFooter(pageSize, this.rootActivity, lv,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAddLoad();
                    }
                });
        loadMoreFooter.setPtrframe(vRefreshView);
        lv.addFooterView(loadMoreFooter.loadRealView());
        lv.setFooterDividersEnabled(false);//去除最后一条分割线
        // Stops child views inside the list rows from taking focus.
        lv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 设置每页大小
     */
    protected int getPageSize() {
        return 0;
    }

    /**
     * 返回ListView
     */
    protected ListView getListView() {
        return null;
    }

    protected void startAddLoad() {
        loading = true;
        mLoadDataOperationType = LOAD_DATA_ADD;//设置当前操作类型为添加
    }

    protected boolean isLoading() {
        return loading;
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }


    /**
     * 初始化刷新控件
     */
    private void initRefreshView() {
        vRefreshView.setLastUpdateTimeRelateObject(this);
        vRefreshView.disableWhenHorizontalMove(true);
        vRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may begin only when the content can be pulled down, as judged by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull during a running load closes the header at once and starts no new load.
                if (isLoading()) {
                    finishRefresh();
                    return;
                }
                // In this class startClearLoad only sets loading and LOAD_DATA_CLEAR, and the
                // header is closed straight away rather than when data arrives.
                startClearLoad();
                finishRefresh();
            }
        });
    }


    protected void startClearLoad() {
        loading = true;
        mLoadDataOperationType = LOAD_DATA_CLEAR;//设置当前操作类型为刷新
    }

    protected void finishRefresh() {
        // The header is completed only while it is refreshing, so other calls have no effect.
        if (vRefreshView != null && vRefreshView.isRefreshing()) {
            vRefreshView.refreshComplete();
            vRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1500);
        }
    }

    /**
     * 关闭宿主Activity
     */
    protected void closeHostActivity() {
        attachActivity.finish();
    }

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews(View currentView);


    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * 无数据
     */
    protected void showEmptyView() {
        // Only one of the three page views is meant to be visible at a time: each show method
        // hides the other two and skips any view the layout lacks.
        if (vEmptyDataView != null) {
            vEmptyDataView.setVisibility(View.VISIBLE);
        }

        hideErrorView();
        hideContentView();
    }

    /**
     * 加载错误
     */
    protected void showErrorView() {
        if (vErrorPager != null && vErrorPager.getVisibility() != View.VISIBLE)
            vErrorPager.setVisibility(View.VISIBLE);
        hideEmptyView();
        hideContentView();
    }

    /**
     * 正常显示内容
     */
    protected void showContentView() {
        if (vContentView != null && vContentView.getVisibility() != View.VISIBLE)
            vContentView.setVisibility(View.VISIBLE);
        hideErrorView();
        hideEmptyView();
    }

    private void hideEmptyView() {
        if (vEmptyDataView != null)
            vEmptyDataView.setVisibility(View.GONE);
    }

    private void hideErrorView() {
        if (vErrorPager != null && vErrorPager.getVisibility() != View.GONE)
            vErrorPager.setVisibility(View.GONE);
    }

    private void hideContentView() {
        if (vContentView != null && vContentView.getVisibility() != View.GONE)
            vContentView.setVisibility(View.GONE);
    }

    public void postRootEvent(Object rootEvent) {
        FinanceSecretApplication.getmApplication().sendRootEvent(rootEvent);
    }

    @Override
    public <T> void onResponse(int handleResultCode, String whatFor, T response) {
        super.onResponse(handleResultCode, whatFor, response);
        // Loading is cleared for every response, before the data check.
        setLoading(false);
        //检查是否有数据
        Class<?> responseClass = response.getClass();
        //获取返回数据
        try {
            // getField sees only public fields, inherited ones included; if datas is missing, the
            // exception is printed and the page state is left unchanged.
            Field fields = responseClass.getField("datas");
            fields.setAccessible(true);
            Object datas = fields.get(response);
            // Unlike the activity version, there is no footer update here: a non-empty collection
            // or any non-null non-collection shows content, while null or an empty collection
            // keeps the current state, so an empty first load keeps the empty page.
            if (datas instanceof Collection && !((Collection) datas).isEmpty()) {
                //有数据
                showContentView();
            } else if (!(datas instanceof Collection) && datas != null) {
                showContentView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public <T> void onResponseCheckFailed(int handleResultCode, int errorCode, String whatFor, T response) {
        super.onResponseCheckFailed(handleResultCode, errorCode, whatFor, response);
        // Check failure, network error and cancellation all end loading and show the error page.
        setLoading(false);
        showErrorView();
    }

    @Override
    public void onErrorResponse(int errorCode, String whatFor, VolleyError error) {
        super.onErrorResponse(errorCode, whatFor, error);
        setLoading(false);
        showErrorView();
    }

    @Override
    public void onCancelResponse(int requestCode, String whatFor) {
        super.onCancelResponse(requestCode, whatFor);
        // A cancelled request is treated like an error; the activity base class does not override
        // this callback.
        setLoading(false);
        showErrorView();
    }

    @Override
    public boolean needLogin() {
        // Login is needed when there is no JoleControlModel or its state is UNLOGIN.
        JoleControlModel joleControlModel = getFinanceSecretApplication().getJoleControlModel();

        return joleControlModel == null ||
                joleControlModel.jole == JoleControlModel.Jole.UNLOGIN;
    }
}
