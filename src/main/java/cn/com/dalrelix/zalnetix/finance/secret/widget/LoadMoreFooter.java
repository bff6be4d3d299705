/*
 * Footer controller for a ListView or GridView that turns "scrolled to the bottom" into a page
 * request by calling the supplied click listener with the footer row. loadRealView builds the row,
 * and onScrollStateChanged checks on each idle stop whether there are enough rows, whether a load
 * is pending and whether the footer is visible. The setLoadOver, setLoadFailed and setLoadNormal
 * calls end a load: they release the isLoading flag, stop any pull-to-refresh, and show the
 * matching text or hide the row for short lists. Setting auto to false turns the row into a plain
 * tap target that scrolling never triggers.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

/**
 * 此为ListView和gridview的的脚步，所以添加了脚部 onScroll必须实现
 * 
 */
public class LoadMoreFooter implements AbsListView.OnScrollListener {
    /**
     * Stays null until loadRealView; the visibility methods check it before touching the view.
     */
    ViewGroup loadMoreView;
    RelativeLayout load_more_layout;
    ProgressBar     load_more_bar;
    TextView        load_more_text;

    /**
     * Guards against firing a second page request while one is pending; it is set on an auto
     * trigger and cleared by any setLoad* call.
     */
    boolean         isLoading       = false;
    /**
     * Row threshold: with fewer data rows than this, the list is taken as complete and the footer
     * is not kept on screen.
     */
    int             rownum          = 0;
    private boolean                 auto            = true;

    private Context                 context;
    private AbsListView             absListView;
    private View.OnClickListener    listener;

    /**
     * When it is present, outcome methods call refreshComplete on it if it is still refreshing.
     */
    private PtrClassicFrameLayout   ptrframe;

    /**
     * @param rownum 不够指定行数不显示
     */
    public LoadMoreFooter(int rownum, Context context, AbsListView absListView, View.OnClickListener listener) {
        this.context = context;
        this.absListView = absListView;
        this.listener = listener;
        // Takes over the list's only scroll listener slot.
        this.absListView.setOnScrollListener(this);
        isLoading = false;
        this.rownum = rownum;
    }

    /**
     * @param auto 是否自动加载
     * @param rownum 不够指定行数不显示
     */
    public LoadMoreFooter(int rownum, Context context, AbsListView absListView, View.OnClickListener listener,
            boolean auto) {
        this.context = context;
        this.absListView = absListView;
        this.listener = listener;
        this.absListView.setOnScrollListener(this);
        isLoading = false;
        this.rownum = rownum;
        this.auto = auto;
    }

    /**
     * Lets a shared click handler recognise the footer row by its id.
     */
    public int getOperationId() {
        return R.id.load_more_layout;
    }

    public ViewGroup loadRealView() {
        // No parent is passed, so the caller must attach the returned view itself.
        loadMoreView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_part_load_more,null);
        load_more_layout = (RelativeLayout) loadMoreView.findViewById(R.id.load_more_layout);
       

        load_more_bar = (ProgressBar) loadMoreView.findViewById(R.id.load_more_bar);
        load_more_text = (TextView) loadMoreView.findViewById(R.id.load_more_text);

        load_more_layout.setOnClickListener(listener);

        // Auto mode hides the row and disables taps until a setLoad* call shows it.
        if(auto){
            setLayoutInvisable();
            load_more_layout.setEnabled(false);
        }

        return loadMoreView;
    }

    /**
     * 加载失败
     */
    public void setLoadFailed() {
        // Released first so that an early return below still allows the next automatic load.
        resetInLoaded();
        if (ptrframe != null && ptrframe.isRefreshing()) {
            ptrframe.refreshComplete();
        }
        // dataCount counts only adapter rows between header and footer views; if it is zero or
        // below, nothing is shown.
        if (loadMoreView != null && absListView.getAdapter() != null) {
            int dataCount = absListView.getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount();

            if (dataCount <= 0) {
                return;
            }

            loadMoreView.setVisibility(View.VISIBLE);
            load_more_layout.setVisibility(View.VISIBLE);
            load_more_text.setVisibility(View.VISIBLE);
            load_more_layout.setOnClickListener(listener);

            load_more_bar.setVisibility(View.GONE);
            load_more_text.setText(context.getResources().getString(R.string.pull_to_load_failed));

            /**
             * 加载了 但是数据没有达到标准 把加载更多的布局隐藏
             */
            if (dataCount < rownum) {
                // Fewer rows than rownum: the message stays for 1000 ms, then the footer is set
                // GONE and stops taking space. For example, rownum 15 with 4 rows hides it one
                // second later.
                loadMoreView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadMoreView.getVisibility() != View.GONE) {
                            loadMoreView.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * 加载完成
     */
    public void setLoadOver() {
        // Same flow as setLoadFailed, with the text for no more data.
        resetInLoaded();
        if (ptrframe != null && ptrframe.isRefreshing()) {
            ptrframe.refreshComplete();
        }
        if (loadMoreView != null) {
            int dataCount = absListView.getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount();

            if (dataCount <= 0) {
                return;
            }

            loadMoreView.setVisibility(View.VISIBLE);
            load_more_layout.setVisibility(View.VISIBLE);
            load_more_text.setVisibility(View.VISIBLE);
            load_more_layout.setOnClickListener(listener);

            load_more_bar.setVisibility(View.GONE);
            load_more_text.setText(context.getResources().getString(R.string.pull_to_load_over));

            /**
             * 加载了 但是数据没有达到标准 把加载更多的布局隐藏
             */
            if (dataCount < rownum) {
                loadMoreView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadMoreView.getVisibility() != View.GONE) {
                            loadMoreView.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Shows the spinner and load-more text when auto is on; when auto is off it shows a click
     * prompt instead. It is used just before an automatic load.
     */
    public void setLoadNormal() {
        resetInLoaded();
        if (ptrframe != null && ptrframe.isRefreshing()) {
            ptrframe.refreshComplete();
        }
        if (loadMoreView != null) {
            if (absListView == null) {
                return;
            }
            int dataCount = absListView.getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount();

            // Lists shorter than rownum, or empty, return without changing the footer.
            if (dataCount < rownum) { return; }

            loadMoreView.setVisibility(View.VISIBLE);
            load_more_layout.setVisibility(View.VISIBLE);
            load_more_bar.setVisibility(View.VISIBLE);
            load_more_text.setVisibility(View.VISIBLE);
            load_more_layout.setOnClickListener(listener);

            load_more_text.setText(context.getResources().getString(R.string.pull_to_load_more));
            if(!auto){
                load_more_bar.setVisibility(View.GONE);
                load_more_text.setText(context.getResources().getString(R.string.pull_to_load_over_click));
            }
        }
    }

    /**
     * Intentionally empty; the load check runs only on idle in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }// onScroll

    /**
     * Example on a GridView: there are no headers or footers, so with rownum 10 and 30 items a
     * load fires once position 29 is visible when scrolling stops. With 6 items, 6 < 10, so the
     * end text shows and is hidden after 1000 ms.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { return; }
        if(!auto){
            return;
        }

        // Keeps the row untappable on each idle stop in auto mode.
        load_more_layout.setEnabled(false);

        int totalItemCount = absListView.getAdapter().getCount();
        int footviewcount = getFooterViewsCount();
        int headviewcount = getHeaderViewsCount();
        int dataCount = totalItemCount - footviewcount - headviewcount;// 实际的数量

        if (dataCount == 0) {// 没有数据
            setLayoutInvisable();
            return;
        }

        if (dataCount < rownum) {// 没有达到本页的数据量
            setLayoutInvisable();
            setLoadOver();
            return;
        }

        // Header rows are subtracted so this position lines up with dataCount.
        int lastVisiblePosition = absListView.getLastVisiblePosition() - headviewcount;
        boolean b1 = isLoading();
        // True once the footer row, or the last row when there is no footer, is visible. With 1
        // header and 20 rows the footer is at adapter position 21, and 21 - 1 = 20 >= 20.
        boolean b3 = lastVisiblePosition >= (footviewcount > 0 ? dataCount : dataCount - 1);

        // A pending load blocks new triggers until the caller reports back through a setLoad*
        // method.
        if (b1) {// 正常加载时不做处理
        } else {
            if (totalItemCount == 0) {
                setLayoutInvisable();
                return;
            }

            if (b3) {// 滚到底部
                // setLoadNormal resets isLoading, so the flag is set after it and stays true while
                // the listener handles the request.
                setLoadNormal();
                setInLoading();
                listener.onClick(load_more_layout);
            }
        }
    }

    /**
     * 不显示
     */
    public void setLayoutNoLoader() {
        // Hides the footer but keeps its space, unlike the GONE used after the delay.
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    private void setLayoutInvisable() {
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True when there is at least one data row, whatever rownum is.
     */
    public boolean isReadyShow() {
        if (absListView == null) {
            return false;
        }

        int totalItemCount = absListView.getAdapter().getCount();
        int footviewcount = getFooterViewsCount();
        int headviewcount = getHeaderViewsCount();
        int dataCount = totalItemCount - footviewcount - headviewcount;// 实际的数量
        if (dataCount <= 0) { return false; }

        return true;
    }

    /**
     * Headers and footers exist only on ListView; any other AbsListView reports 0 for both.
     */
    private int getHeaderViewsCount() {
        if (absListView instanceof ListView) { return ((ListView) absListView).getHeaderViewsCount(); }
        return 0;
    }

    private int getFooterViewsCount() {
        if (absListView instanceof ListView) { return ((ListView) absListView).getFooterViewsCount(); }
        return 0;
    }

    private void setInLoading() {
        synchronized (this) {
            isLoading = true;
        }
    }

    private void resetInLoaded() {
        synchronized (this) {
            isLoading = false;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isAuto() {
        return auto;
    }

    public PtrClassicFrameLayout getPtrframe() {
        return ptrframe;
    }

    /**
     * Call this before any load finishes so the outcome methods can complete its refresh.
     */
    public void setPtrframe(PtrClassicFrameLayout ptrframe) {
        this.ptrframe = ptrframe;
    }
}
