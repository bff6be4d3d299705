/*
 * Draws a horizontal selector of five fixed steps, stepGap apart and centered on a full-width
 * baseline. Each step is a ring, or a filled ball with a white tick when selected, above a short
 * vertical line, with its bitmap below the baseline. onMeasure fixes the height and the baseline
 * that onDraw uses. onTouchEvent only records a tap in downX and downY, and the next onDraw
 * applies it: it selects the step whose slot holds downX, clears the pending press and reports
 * that step and its x to the listener. select(type) picks a step from code.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class DrawableStepView extends View {

    private static final String TAG = "DrawableStepView";
    /**
     * Computed in onMeasure, then used by onDraw as the y the canvas is translated to.
     */
    private int baseLineY;
    private int verticalLineHeight = dp2px(6);
    private int lineStrokeWidth = dp2px(1);
    private int ballHeight = dp2px(20);
    private int ballBottomMargin = dp2px(6);
    private Paint mBallPaint, mBallPaint2;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private Paint mTickPaint;
    private Path mTickPath;
    private int stepGap = dp2px(64);
    private List<DrawableStepItem> mStepItems;
    private Matrix mMatrix;
    private int bottomBitmapHeight = dp2px(24);////被选中的底部的图片的高度
    private int tipsTextTopMargin = dp2px(8);//底部图片的上边距
    private OnSelectedChangeListener mOnSelectedChangeListener;
    private DrawableStepItem selectedItem;
    /**
     * X of the pending press; Integer.MIN_VALUE means none. It is set on ACTION_DOWN and cleared
     * by onDraw and ACTION_CANCEL.
     */
    private int downX = Integer.MIN_VALUE, downY;
    private long startPressedTime = 0;
    /**
     * Only while this is true does onDraw clear steps outside the pressed slot; each touch event
     * sets it, and select, ACTION_CANCEL and onSaveInstanceState clear it.
     */
    private boolean fromTouch = false;

    public DrawableStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DrawableStepView(Context context) {
        this(context, null);
    }

    public DrawableStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBallPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTickPath = new Path();
        mMatrix = new Matrix();
        mStepItems = new ArrayList<>();


        // select() matches the second argument, the type code, and each item decodes both of its
        // bitmaps right away.
        mStepItems.add(new DrawableStepItem("101", "PRS", "保守型", R.drawable.icon_investment_type_conservative, R.drawable.icon_investment_type_conservative_selected, false));
        mStepItems.add(new DrawableStepItem("102", "CSV", "稳健型", R.drawable.icon_investment_type_stable, R.drawable.icon_investment_type_stable_selected, false));
        mStepItems.add(new DrawableStepItem("103", "BLC", "平衡型", R.drawable.icon_investment_type_balance, R.drawable.icon_investment_type_balance_selected, false));
        mStepItems.add(new DrawableStepItem("104", "GRW", "进取型", R.drawable.icon_investment_type_enterprising, R.drawable.icon_investment_type_enterprising_selected, false));
        mStepItems.add(new DrawableStepItem("105", "AGS", "激进型", R.drawable.icon_investment_type_radical, R.drawable.icon_investment_type_radical_selected, false));

        mBallPaint.setColor(Color.parseColor("#EAEAEA"));
        mBallPaint.setStyle(Paint.Style.STROKE);
        mBallPaint.setStrokeWidth((float) lineStrokeWidth);
        mBallPaint2.setColor(Color.parseColor("#F5B744"));
        mTickPaint.setStrokeCap(Paint.Cap.ROUND);
        mTickPaint.setColor(Color.WHITE);
        mTickPaint.setStrokeWidth(lineStrokeWidth + 1.2f);
        mTickPaint.setStyle(Paint.Style.STROKE);
        // The tick is defined around the ball center as fractions of the radius: with a 20 px ball
        // the radius is 10, giving points (-5, 0), (-2.5, 4) and (6, -2.5).
        mTickPath.moveTo(-ballHeight / 2 * 0.5f, 0);
        mTickPath.lineTo(-ballHeight / 2 * 0.25f, ballHeight / 2 * 0.4f);
        mTickPath.lineTo(ballHeight / 2 * 0.6f, ballHeight / 2 * -0.25f);


        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setColor(Color.parseColor("#97AAC6"));
        mLinePaint.setStrokeWidth(lineStrokeWidth);


        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setColor(mLinePaint.getColor());
        mTextPaint.setTextSize(bottomBitmapHeight);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // At density 1 with no padding: 20 + 6 + 6 + 1/2 (0 in integer math) puts the baseline at
        // y 32, and the height is 32 + 1.5 + 8 + 24 = 65.5, truncated to 65.
        baseLineY = ballHeight + ballBottomMargin + verticalLineHeight + lineStrokeWidth / 2 + getPaddingTop();
        int mHeight = (int) (baseLineY + lineStrokeWidth * 1.5f + tipsTextTopMargin + bottomBitmapHeight + getPaddingBottom());

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        fromTouch = false;
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rebuilt on each draw; it ends as the last selected step in list order.
        this.selectedItem = null;
        int centerX, size = mStepItems.size();
        // X of the first step, so the row is centered: with width 400 and stepGap 64 it is (400 -
        // 4 * 64) / 2 = 72, placing steps at 72, 136, 200, 264 and 328.
        centerX = (getWidth() - ((size - 1) * stepGap)) / 2;
        canvas.drawLine(0, baseLineY, getWidth(), baseLineY, mLinePaint);
        // From here each step draws relative to its own point on the baseline; the translate at
        // the end of the loop moves on to the next step.
        canvas.translate((float) centerX, (float) this.baseLineY);


        //以中心点为基准绘制
        for (DrawableStepItem item : this.mStepItems) {

            // Negative because the ball sits above the baseline: at density 1 it is -(0 + 6 + 6 +
            // 10) = -22.
            int ballCenterY = -(lineStrokeWidth / 2 + verticalLineHeight + ballBottomMargin + ballHeight / 2);

            // Each step owns the open slot centerX ± stepGap/2; with the numbers above, a press at
            // x 150 falls in (104, 168) and selects the second step. A press outside every slot
            // selects nothing and, since fromTouch is true, clears all steps.
            if (downX > (centerX - stepGap / 2) && downX < (centerX + stepGap / 2)) {
                if (!item.selected) {
                    item.selected = true;
                }
            } else {
                if (fromTouch && item.selected) {
                    item.selected = false;
                }
            }


            if (item.selected) {
                this.selectedItem = item;
                canvas.save();
                canvas.translate(0, ballCenterY);
                canvas.drawCircle(0.0f, 0.0f, (float) (ballHeight / 2), this.mBallPaint2);
                canvas.drawPath(this.mTickPath, this.mTickPaint);
                canvas.restore();
            } else {
                // The radius shrinks by half the stroke width so the stroked ring stays within
                // ballHeight, like the filled ball.
                canvas.drawCircle(0, ballCenterY, ballHeight / 2 - this.mBallPaint.getStrokeWidth() / 2.0f, this.mBallPaint);
            }
            canvas.drawLine(0, 0, 0, -verticalLineHeight, mLinePaint);

            // Centered using the unselected bitmap's width and placed tipsTextTopMargin below the
            // baseline; the selected bitmap is drawn at the same offset.
            mMatrix.setTranslate(-item.bitmap.getWidth() / 2, tipsTextTopMargin);
            canvas.drawBitmap(item.selected ? item.bitmapSelected : item.bitmap, mMatrix, mBallPaint);

            canvas.translate((float) stepGap, 0);
            centerX += stepGap;
        }
        // Resetting downX stops later redraws from applying the touch again. ACTION_MOVE reads
        // Integer.MIN_VALUE as "no pending press".
        downX = Integer.MIN_VALUE;

        // Fires on every draw that ends with a selected step, not only on a change; the x passed
        // is that step's center, e.g. 72 + 2 * 64 = 200 for the third step at width 400.
        if (mOnSelectedChangeListener != null && selectedItem != null) {
            int itemIndex = mStepItems.indexOf(selectedItem);
            mOnSelectedChangeListener.onSelected(selectedItem, (getWidth() - stepGap * (mStepItems.size() - 1)) / 2 + itemIndex * stepGap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        fromTouch = true;
        // The parent may not intercept from the first event, so taps reach this view; each branch
        // below that gives up the gesture allows interception again.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startPressedTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No pending press, so the gesture is left to the parent.
                if (downX == Integer.MIN_VALUE) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.onTouchEvent(event);
                }
                float absDiffX = Math.abs(event.getX() - (float) downX);
                float absDiffY = Math.abs(event.getY() - (float) downY);
                int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Movement within the touch slop stays a tap unless it leans vertical by more than
                // a third of the slop: with a slop of 24, dx 5 and dy 10 hands the gesture back,
                // while dx 10 and dy 5 keeps it.
                if (absDiffX <= (float) scaledTouchSlop && absDiffY <= (float) scaledTouchSlop) {
                    if (absDiffY <= absDiffX || absDiffY <= (float) (scaledTouchSlop / 3)) {
                        return true;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return super.onTouchEvent(event);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.onTouchEvent(event);
                }

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                downX = Integer.MIN_VALUE;
                fromTouch = false;
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "onTouchEvent: Cancel");
                getParent().requestDisallowInterceptTouchEvent(false);
                // Only a press that began inside the view and lasted under 300 ms triggers a
                // redraw, and that redraw is where onDraw applies downX.
                if (downX >= 0 && downX <= this.getWidth() && downY >= 0 && downY <= this.getHeight()) {
                    if (System.currentTimeMillis() - startPressedTime < 300) {
                        invalidate();
                    }
                    break;
                }
                return super.onTouchEvent(event);

            default:
                break;
        }
        return true;
    }

    /**
     * Selects only the step whose type code equals type and clears the rest, so an unknown or null
     * type leaves none selected; clearing fromTouch lets onDraw keep this choice.
     */
    public void select(String type) {
        fromTouch = false;
        for (DrawableStepItem item : mStepItems) {
            item.selected = item.type.equals(type);
        }
        invalidate();
    }

    /**
     * Uses the current display metrics and truncates, so 1.5 px becomes 1.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getContext().getResources().getDisplayMetrics());
    }


    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.mOnSelectedChangeListener = onSelectedChangeListener;
    }

    /**
     * Non-static because it decodes its bitmaps through the enclosing view's resources; onDraw and
     * select read and write selected.
     */
    public class DrawableStepItem {
        public String id;
        public String title;
        public Bitmap bitmap, bitmapSelected;
        public boolean selected;
        public boolean hide;
        public String type;

        public DrawableStepItem(String id, String type, String title, int unselectedResId, int selectedResId, boolean selected) {
            this.id = id;
            this.type = type;
            this.title = title;
            bitmap = BitmapFactory.decodeResource(getResources(), unselectedResId);
            bitmapSelected = BitmapFactory.decodeResource(getResources(), selectedResId);
            this.selected = selected;
        }

    }

    public interface OnSelectedChangeListener {
        void onSelected(DrawableStepItem item, int translationXDistance);
    }
}
