/*
 * Drives a "load more" footer row for a list or grid: loadRealView inflates the row, and both
 * constructors register the class as the scroll listener of the given AbsListView. With auto on,
 * each time scrolling stops at the bottom of a list holding at least rownum data rows, it shows
 * the loading look, sets isLoading and calls the click listener itself, which the caller uses to
 * fetch the next page. The caller reports the outcome through setLoadOver, setLoadFailed or
 * setLoadNormal. Each of these clears isLoading, completes a running refresh on the attached
 * PtrClassicFrameLayout and redraws the row from the current data count.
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

public class LoadMore2View implements AbsListView.OnScrollListener {
    /**
     * Root of the inflated footer; it stays null until loadRealView runs, and every show or hide
     * method below skips the view while it is null.
     */
    ViewGroup loadMoreView;
    RelativeLayout load_more_layout;
    ProgressBar     load_more_bar;
    TextView        load_more_text;

    /**
     * Set only by setInLoading when an auto load fires and cleared by each setLoad* method; while
     * it is true, further scroll stops do not call the listener again.
     */
    boolean         isLoading       = false;
    /**
     * Minimum number of data rows (adapter count minus header and footer views) for the row to
     * count as loadable; shorter lists are treated as the last page.
     */
    int             rownum          = 0;
    private boolean                 auto            = true;

    private Context                 context;
    private AbsListView             absListView;
    private View.OnClickListener    listener;

    /**
     * Optional; when it is set, each setLoad* method ends a refresh that is still running on it.
     */
    private PtrClassicFrameLayout   ptrframe;

    /**
     * @param rownum 不够指定行数不显示
     */
    public LoadMore2View(int rownum, Context context, AbsListView absListView, View.OnClickListener listener) {
        this.context = context;
        this.absListView = absListView;
        this.listener = listener;
        // AbsListView keeps a single scroll listener, so this replaces any listener already set on
        // the list.
        this.absListView.setOnScrollListener(this);
        isLoading = false;
        this.rownum = rownum;
    }

    /**
     * @param auto 是否自动加载
     * @param rownum 不够指定行数不显示
     */
    public LoadMore2View(int rownum, Context context, AbsListView absListView, View.OnClickListener listener,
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
     * Id of the clickable row, which is the view passed to the listener both on taps and on
     * automatic loads.
     */
    public int getOperationId() {
        return R.id.load_more_layout;
    }

    public ViewGroup loadRealView() {
        // Inflated with no parent, so the returned view is not attached until the caller adds it;
        // a later call replaces all the view references.
        loadMoreView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_part_load_more,null);
        load_more_layout = (RelativeLayout) loadMoreView.findViewById(R.id.load_more_layout);
       

        load_more_bar = (ProgressBar) loadMoreView.findViewById(R.id.load_more_bar);
        load_more_text = (TextView) loadMoreView.findViewById(R.id.load_more_text);

        load_more_layout.setOnClickListener(listener);

        // In auto mode the row starts hidden and does not take taps, so loading depends on scroll
        // stops; the setLoad* methods show it again.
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
        // Cleared before any early return, so the next scroll stop at the bottom can start another
        // load even if the UI is left unchanged.
        resetInLoaded();
        if (ptrframe != null && ptrframe.isRefreshing()) {
            ptrframe.refreshComplete();
        }
        if (loadMoreView != null && absListView.getAdapter() != null) {
            int dataCount = absListView.getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount();

            if (dataCount <= 0) {
                return;
            }

            // Failure text with the spinner hidden; the listener is set again so that a tap on the
            // row reaches it.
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
                // A short list still shows the message, then the whole footer goes GONE after 1000
                // ms. Example: with rownum 20 and 7 rows, the text appears briefly and is then
                // removed.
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
        // Same steps as setLoadFailed, but it shows the end-of-data text.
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
     * Sets the ready or loading look: spinner plus load-more text in auto mode, or a tap prompt
     * with no spinner when auto is off. onScrollStateChanged calls it just before setInLoading and
     * the listener.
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

            // Unlike the outcome methods, a list shorter than rownum, including an empty one,
            // leaves the footer as it was instead of showing it briefly.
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
     * Left empty; all the work happens once scrolling settles, in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }// onScroll

    /**
     * Acts only when scrolling comes to rest with auto on. Example: rownum 20, no header, 1
     * footer. With 20 rows, reaching the footer fires a load. With 12 rows, 12 < 20, so
     * setLoadOver shows the end text and hides the footer after 1000 ms.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { return; }
        if(!auto){
            return;
        }

        // Disabled again on every idle stop, so in auto mode only scrolling starts loads.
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

        // Shifts the adapter position so it counts from the first data row, the same base as
        // dataCount.
        int lastVisiblePosition = absListView.getLastVisiblePosition() - headviewcount;
        boolean b1 = isLoading();
        // True once the last item (the footer row, if any) is on screen. With 1 header and 20 rows
        // the footer is at adapter position 21, and 21 - 1 = 20 >= 20.
        boolean b3 = lastVisiblePosition >= dataCount + footviewcount - 1;

        // Nothing happens while a load is in flight; only a setLoad* call clears the flag, so auto
        // loads stay blocked until the caller reports an outcome.
        if (b1) {// 正常加载时不做处理
        } else {
            if (totalItemCount == 0) {
                setLayoutInvisable();
                return;
            }

            if (b3) {// 滚到底部
                // Order matters: setLoadNormal clears isLoading, so setInLoading must come after
                // it, or the flag would be false while the listener runs.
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
        // INVISIBLE keeps the footer's height in the list, unlike the GONE used by the delayed
        // hide.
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
     * True when there is at least one data row; rownum plays no part here.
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
     * Only ListView tracks headers and footers; for a GridView or any other AbsListView both
     * counts are 0, so dataCount equals the adapter count.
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
     * Attach it before any load finishes so the outcome methods can end its refresh.
     */
    public void setPtrframe(PtrClassicFrameLayout ptrframe) {
        this.ptrframe = ptrframe;
    }
}
