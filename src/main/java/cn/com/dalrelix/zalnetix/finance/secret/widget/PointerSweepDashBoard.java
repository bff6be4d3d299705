/*
 * Draws a half-circle gauge made of an arc across the top half, a colored segment for the normal
 * range, 21 ticks, value labels, and a pointer. The pointer turns from the left end (0) to the
 * right end (maxProgress). setProgress clamps the value and starts
 * PointerSweepDashBoardProgressAnimation, which calls updateProgress on each frame to move
 * animationProgress and redraw. Geometry is built in onSizeChanged, so setUp and setMaxProgress
 * rebuild the range path only once a size exists. isShowToUser, called with an enclosing
 * ScrollView, replays the animation each time the view scrolls back into sight.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.DensityUtil2;

public class PointerSweepDashBoard extends View {

    /**
     * Angles follow Canvas: -180 is the 9 o'clock position, and a 180-degree clockwise sweep
     * passes through 12 to 3 o'clock.
     */
    private int startDegrees = -180;
    private int maxDegrees = 180;

    private float maxProgress = 100;
    /**
     * Target value, clamped to 0..maxProgress; the animation reads it directly on every frame.
     */
    float progress = 0;//选中的数值
    /**
     * The value the pointer currently shows; only updateProgress sets it, so it always holds whole
     * numbers.
     */
    private float animationProgress = 0;
    private float normalMinProgress = 0;//正常区间的最小值
    private float normalMaxProgress = 30;//正常区间的最大值

    private int mWidth, mHeight;

    private int pointerRadius = (int) dp2px(4);//指针大小,最终转换成px
    /**
     * Room below the half circle for the pointer's hub circle, twice its radius.
     */
    private int bottomHeight = pointerRadius * 2;

    private RectF outerArcRect;
    private RectF innerArcRect;
    private Path pointerPath;//指针
    private Rect mBounds;

    private Path rangePath;//正常区间的path

    //最外层背景弧线
    private int outerArcColor = Color.parseColor("#a7cbff");
    private int innerArcColor = Color.parseColor("#fe644b");
    private int normalArcColor = Color.parseColor("#62cf3c");

    private int outerArcWidth = 2;
    private int innerArcWidth = 3;
    private int widthBetweenArc = 10;
    private int calibrationWidth = 1;//刻度宽度
    private int calibrationMinHeight = 2;//刻度高度

    //各种画笔
    private Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画圆弧的画笔
    private Paint mCalibrationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画指针的画笔

    /**
     * One animation instance is reused; setProgress cancels and restarts it.
     */
    private PointerSweepDashBoardProgressAnimation animation = new PointerSweepDashBoardProgressAnimation(this);
    boolean shouldShowAnimationWhenVisible = true;

    public PointerSweepDashBoard(Context context) {
        this(context, null);
    }

    public PointerSweepDashBoard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerSweepDashBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // These sizes are declared in dp and converted to pixels once here, truncated to int.
        outerArcWidth = (int) dp2px(outerArcWidth);
        innerArcWidth = (int) dp2px(innerArcWidth);
        widthBetweenArc = (int) dp2px(widthBetweenArc);
        calibrationWidth = (int) dp2px(calibrationWidth);
        calibrationMinHeight = (int) dp2px(calibrationMinHeight);
        initPaint();
        pointerPath = getPointerPath();
    }

    private void initPaint() {
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(outerArcWidth);
        mArcPaint.setColor(outerArcColor);
        mArcPaint.setDither(true);

        mCalibrationPaint.setStyle(Paint.Style.STROKE);
        mCalibrationPaint.setStrokeCap(Paint.Cap.ROUND);
        mCalibrationPaint.setStrokeWidth(calibrationWidth);
        mCalibrationPaint.setColor(innerArcColor);
        mCalibrationPaint.setDither(true);

        mPointerPaint.setStyle(Paint.Style.FILL);
        mPointerPaint.setStrokeCap(Paint.Cap.ROUND);
        mPointerPaint.setStrokeWidth(calibrationWidth);
        mPointerPaint.setColor(Color.parseColor("#ffab19"));
        mPointerPaint.setDither(true);

        mTextPaint.setTextSize(DensityUtil2.spToPx(getContext(), 12));
        mTextPaint.setColor(getResources().getColor(R.color.main_style_color));
        mTextPaint.setStrokeWidth(calibrationWidth);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setDither(true);

        mBounds = new Rect();
        // The height of "100" in this paint is used to drop each label below its anchor point.
        mTextPaint.getTextBounds("100", 0, 3, mBounds);
    }

    public void setProgress(float progress) {
        setProgress(progress, 3000);
    }

    public void setProgress(float progress, int animationDuration) {
        // Clamps to 0..maxProgress; for example, with a max of 100, a value of 130 becomes 100 and
        // -5 becomes 0.
        progress = ((progress > maxProgress) ? maxProgress : progress);
        this.progress = (progress < 0 ? 0 : progress);

        animation.setDuration(animationDuration);
        if (animation.hasStarted()) {
            animation.cancel();
        }
        startAnimation(animation);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 设置正常范围的最小值和最大值
     */
    public void setUp(float minPro, float maxPro) {
        setUp(minPro, maxPro, 100);
    }

    /**
     * 设置正常范围的最小值和最大值，设定最终的最大值
     */
    public void setUp(float minPro, float maxPro, float finalMaxPro) {
        normalMinProgress = minPro;
        normalMaxProgress = maxPro;
        maxProgress = finalMaxPro;
        // Before the first size change, innerArcRect is null and onSizeChanged builds the path
        // instead.
        if (innerArcRect != null) rangePath = getNormalRangePath();
    }

    public void setMaxProgress(float maxPro) {
        maxProgress = maxPro;
        if (innerArcRect != null) rangePath = getNormalRangePath();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);
        // The smaller side becomes the circle's diameter, and the height is half of it plus
        // bottomHeight; an exact 600 by 800 spec with a 16 px bottomHeight measures 600 by 316.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size / 2 + bottomHeight);
    }

    private int measure(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no constraint, the view asks for 720 px.
                result = 720;
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        // The arc rects span the full circle whose top half fits the view, so the circle's center
        // lies at the bottom of the half circle; with h = 316 and bottomHeight 16, mHeight is 600.
        mHeight = (h - bottomHeight) * 2;

        outerArcRect = new RectF(getPaddingLeft() + outerArcWidth / 2,
                getPaddingTop() + outerArcWidth / 2,
                mWidth - getPaddingRight() - outerArcWidth / 2,
                mHeight - getPaddingBottom() - outerArcWidth / 2);
        // Inset from the view's edge by widthBetweenArc plus half the inner stroke, so the stroke
        // stays inside the rect.
        innerArcRect = new RectF(getPaddingLeft() + widthBetweenArc + +innerArcWidth / 2,
                getPaddingTop() + widthBetweenArc + innerArcWidth / 2,
                mWidth - getPaddingRight() - widthBetweenArc - innerArcWidth / 2,
                mHeight - getPaddingBottom() - widthBetweenArc - innerArcWidth / 2);
        rangePath = getNormalRangePath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画最外层背景弧线
        mArcPaint.setColor(outerArcColor); // 弧线颜色
        mArcPaint.setStrokeWidth(outerArcWidth); // 弧线宽度
        //画内层弧线
        mArcPaint.setColor(innerArcColor); // 弧线颜色
        mArcPaint.setStrokeWidth(innerArcWidth); // 弧线宽度
        // Only the top half of the circle is drawn, from 9 o'clock clockwise to 3 o'clock.
        canvas.drawArc(innerArcRect, startDegrees, maxDegrees, false, mArcPaint);
        //画设定好的正常范围
        mArcPaint.setColor(normalArcColor); // 弧线颜色
        if (rangePath != null) {
            canvas.drawPath(rangePath, mArcPaint);
        }
        //画刻度
        canvas.translate(mWidth / 2, mHeight / 2);
        canvas.save();
        // From here the origin is the circle's center; ticks lie on the negative x axis at the
        // arc's left end, starting just inside the inner arc and pointing toward the center.
        float startX = -innerArcRect.width() / 2 + 0 + innerArcWidth / 2;
        float endX = startX + calibrationMinHeight;
        // 21 ticks 9 degrees apart cover 0 to 180 degrees. A tick takes normalArcColor when its
        // angle falls in the normal range rounded to degrees. With a range of 0 to 30 out of 100,
        // that spans 0 to 54 degrees, so the first seven ticks are colored.
        for (int i = 0; i <= 20; i++) {
            if (i % 2 == 0) {
                endX = startX + calibrationMinHeight * 3 / 2;
            }
            int curValue = i * 9;
            if (curValue >= Math.round(normalMinProgress / maxProgress * maxDegrees) && curValue <= Math.round(normalMaxProgress / maxProgress * maxDegrees)) {
                mCalibrationPaint.setColor(normalArcColor);
            } else {
                mCalibrationPaint.setColor(innerArcColor);
            }
            canvas.drawLine(startX, 0, endX, 0, mCalibrationPaint);
            canvas.rotate(9);
        }
        canvas.restore();

        //画数字
        canvas.save();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Labels start at the top of the arc, which stands for maxProgress / 2, and step a tenth
        // of the range and 18 degrees at a time; only values divisible by a fifth of the range are
        // drawn. With maxProgress 100, this loop draws 60 and 80 to the right of the top.
        int drawNumberProgress = (Float.valueOf(maxProgress / 2)).intValue();
        // Negative y places the anchor above the center, just inside the inner arc and below the
        // ticks.
        float pointY = -(innerArcRect.height() + innerArcWidth) / 2 + calibrationMinHeight + dp2px(7);
        float post = maxProgress / 10;
        for (int i = 0; i < 5; i++) {
            if ((float) drawNumberProgress % (maxProgress / 5) == 0) {
                canvas.drawText(String.valueOf(drawNumberProgress), 0, pointY + mBounds.height(), mTextPaint);
            }
            drawNumberProgress += post;
            canvas.rotate(maxDegrees / 10);
        }
        canvas.restore();
        canvas.save();
        drawNumberProgress = (Float.valueOf(maxProgress / 2)).intValue();
        // Counts down from the middle, rotating before drawing; with maxProgress 100 it draws 40,
        // 20 and 0, with the 0 landing at the left end.
        for (int i = 0; i < 5; i++) {
            drawNumberProgress -= post;
            canvas.rotate(-maxDegrees / 10);
            if ((float) drawNumberProgress % (maxProgress / 5) == 0) {
                canvas.drawText(String.valueOf(drawNumberProgress), 0, pointY + mBounds.height(), mTextPaint);
            }
        }
        canvas.restore();
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        int i = (Float.valueOf(maxProgress)).intValue();
        // The maximum is drawn unrotated at the right end, right-aligned against the arc so it
        // reads horizontally.
        canvas.drawText(String.valueOf(i), -pointY, mBounds.height() / 2 - 2, mTextPaint);

        //画指针
        canvas.save();
        // Maps the shown value to degrees: a value of 25 out of 100 turns the pointer 45 degrees
        // clockwise from the left end.
        float pointerDegree = animationProgress / maxProgress * maxDegrees;
        canvas.rotate(pointerDegree);
        if (pointerPath != null) {
            canvas.drawPath(pointerPath, mPointerPaint);
        }
        canvas.restore();
    }

    /**
     * 指针：尖端朝左的三角形加上轴心处的圆
     */
    @NonNull
    private Path getPointerPath() {
        // The tip lies 9 pointerRadius to the left of the hub, so with no rotation the pointer
        // aims at the gauge's start.
        Path pointerPath = new Path();
        pointerPath.moveTo(pointerRadius * 2, -pointerRadius / 2); //从轴心右侧开始
        pointerPath.rLineTo(-pointerRadius * 4, 0); //向左
        pointerPath.rLineTo(-pointerRadius * 7, pointerRadius / 2); // 画到指针尖端
        pointerPath.rLineTo(pointerRadius * 7, pointerRadius / 2); // 从尖端画回
        pointerPath.rLineTo(pointerRadius * 4, 0); // 回到轴心右侧
        pointerPath.close();
        pointerPath.addCircle(0, 0, pointerRadius, Path.Direction.CCW);
        return pointerPath;
    }

    private float dp2px(float value) { //将dp转为px
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 创建正常范围的圆弧
     *
     */
    @NonNull
    private Path getNormalRangePath() {
        Path rPath = new Path();
        // For a normal range of 20 to 60 out of 100, the arc starts at -144 degrees and sweeps 72.
        rPath.addArc(innerArcRect, startDegrees + normalMinProgress / maxProgress * maxDegrees, (normalMaxProgress - normalMinProgress) / maxProgress * maxDegrees);
        return rPath;
    }

    /**
     * Called from the animation on each frame; the redraw picks up animationProgress in onDraw.
     */
    final void updateProgress(int curProgress) {
        animationProgress = curProgress;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling a touch replays the sweep to the current value; returning
                // true consumes every touch event.
                setProgress(progress);
                break;
            default:
                break;
        }
        return true;
    }

    public void isShowToUser(ScrollView scrollView) {
        if (scrollView == null) return;
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        // getLocalVisibleRect is true when any part of this view is visible; the flag makes the
        // animation play once per entry into view rather than on every scroll callback.
        if (getLocalVisibleRect(scrollBounds)) {//view在scrollView中显示了
            if (shouldShowAnimationWhenVisible) {
                setProgress(progress);
                shouldShowAnimationWhenVisible = false;
            }
        } else {//view在scrollView中没有显示
            shouldShowAnimationWhenVisible = true;
        }
    }
}
