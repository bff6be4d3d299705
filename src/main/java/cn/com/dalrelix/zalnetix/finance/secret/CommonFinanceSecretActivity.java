/*
 * Base activity that gives subclasses a fixed setup order, a shared header (back button, menu
 * text, title) and three page states: empty, error or content. Passing a layout id to
 * setContentView runs initView, bindViews, initData, initListeners and afterInit in that order.
 * bindViews finds views by fixed ids, and when a pull-to-refresh view exists it also wires refresh
 * and an optional load-more footer. A loading flag and the load operation type are set when a
 * refresh or load-more begins. Each network callback clears the flag and switches the visible page
 * state.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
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
 * Activity 基类
 */
public abstract class CommonFinanceSecretActivity extends FinanceSecretActivity {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = { LOAD_DATA_CLEAR, LOAD_DATA_ADD })
    public @interface LoadDataOperationType {
    }//操作类型(初始加载,加载更多加载)

    /**
     * The refresh path sets LOAD_DATA_CLEAR and the load-more footer sets LOAD_DATA_ADD, so
     * subclasses can tell whether to replace or append adapter data.
     */
    public static final int LOAD_DATA_CLEAR = 0; // 每次加载前清空当前的Adapter
    public static final int LOAD_DATA_ADD = 1;   // 每次加载前不清空当前的Adapter

    protected LoadMoreFooter loadMoreFooter;

    /**
     * Starts as LOAD_DATA_ADD until the first refresh or load-more sets it.
     */
    protected @LoadDataOperationType
    int mLoadDataOperationType = LOAD_DATA_ADD;// 设置当前的操作类型,默认是添加
    private View vEmptyData; // 空数据页
    private View vErrorPager; // 错误页
    private View vContentView; // 内容页

    private PtrClassicFrameLayout vRefreshView; // 刷新控件

    LinearLayout vBack;
    public TextView vMenu;

    TextView vTitle;

    private View contentView;
    /**
     * True from startAddLoad or startClearLoad until a response, check failure or error callback
     * clears it; a pull-to-refresh while it is true starts nothing.
     */
    private boolean loading;

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // The layout must be attached through super before bindViews, because bindViews looks
        // views up on the activity.
        super.setContentView(layoutResId);
        // contentView keeps a separately inflated copy of the layout, not the tree attached just
        // above.
        contentView = View.inflate(rootActivity, layoutResId, null);
        initView();

        // Order matters: the shared views and refresh handling are bound before the subclass's
        // initData and initListeners run, and afterInit runs last.
        bindViews();
        initData();
        initListeners();
        afterInit();
    }

    @Override
    public void setContentView(View contentView) {
        // This overload only records the view; none of the init hooks run here.
        super.setContentView(contentView);
        this.contentView = contentView;
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化View的事件监听
     */
    protected abstract void initListeners();

    /**
     * 初始化结束后,做一些扫尾工作
     */
    protected void afterInit() {
        return;
    }

    public void showTitle(String title) {
        // A null title leaves both the window title and the title view unchanged.
        if (title == null) {
            return;
        }
        // The activity title is set even when the layout has no title view.
        setTitle(title);
        if (vTitle != null) {
            vTitle.setVisibility(View.VISIBLE);
            ViewHelper.setTextOrEmpty(vTitle, title);
        }
    }

    protected void showTitleRes(@StringRes final int titleRes) {
        showTitle(getString(titleRes));
    }

    /**
     * 绑定View
     */
    protected void bindViews() {
        // 绑定View
        vEmptyData = findViewById(R.id.vEmptyView);
        // Any lookup yields null when the layout lacks that id; every later use checks for null
        // first.
        vErrorPager = findViewById(R.id.vErrorPager);
        vContentView = findViewById(R.id.vContentView);
        vRefreshView = (PtrClassicFrameLayout) findViewById(R.id.vRefreshView);

        // The back view finishes this activity, and the menu view calls onMenuClick, which does
        // nothing unless it is overridden.
        vBack = (LinearLayout) findViewById(R.id.profole_return);
        vMenu = (TextView) findViewById(R.id.profile_ok);
        vTitle = (TextView) findViewById(R.id.title);

        if (vBack != null) {
            vBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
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

        // The page starts in the empty state, with error and content hidden, until a network
        // callback switches it.
        showEmptyView();
        // Load-more is only set up when the layout has a pull-to-refresh view.
        if (vRefreshView != null) {
            initRefreshView();
            initLoadMore();
        }
    }
    protected void onMenuClick(){}

    /**
     * 初始化加载更多
     */
    protected void initLoadMore() {
        int pageSize = getPageSize();
        ListView lv = getListView();
        // The default getPageSize returns 0 and getListView returns null, so a subclass must
        // override both, with a nonzero size and its list, to get the footer.
        if (pageSize == 0 || null == lv) {
            return;
        }
        // A footer click calls startAddLoad, which marks loading and sets LOAD_DATA_ADD; the
        // footer is also linked to the refresh view and added below the list rows.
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

    protected ListView getListView() {
        return null;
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
                // A refresh may start only when the content can be pulled down, as judged by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull while a load is running just closes the refresh header and starts nothing
                // new.
                if (isLoading()) {
                    finishRefresh();
                    return;
                }
                // In this class startClearLoad only sets the flag and LOAD_DATA_CLEAR, and the
                // header is closed right away, not when data arrives.
                startClearLoad();
                finishRefresh();
            }
        });
    }

    protected void startAddLoad() {
        loading = true;
        mLoadDataOperationType = LOAD_DATA_ADD;//设置当前操作类型为添加
    }

    protected void startClearLoad() {
        loading = true;
        mLoadDataOperationType = LOAD_DATA_CLEAR;//设置当前操作类型为刷新
    }

    protected void finishRefresh() {
        // The header is completed only while it is refreshing, so calling this at other times has
        // no effect.
        if (vRefreshView != null && vRefreshView.isRefreshing()) {
            vRefreshView.refreshComplete();
            vRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1500);
        }
    }

    public void closeActivity() {
        this.finish();
    }


    @Override
    public <T> void onResponse(int handleResultCode, String whatFor, T response) {
        super.onResponse(handleResultCode, whatFor, response);
        // The loading flag is cleared for every response, before the data check below.
        setLoading(false);
        //检查是否有数据
        Class<?> responseClass = response.getClass();
        //获取返回数据
        try {
            // getField finds only public fields, inherited ones included; if the response type has
            // no public datas field, the exception is printed and the page state stays as it was.
            Field fields = responseClass.getField("datas");
            fields.setAccessible(true);
            Object datas = fields.get(response);
            // An empty collection matches none of the branches below, so the page state and footer
            // stay unchanged; only a null datas marks the footer as finished.
            if (datas instanceof Collection && !((Collection) datas).isEmpty()) {
                //有数据
                showContentView();
                // Compares the page just received with the page size: with a page size of 10, a
                // list of 10 items keeps the footer ready for more, while a list of 7 marks the
                // last page.
                if (((Collection) datas).size() >= getPageSize()) {
                    //说明不是最后一页，显示正在加载中
                    if (this.loadMoreFooter != null)
                        this.loadMoreFooter.setLoadNormal();
                } else {
                    //说明是最后一页，显示正在最后一页
                    if (this.loadMoreFooter != null)
                        this.loadMoreFooter.setLoadOver();
                }
            } else if (!(datas instanceof Collection) && datas != null) {
                // A payload that is not a collection counts as content, and the footer is not
                // changed.
                showContentView();
            } else if (datas == null) {
                //无数据，显示加载完毕
                if (this.loadMoreFooter != null)
                    this.loadMoreFooter.setLoadOver();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public <T> void onResponseCheckFailed(int handleResultCode, int errorCode, String whatFor, T response) {
        // A failed result check clears loading and shows the error page, hiding the empty and
        // content views.
        super.onResponseCheckFailed(handleResultCode, errorCode, whatFor, response);
        setLoading(false);
        showErrorView();
    }

    @Override
    public void onErrorResponse(int errorCode, String whatFor, VolleyError error) {
        // A Volley network error is handled the same way as a failed check.
        super.onErrorResponse(errorCode, whatFor, error);
        setLoading(false);
        showErrorView();
    }

    /**
     * Only one of the three page views is meant to be visible at a time: each show method hides
     * the other two and skips any view the layout lacks.
     */
    protected void showEmptyView() {
        if (vEmptyData != null) {
            vEmptyData.setVisibility(View.VISIBLE);
        }

        hideErrorView();
        hideContentView();
    }

    protected void showErrorView() {
        if (vErrorPager != null && vErrorPager.getVisibility() != View.VISIBLE)
            vErrorPager.setVisibility(View.VISIBLE);
        hideEmptyView();
        hideContentView();
    }

    protected void showContentView() {
        if (vContentView != null && vContentView.getVisibility() != View.VISIBLE)
            vContentView.setVisibility(View.VISIBLE);
        hideErrorView();
        hideEmptyView();
    }

    private void hideEmptyView() {
        if (vEmptyData != null)
            vEmptyData.setVisibility(View.GONE);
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
        // Forwards the event to the application-wide sender.
        FinanceSecretApplication.getmApplication().sendRootEvent(rootEvent);
    }

    protected boolean isLoading() {
        return loading;
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    public UserModel getCurrentUser2() {
        // Returns null when there is no JoleControlModel or its state is UNLOGIN; otherwise
        // returns the model's current user.
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if (joleControlModel != null && joleControlModel.jole != JoleControlModel.Jole.UNLOGIN) {
            return joleControlModel.getCurrentUser();
        }
        return null;
    }

}
