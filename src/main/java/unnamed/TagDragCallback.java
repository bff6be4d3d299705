/*
 * Drives tag dragging in a TagContainerLayout through ViewDragHelper. Drag state changes, capture
 * decisions and the release handling pass through TagContainerLayout's static a and b methods.
 * Positions are clamped to the container's padded box, and on release the child's position and
 * Integer tag are handed back to the container before the helper settles the view and a redraw is
 * requested. The parent is told not to intercept touches from capture until release.
 */
package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagContainerLayout$1;

public class TagDragCallback extends ViewDragHelper.Callback {
    final TagContainerLayout container;

    private TagDragCallback(TagContainerLayout container) {
        this.container = container;
    }

    /**
     * The extra argument is ignored; the call goes straight to the private constructor.
     */
    public TagDragCallback(TagContainerLayout container, TagContainerLayout$1 unused) {
        this(container);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
        TagContainerLayout.a(container, state);
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Keeps ancestors from stealing the touch stream while a tag may be dragged;
        // onViewReleased turns this off again.
        container.requestDisallowInterceptTouchEvent(true);
        return TagContainerLayout.a(container);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        final int leftBound = container.getPaddingLeft();
        final int rightBound = container.getWidth() - child.getWidth() - container.getPaddingRight();
        // With left padding 10, width 500, child width 100 and right padding 10, left is held to
        // 10..390, so -5 becomes 10 and 450 becomes 390.
        return Math.min(Math.max(left, leftBound), rightBound);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        final int topBound = container.getPaddingTop();
        final int bottomBound = container.getHeight() - child.getHeight() - container.getPaddingBottom();
        return Math.min(Math.max(top, topBound), bottomBound);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A positive range is what ViewDragHelper checks before treating a move over a clickable
        // child as a drag.
        return container.getMeasuredWidth() - child.getMeasuredWidth();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return container.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        container.requestDisallowInterceptTouchEvent(false);
        // Current location
        int[] location = TagContainerLayout.a(container, releasedChild);
        // Index for the released position
        int newIndex = TagContainerLayout.a(container, location[0], location[1]);
        // The child's tag must be an Integer, or this cast throws ClassCastException.
        TagContainerLayout.a(container, releasedChild, newIndex, (Integer) releasedChild.getTag());
        // Settles the captured view at the position computed above; invalidate then requests a
        // redraw.
        TagContainerLayout.b(container).settleCapturedViewAt(location[0], location[1]);
        container.invalidate();
    }
}
