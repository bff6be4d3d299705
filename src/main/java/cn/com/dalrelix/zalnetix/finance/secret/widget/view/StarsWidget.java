/*
 * A five-star rating view: it draws a plain star strip with a highlight strip over it, clipped
 * from the left, and touches set how much of the highlight shows. The constructors load both
 * images at full level. onMeasure scales the strip to the available height and gives both clip
 * wrappers the same bounds. onDraw paints them in that order, and onTouchEvent snaps the highlight
 * level up to whole fifths, which getStars turns back into a star count.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;

public class StarsWidget extends View {
    /**
     * ClipDrawable levels run from 0 to 10000, and at 10000 the image is not clipped at all.
     */
    private int maxLevel = 10000;
    private float maxStars = 5f;
    private Drawable mDrawableNormal;
    private ClipDrawable starsNormal;
    private ClipDrawable starsHighlight;

    public StarsWidget(Context context) {
        super(context);
        mDrawableNormal = getResources().getDrawable(R.drawable.icon_stars_normal);
        starsNormal = new ClipDrawable(mDrawableNormal, Gravity.START, ClipDrawable.HORIZONTAL);
        starsNormal.setLevel(maxLevel);

        Drawable tempDrawableHigh = getResources().getDrawable(R.drawable.icon_stars_highlight);
        starsHighlight = new ClipDrawable(tempDrawableHigh, Gravity.START, ClipDrawable.HORIZONTAL);
        // Because the highlight starts at full level, a new view reports five stars until it is
        // touched.
        starsHighlight.setLevel(maxLevel);
    }

    public StarsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDrawableNormal = getResources().getDrawable(R.drawable.icon_stars_normal);
        starsNormal = new ClipDrawable(mDrawableNormal, Gravity.START, ClipDrawable.HORIZONTAL);
        starsNormal.setLevel(maxLevel);

        Drawable tempDrawableHigh = getResources().getDrawable(R.drawable.icon_stars_highlight);
        starsHighlight = new ClipDrawable(tempDrawableHigh, Gravity.START, ClipDrawable.HORIZONTAL);
        starsHighlight.setLevel(maxLevel);
    }

    public StarsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawableNormal = getResources().getDrawable(R.drawable.icon_stars_normal);
        starsNormal = new ClipDrawable(mDrawableNormal, Gravity.START, ClipDrawable.HORIZONTAL);
        starsNormal.setLevel(maxLevel);

        Drawable tempDrawableHigh = getResources().getDrawable(R.drawable.icon_stars_highlight);
        starsHighlight = new ClipDrawable(tempDrawableHigh, Gravity.START, ClipDrawable.HORIZONTAL);
        starsHighlight.setLevel(maxLevel);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int maxWidth = mDrawableNormal.getIntrinsicWidth();
        int maxHeight = mDrawableNormal.getIntrinsicHeight();

        // Height grows to fill the space inside the vertical padding but never drops below the
        // image's own height, and the width scales by the same ratio, so a 200x40 image in 60 px
        // of space becomes 300x60.
        maxHeight = Math.max(maxHeight, heightSize - getPaddingTop() - getPaddingBottom());
        maxWidth = (maxWidth * maxHeight) / mDrawableNormal.getIntrinsicHeight();

        mDrawableNormal.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + maxWidth, maxHeight + getPaddingTop());

        starsNormal.setBounds(mDrawableNormal.getBounds());
        starsHighlight.setBounds(mDrawableNormal.getBounds());

        // Height comes straight from the spec size whatever its mode, while width is the scaled
        // strip plus horizontal padding.
        setMeasuredDimension(maxWidth + getPaddingLeft() + getPaddingRight(), heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        starsNormal.draw(canvas);
        // The highlight is drawn second so its visible left part covers the plain strip.
        starsHighlight.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over a horizontal drag, so each move and the final
        // release keep updating the rating.
        getParent().requestDisallowInterceptTouchEvent(true);

        float tX = event.getX() - getPaddingLeft();
        // A touch past the strip's right edge gives the full five stars.
        if (tX > starsHighlight.getBounds().right) {
            starsHighlight.setLevel(maxLevel);
            invalidate();
            return true;
        }

        // Round the touched level up to the next whole star
        float level = maxLevel * tX / starsHighlight.getBounds().right;
        float mLevel = maxLevel;
        // With bounds.right 300, a tX of 100 gives level 3333, which falls in the under-4000
        // branch and shows two stars. A touch in the left padding gives a negative level and still
        // gets one star, so a touch never sets fewer than one.
        if (level < 0.2f * maxLevel) {
            mLevel = maxLevel * 0.2f;
        } else if (level < 0.4f * maxLevel) {
            mLevel = maxLevel * 0.4f;
        } else if (level < 0.6f * maxLevel) {
            mLevel = maxLevel * 0.6f;
        } else if (level < 0.8f * maxLevel) {
            mLevel = maxLevel * 0.8f;
        } else if (level < maxLevel) {
            mLevel = maxLevel;
        }
        mLevel = mLevel < 0f ? 0f : mLevel;
        mLevel = mLevel > maxLevel ? maxLevel : mLevel;

        starsHighlight.setLevel((int) mLevel);
        invalidate();
        return true;
    }

    public float getStars() {
        // Maps the level back to stars, so level 6000 gives 3.0.
        return maxStars * starsHighlight.getLevel() / maxLevel;
    }
}
