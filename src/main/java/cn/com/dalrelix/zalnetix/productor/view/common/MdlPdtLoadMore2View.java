/*
 * Drives a "load more" footer for an AbsListView. It registers itself as the list's scroll
 * listener and builds the footer row in loadRealView. In auto mode, when scrolling stops at the
 * end of a full page, it shows the loading state, marks itself busy and fires the click listener
 * to ask for the next page. The caller reports the outcome through setLoadNormal, setLoadOver or
 * setLoadFailed. Each of these clears the busy flag, ends any refresh on the attached
 * PtrClassicFrameLayout and updates the footer. They do nothing to the footer until loadRealView
 * has built it.
 */
package cn.com.dalrelix.zalnetix.productor.view.common;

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

public class MdlPdtLoadMore2View implements AbsListView.OnScrollListener {

    private Context context;
    private AbsListView absListView;
    private View.OnClickListener listener;
    ViewGroup loadMoreView;

    /**
     * Every load-more click, tapped or fired from scrolling, hands the listener the view with this
     * id.
     */
    public int getOperationId(){
        return R.id.load_more_layout;
    }

    /**
     * In auto mode the footer starts invisible and not clickable, so only scrolling to the end
     * starts a load.
     */
    public ViewGroup loadRealView() {
        loadMoreView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_part_load_more, null);
        load_more_layout = (RelativeLayout) loadMoreView.findViewById(R.id.load_more_layout);
        load_more_bar = (ProgressBar) loadMoreView.findViewById(R.id.load_more_bar);
        load_more_text = (TextView) loadMoreView.findViewById(R.id.load_more_text);
        load_more_layout.setOnClickListener(listener);
        if (auto) {
            setLayoutInvisable();
        }
        if (auto) {
            load_more_layout.setEnabled(false);
        }
        return loadMoreView;
    }

    /**
     * Keeps auto at its default of true; registering here replaces any scroll listener the list
     * already had.
     */
    public MdlPdtLoadMore2View(int rownum, Context context, AbsListView absListView, View.OnClickListener listener) {
        super();
        this.context = context;
        this.absListView = absListView;
        this.listener = listener;
        this.absListView.setOnScrollListener(this);
        this.isLoading = false;
        this.rownum = rownum;

    }

    public MdlPdtLoadMore2View(int rownum, Context context, AbsListView absListView, View.OnClickListener listener, boolean auto) {
        super();
        this.context = context;
        this.absListView = absListView;
        this.listener = listener;
        this.absListView.setOnScrollListener(this);
        this.isLoading = false;
        this.rownum = rownum;
        this.auto = auto;
    }

    /**
     * Busy flag: set when an auto load fires and cleared by each status setter, so repeated idle
     * events at the bottom don't send duplicate requests.
     */
    boolean isLoading = false;
    /**
     * Page size: a real row count below it is read as the last, short page.
     */
    int rownum = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    RelativeLayout load_more_layout;
    ProgressBar load_more_bar;
    TextView load_more_text;

    /**
     * Shows failure text with the spinner hidden and keeps the row tappable so a retry reaches the
     * listener. Returns early with no footer, no adapter or no real rows.
     */
    public void setLoadFailed() {
        resetInLoaded();
        if (ptrframe != null) {
            if (ptrframe.isRefreshing()) {
                ptrframe.refreshComplete();
            }
        }
        if (loadMoreView == null) {
            return;
        }
        if (absListView.getAdapter() == null) {
            return;
        }
        // Leaves out the header and footer views a ListView adds to the adapter count; e.g. 22
        // with 1 header and 1 footer gives 20 rows.
        int realCount = absListView.getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount();
        if (realCount <= 0) {
            return;
        }

        loadMoreView.setVisibility(View.VISIBLE);
        load_more_layout.setVisibility(View.VISIBLE);
        load_more_text.setVisibility(View.VISIBLE);
        load_more_layout.setOnClickListener(listener);
        load_more_bar.setVisibility(View.GONE);
        load_more_text.setText(context.getResources().getString(R.string.pull_to_load_failed));
        // A short page means there is nothing more to offer, so the message is hidden after a
        // second; e.g. rownum 20 with 7 rows.
        if (realCount < rownum) {
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    if (loadMoreView.getVisibility() != View.GONE)
                        loadMoreView.setVisibility(View.GONE);
                }
            };
            loadMoreView.postDelayed(runnable, 1000);
        }

    }

    /**
     * Same flow as setLoadFailed but with the "over" text; it has no null-adapter guard.
     */
    public void setLoadOver() {
        resetInLoaded();
        if (ptrframe != null) {
            if (ptrframe.isRefreshing()) {
                ptrframe.refreshComplete();
            }
        }
        if (loadMoreView == null) {
            return;
        }
        int realCount = absListView.getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount();
        if (realCount <= 0) {
            return;
        }

        loadMoreView.setVisibility(View.VISIBLE);
        load_more_layout.setVisibility(View.VISIBLE);
        load_more_text.setVisibility(View.VISIBLE);
        load_more_layout.setOnClickListener(listener);
        load_more_bar.setVisibility(View.GONE);
        load_more_text.setText(context.getResources().getString(R.string.pull_to_load_over));
        if (realCount < rownum) {
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    if (loadMoreView.getVisibility() != View.GONE)
                        loadMoreView.setVisibility(View.GONE);
                }
            };
            loadMoreView.postDelayed(runnable, 1000);
        }


    }

    /**
     * The footer is shown only when the list holds at least a full page, e.g. 20 rows for rownum
     * 20. With fewer rows it is left as it is.
     */
    public void setLoadNormal() {
        resetInLoaded();
        if (ptrframe != null) {
            if (ptrframe.isRefreshing()) {
                ptrframe.refreshComplete();
            }
        }
        if (loadMoreView == null) {
            return;
        }
        if (absListView == null) {
            return;
        }
        int realCount = absListView.getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount();
        if (realCount < rownum) {
            return;
        }

        loadMoreView.setVisibility(View.VISIBLE);
        load_more_layout.setVisibility(View.VISIBLE);
        load_more_bar.setVisibility(View.VISIBLE);
        load_more_text.setVisibility(View.VISIBLE);
        load_more_layout.setOnClickListener(listener);
        load_more_text.setText(context.getResources().getString(R.string.pull_to_load_more));

        // Manual mode hides the spinner and prompts for a tap instead.
        if (!auto) {
            load_more_bar.setVisibility(View.GONE);
            load_more_text.setText(context.getResources().getString(R.string.pull_to_load_over_click));
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                if (loadMoreView.getVisibility() != View.GONE)
                    loadMoreView.setVisibility(View.GONE);
            }
        };
        // Whatever state is shown, the footer hides itself after 5 seconds unless it is already
        // gone.
        loadMoreView.postDelayed(runnable, 5000);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Manual mode never loads on scroll; only taps on the footer reach the listener.
                if (!auto) {
                    return;
                }
                load_more_layout.setEnabled(false);
                int count = absListView.getAdapter().getCount();
                int footerCount = getFooterViewsCount();
                int headerCount = getHeaderViewsCount();
                count = count - footerCount - headerCount;
                if (count == 0) {
                    setLayoutInvisable();
                } else if (count < rownum) {
                    setLayoutInvisable();
                    setLoadOver();
                } else {
                    // lastPos counts from the first real row, so it reaches count once the footer
                    // is on screen, or count - 1 once the last row is when there is no footer.
                    // Example: 1 header and 20 rows put the footer at position 21, and
                    // 21 - 1 = 20 >= 20.
                    int lastPos = absListView.getLastVisiblePosition() - headerCount;
                    boolean isloading = isLoading();
                    // In the example in the comment above, 20 >= 20 + 1 - 1, so the end of the
                    // list counts as reached.
                    boolean isLastView = lastPos >= count + footerCount - 1;
                    if (!isloading) {
                        if (count == 0) {
                            setLayoutInvisable();
                        } else {
                            if (isLastView) {
                                // setLoadNormal clears the busy flag, so setInLoading must follow
                                // it, before the request is fired.
                                setLoadNormal();
                                setInLoading();
                                listener.onClick(load_more_layout);
                            }

                        }

                    }
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            default:
                break;
        }

    }

    /**
     * Public version of setLayoutInvisable; INVISIBLE keeps the footer's space in the list.
     */
    public void setLayoutNoLoader() {
        if (loadMoreView == null) {
            return;
        }
        loadMoreView.setVisibility(View.INVISIBLE);
    }

    private void setLayoutInvisable() {
        if (loadMoreView == null) {
            return;
        }
        loadMoreView.setVisibility(View.INVISIBLE);
    }

    /**
     * True once the adapter holds at least one real row. It assumes an adapter is set.
     */
    public boolean isReadyShow() {
        if (absListView == null) {
            return false;
        }
        int realCount = absListView.getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount();
        return realCount > 0;
    }

    /**
     * Only ListView supports headers and footers; for other AbsListViews every adapter item counts
     * as a real row.
     */
    private int getHeaderViewsCount() {
        if (absListView instanceof ListView) {
            return ((ListView) absListView).getHeaderViewsCount();
        } else {
            return 0;
        }
    }

    private int getFooterViewsCount() {
        if (absListView instanceof ListView) {
            return ((ListView) absListView).getFooterViewsCount();
        } else {
            return 0;
        }
    }

    private void setInLoading() {
        synchronized (this) {
            this.isLoading = true;
        }
    }

    private void resetInLoaded() {
        synchronized (this) {
            this.isLoading = false;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isAuto() {
        return auto;
    }

    /**
     * Chooses the mode: true loads on scroll, false waits for footer taps.
     */
    private boolean auto = true;


    /**
     * Optional; when set, each status setter ends its refresh if one is running.
     */
    private PtrClassicFrameLayout ptrframe;

    public PtrClassicFrameLayout getPtrframe() {
        return ptrframe;
    }

    public void setPtrframe(PtrClassicFrameLayout ptrframe) {
        this.ptrframe = ptrframe;
    }
}
