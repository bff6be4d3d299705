/*
 * Switches a LinearLayout between its first measured height and a wrap-content height, and records
 * how much taller the expanded state is. expand clears the fixed height and, 500 ms later, reads
 * the new measured height and only then marks the layout expanded. collapse puts back the saved
 * height. getHeightDelta returns expanded minus original height: a 120 px layout that grows to 300
 * px gives 180.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandableLayoutHelper {
    ViewGroup view;
    int originalHeight = 0;
    int measuredHeight = 0;
    boolean expanded = false;

    public ExpandableLayoutHelper(LinearLayout view) {
        this.view = view;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (expanded)
            return;

        // 获取原高度
        if (originalHeight == 0)
            originalHeight = view.getMeasuredHeight();

        if (view instanceof LinearLayout) {
            ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);
            view .requestLayout();
            // Read the expanded height once layout has settled
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Holds the same lock as getHeightDelta, so a reader never sees a new
                    // measuredHeight paired with a stale expanded flag.
                    synchronized (ExpandableLayoutHelper.this) {
                        measuredHeight = view.getMeasuredHeight();
                        expanded = true;
                    }
                }
            }, 500);
        }
    }

    public void collapse() {
        if (!expanded)
            return;

        if (view instanceof LinearLayout) {
            ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, originalHeight);
            view.setLayoutParams(param);
            view.requestLayout();
        }
        expanded = false;
    }

    public int getHeightDelta() {
        synchronized (this) {
            // Before the first delayed read, measuredHeight is 0, so once originalHeight is set
            // the result is negative.
            return measuredHeight - originalHeight;
        }
    }
}
