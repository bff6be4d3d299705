/*
 * Draws a row of selectable steps on a horizontal baseline, centred in the view width and spaced
 * stepGap apart: each step is a circle above a short tick, with its label below. Touch handling
 * only records where a tap began and decides whether it is still a tap. The selection itself is
 * toggled later, in onDraw, for the step whose slot contains downX; downX is then reset so further
 * redraws change nothing. Each draw rebuilds selectedItems and hands it to the listener. Six
 * built-in items from init are shown until setStepItems replaces them.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择学历的自定义View.
 */
public class StepView extends View {
    private static final String TAG = "StepView";

    /**
     * Sizes are converted to pixels once, when the view is created. View's constructor has already
     * stored the context, so getContext() works in these field initialisers.
     */
    private int stepGap = dp2px(54);
    private int ballHeight = dp2px(20);
    private int ballBottomMargin = dp2px(6);

    private int lineStrokeWidth = dp2px(1);
    private int verticalLineHeight = dp2px(6);
    private int tipsTextSize = sp2px(13);
    private int tipsTextTopMargin = dp2px(8);

    /**
     * mBallPaint outlines unselected steps and mBallPaint2 fills selected ones.
     */
    private Paint mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBallPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mTickPath = new Path();
    /**
     * Y of the horizontal line in view coordinates, set in onMeasure; onDraw relies on measure
     * having run first.
     */
    private int baseLineY;

    /**
     * 顺序由低到高.
     */
    private List<StepItem> mStepItems = new ArrayList<StepItem>();

    /**
     * Rebuilt on every draw and passed to the listener as this same instance, so its contents
     * change again on the next draw.
     */
    private List<StepItem> selectedItems = new ArrayList<>();

    /**
     * downX holds the x where the current tap began, for onDraw to hit-test; Integer.MIN_VALUE
     * marks that no tap is pending.
     */
    private int downX = Integer.MIN_VALUE, downY;
    private OnSelectedChangeListener mOnSelectedChangeListener;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Default items, of which only the first starts selected.
        StepItem item1 = new StepItem("100", "幼儿园", true);
        mStepItems.add(item1);
        StepItem item2 = new StepItem("101", "小学", false);
        mStepItems.add(item2);
        StepItem item3 = new StepItem("102", "初中", false);
        mStepItems.add(item3);
        StepItem item4 = new StepItem("103", "高中", false);
        mStepItems.add(item4);
        StepItem item5 = new StepItem("104", "大学", false);
        mStepItems.add(item5);
        StepItem item6 = new StepItem("105", "研究生", false);
        mStepItems.add(item6);

        //处理点的样式，包括选择前，选择后.
        mBallPaint.setColor(Color.parseColor("#EAEAEA"));
        mBallPaint.setStyle(Paint.Style.STROKE);
        // The outline is lineStrokeWidth wide; onDraw shrinks this circle's radius by half that
        // width so its outer edge lines up with the filled ball.
        mBallPaint.setStrokeWidth(lineStrokeWidth);

        mBallPaint2.setColor(Color.parseColor("#F5B744"));

        mTickPaint.setStrokeCap(Paint.Cap.ROUND);
        mTickPaint.setColor(Color.WHITE);
        mTickPaint.setStrokeWidth(lineStrokeWidth + 1.2f);
        mTickPaint.setStyle(Paint.Style.STROKE);
        // The tick is built around (0,0) in units of the ball radius, so onDraw can draw it after
        // moving to the ball centre. With ballHeight 20 dp the radius is 10 dp, and the tick runs
        // from (-5,0) down to (-2.5,4) and up to (6,-2.5) in dp.
        int realBallR = ballHeight / 2;
        mTickPath.moveTo(-realBallR * 0.5f, 0f);
        mTickPath.lineTo(-realBallR * 0.25f, realBallR * 0.4f);
        mTickPath.lineTo(realBallR * 0.6f, -realBallR * 0.25f);
        //处理线的样式.
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setColor(Color.parseColor("#97AAC6"));
        mLinePaint.setStrokeWidth(lineStrokeWidth);

        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setColor(mLinePaint.getColor());
        mTextPaint.setTextSize(tipsTextSize);
        // Centre alignment lets onDraw pass x = 0 for each label after translating to its step.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is computed from the fixed sizes and padding, ignoring the height spec; width is
        // the spec's size whatever its mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算出基线.
        baseLineY = ballHeight + ballBottomMargin + verticalLineHeight + lineStrokeWidth / 2
                + getPaddingTop();
        // At density 3, baseLineY is 60 + 18 + 18 + 1 (3/2 truncated) + paddingTop = 97 +
        // paddingTop. Height is 97 + 4.5 + 24 + 39 = 164.5 plus both paddings, truncated to 164
        // plus the paddings.
        int realHeight = (int) (baseLineY + lineStrokeWidth * 1.5f + tipsTextTopMargin + tipsTextSize
                + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), realHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //移除之前的选中item.
        selectedItems.clear();
        int size = mStepItems.size();
        // X of the first step, chosen so the size steps (size-1 gaps) are centred. A 1080 px
        // width, six steps and stepGap 162 px give (1080 - 810) / 2 = 135.
        int realLeft = (getWidth() - (size - 1) * stepGap) / 2;
        //绘制横线.
        canvas.drawLine(0, baseLineY, getWidth(), baseLineY, mLinePaint);
        //移动.
        canvas.translate(realLeft, baseLineY);
        // From here the origin sits on the baseline at the current step, so each item is drawn at
        // x = 0, with negative y above the line.
        for (StepItem item : this.mStepItems) {
            //判断是否被点击了.
            int minInterval = stepGap / 2;
            // Ball centre relative to the baseline, raised by half the stroke, the tick, the
            // margin and the radius; it is negative because y grows downward.
            int ballCy = -(lineStrokeWidth / 2 + verticalLineHeight + ballBottomMargin
                    + ballHeight / 2);
            // A tap flips the step whose slot, half a gap either side of it and with the ends
            // excluded, contains downX; only x is tested. Tapping a selected step therefore
            // deselects it. With steps at 135 and 297 and a gap of 162, a tap at x = 200 lies in
            // (54, 216) and toggles the first step.
            if (downX > realLeft - minInterval && downX < realLeft + minInterval) {
                item.selected = !item.selected;
            }

            // Items are collected in drawing order, so the listener receives them in mStepItems
            // order.
            if (item.selected) {
                selectedItems.add(item);
                //选中的情况下绘制一个实心的.
                canvas.save();
                // Moving the origin to the ball centre lets the origin-based tick path be drawn as
                // is; restore undoes this before the vertical tick and label are drawn at baseline
                // level.
                canvas.translate(0, ballCy);
                canvas.drawCircle(0, 0, ballHeight / 2, mBallPaint2);
                //绘制对号.
                canvas.drawPath(mTickPath, mTickPaint);
                canvas.restore();
            } else {
                //绘制点.
                canvas.drawCircle(0, ballCy, ballHeight / 2 - mBallPaint.getStrokeWidth() / 2, mBallPaint);
            }
            //绘制垂线的
            canvas.drawLine(0, 0, 0, -verticalLineHeight, mLinePaint);
            //绘制文本.
            canvas.drawText(item.tips, 0, tipsTextSize + tipsTextTopMargin, mTextPaint);
            //平移.
            canvas.translate(stepGap, 0);
            // Kept in step with the canvas translation, so the next hit test compares
            // view-coordinate x values.
            realLeft += stepGap;
        }

        //不接受后续的重绘.
        downX = Integer.MIN_VALUE;
        //回调.
        if (mOnSelectedChangeListener != null) {
            // Called on every draw, including redraws not caused by a tap, so the listener can
            // receive the same selection repeatedly.
            mOnSelectedChangeListener.onSelected(selectedItems);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Every event first asks the parent not to intercept, which keeps the gesture here until
        // it stops looking like a tap; the UP, CANCEL and abandon paths release that request.
        getParent().requestDisallowInterceptTouchEvent(true);
        //首先判断点击位置，判断是否是下面对应的能够点击的区域.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //没有点击在上面的指定位置，返回false.
                Log.e(TAG, "onTouchEvent: Cancel");
                getParent().requestDisallowInterceptTouchEvent(false);
                // A down point outside the view, or downX reset to MIN_VALUE by an abandoned move,
                // skips the redraw, so no step toggles. Otherwise invalidate makes onDraw run the
                // hit test. CANCEL takes the same path as UP.
                if (downX < 0 || downX > getWidth() || downY < 0 || downY > getHeight()) {
                    return super.onTouchEvent(event);
                } else {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // downX of Integer.MIN_VALUE marks a tap already abandoned by earlier movement.
                if (downX == Integer.MIN_VALUE) {
                    //点击异常了
                    getParent().requestDisallowInterceptTouchEvent(false);

                    return super.onTouchEvent(event);
                }
                //获取偏移值.
                float detX = Math.abs(event.getX() - downX);
                float detY = Math.abs(event.getY() - downY);
                // Movement beyond the system touch slop on either axis turns the gesture into a
                // drag: the parent may intercept again, and downX is cleared so the later UP
                // toggles nothing.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (detX > touchSlop || detY > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    downX = Integer.MIN_VALUE;
                    return super.onTouchEvent(event);
                }

                // 以纵向为主的滑动交给父控件处理
                if(detY >detX && detY > touchSlop/3){

                    // Reached only while both deltas are within the slop. A mainly vertical move
                    // of more than a third of the slop also gives up; with a slop of 24 px, a move
                    // of dx 3, dy 9 (9 > 8) goes to the parent.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    downX = Integer.MIN_VALUE;
                    return super.onTouchEvent(event);
                }
                break;
        }

        // All other cases consume the event so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Results are truncated, so 6 dp at density 1.5 gives 9 px, and 13 sp at scale 1.5 gives 19 px
     * (19.5 truncated).
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext()
                .getResources().getDisplayMetrics());
    }

    public void setStepItems(List<StepItem> stepItems) {
        //不能置空.
        if (stepItems == null) {
            return;
        }
        // The caller's list is kept as is, so later changes to it show on the next draw. An empty
        // list is accepted and draws only the baseline.
        this.mStepItems = stepItems;
        invalidate();
    }

    public void setStepItems(StepItem[] stepItems) {
        //不能置空.
        if (stepItems == null || stepItems.length <= 0) {
            return;
        }
        // Unlike the list overload, this one ignores empty input and copies the array into a new
        // list.
        this.mStepItems = new ArrayList<>(Arrays.asList(stepItems));
        invalidate();
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        mOnSelectedChangeListener = onSelectedChangeListener;
    }

    /**
     * Receives the view's own selectedItems list, which the next draw clears and refills, so copy
     * it to keep a snapshot.
     */
    public interface OnSelectedChangeListener {
        void onSelected(List<StepItem> selectedItems);
    }

    /**
     * 记录数据.
     */
    public static class StepItem {
        //item 标志.
        public String id;
        //文本.
        public String tips;

        //是否被选中.
        public boolean selected;

        public boolean hide;

        //所能接受的最小值.
        public float min = 0;
        //所能接受的最大值.
        public float max = 100000;

        //自增步长.
        public float limit = 1;

        //单位长度所代表的值.
        public float unitLimit = 1000f;

        //每个item的当前值.
        public float currentValue;

        //单位.
        public String unit = "万";

        //提示单位.
        public String tipsUnit = "元";

        /**
         * Leaves selected and hide false.
         */
        public StepItem(String id, String tips, float min, float max, float limit, float unitLimit,
                        float currentValue, String unit, String tipsUnit) {
            this.id = id;
            this.tips = tips;
            this.min = min;
            this.max = max;
            this.limit = limit;
            this.unitLimit = unitLimit;
            this.currentValue = currentValue;
            this.unit = unit;
            this.tipsUnit = tipsUnit;
        }

        /**
         * Starts unselected.
         */
        public StepItem(String id, String tips) {
            this(id, tips, false);
        }

        public StepItem(String id, String tips, boolean selected) {
            this.id = id;
            this.tips = tips;
            this.selected = selected;
        }
    }
}
