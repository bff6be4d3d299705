/*
 * Draws a square score gauge into an offscreen bitmap sized from the background drawable, then
 * scales that bitmap to fit the view. Each onDraw clears the bitmap and paints, in order, the
 * background, a 270° arc with a dot at its end, the score, the status text with an optional arrow,
 * and a date with a small clock icon. setProgress stores a target and restarts CircleAnimation,
 * whose frames call onProgressUpdate to clamp the shown score and request a redraw. Paints are
 * shared between these passes, so one pass's settings carry into the next.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FinanceExView_UI2 extends View {

    /**
     * Target score that CircleAnimation reads on each frame. It is not clamped here; only the
     * displayed animProgress is clamped.
     */
    int progress = 0;

    private Bitmap originBitmap;
    private Bitmap pointerBitmap;
    private Bitmap arrowBitmap;
    private Canvas originCanvas;
    private float originCanvasCenter;

    /**
     * Measured in offscreen-bitmap pixels, not view pixels, so the arc shrinks or grows with the
     * final scaling.
     */
    private int arcRadius = 306;

    private CircleAnimation anim;
    /**
     * Score currently shown, kept within 0..animMaxProgress by onProgressUpdate.
     */
    private int animProgress = 0;
    private int animMaxProgress = 100;
    private String textDesc = "开始体检";
    private int maxSweep = 270;
    private int maxProcress = 100;
    private Paint bitmapPaint = null;
    private Paint mArcProgressPaint = null;
    private Paint textPaint = null;

    private int progressTextSize = 180;
    private int descTextSize = 60;

    private String textDesccolor = "#ffffff";

    private Bitmap originCanvasBitmap = null;
    private RectF arcRectf = null;

    private String updateDate = "";
    private boolean drawArrow = true;

    boolean shouldShowAnimationWhenVisible = true;

    public FinanceExView_UI2(Context context) {
        this(context, null);
    }

    public FinanceExView_UI2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initCanvas(context);
        anim = new CircleAnimation(this);
    }

    private void initPaint() {
        mArcProgressPaint = new Paint();
        mArcProgressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mArcProgressPaint.setDither(true);//防抖动
        mArcProgressPaint.setColor(Color.parseColor("#08de84"));
        mArcProgressPaint.setStrokeWidth(7);
        mArcProgressPaint.setStyle(Paint.Style.STROKE);//线条样式
        mArcProgressPaint.setStrokeJoin(Paint.Join.ROUND);//结合处为圆弧
        mArcProgressPaint.setStrokeCap(Paint.Cap.ROUND);//圆头笔


        textPaint = new Paint();
        textPaint.setTextSize(27);
        // Reset from textDesccolor on every draw, so this colour only reaches the arc-end dot
        // before the first drawOriginText.
        textPaint.setColor(Color.parseColor(textDesccolor));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(0);
        textPaint.setTextAlign(Paint.Align.CENTER);


        bitmapPaint = new Paint();
        bitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

    }

    private void initCanvas(Context context) {
        originBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fragment_financeexamination_tubiao_ui2);
        pointerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_pointer);

        arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_arrow);

        int bitmapWidth = originBitmap.getWidth();
        int bitmapHeight = originBitmap.getHeight();

        // Square, width by width, whatever the background's height; the background is drawn from
        // its top-left.
        originCanvasBitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888);
        originCanvas = new Canvas(originCanvasBitmap);
        originCanvas.setDrawFilter(createCanvasDrawFilter());
        // A 600×500 background gives max(300, 250) = 300, so the arc centre sits at (300,300) of a
        // 600×600 bitmap.
        originCanvasCenter = (float) Math.max((bitmapWidth / 2), (bitmapHeight / 2));

        arcRectf = new RectF(originCanvasCenter - arcRadius,
                originCanvasCenter - arcRadius,
                originCanvasCenter + arcRadius,
                originCanvasCenter + arcRadius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = Math.min(measure(widthMeasureSpec), measure(heightMeasureSpec));//保证为正方形
        setMeasuredDimension(d, d);
    }

    /**
     * UNSPECIFIED falls back to 1080; AT_MOST and EXACTLY both take the offered size, so
     * wrap_content fills what the parent allows.
     */
    private int measure(int measureSpec) {
        int result = 0;
        int defaultSize = 1080;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each pass draws over the previous one in the offscreen bitmap, which is only then copied
        // to the real canvas.
        drawOriginBackground();
        drawOriginSweepArc();
        drawOriginText();

        scaleOriginToCanvas(canvas);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, 3000);

    }

    public void setProgress(int progress, int duration) {
        this.progress = progress;
        anim.setDuration(duration);
        // A running count-up is cancelled before restarting, so each call replays from zero with
        // the new target and duration.
        if (anim.hasStarted()) anim.cancel();
        startAnimation(anim);
    }

    final void onProgressUpdate(int value) {
        // For example, a target of 150 produces frame values past 100 that are shown as 100, and a
        // negative target shows 0.
        if (value <= animMaxProgress && value >= 0) {
            animProgress = value;
        } else if (value > animMaxProgress) {
            animProgress = animMaxProgress;
        } else if (value < 0) {
            animProgress = 0;
        }
        // postInvalidate can be requested from any thread, not just the UI thread.
        postInvalidate();


    }


    private void drawOriginBackground() {

        // The reused bitmap is wiped first; otherwise a longer arc or number from an earlier frame
        // would stay visible when the animation restarts lower.
        originCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        originCanvas.drawBitmap(originBitmap, 0, 0, bitmapPaint);
    }

    private void drawOriginSweepArc() {


        // Sweep grows linearly over 270°, so animProgress 50 gives 135°. Starting at 135° (lower
        // left) and running clockwise, a full arc ends at 45° (lower right).
        float angle = (float) (Integer.valueOf(animProgress).doubleValue() / Integer.valueOf(animMaxProgress).doubleValue() * Integer.valueOf(maxSweep).doubleValue());
        Path path = new Path();
        path.addArc(arcRectf, 135, angle);
        originCanvas.drawPath(path, mArcProgressPaint);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] pos = new float[2];
        float[] tan = new float[2];
        if (pathMeasure.getPosTan(pathMeasure.getLength(), pos, tan)) {
            // Turning the end tangent back by 90° gives the radial angle of the arc's end. At 50
            // the end is straight up with tangent (1,0): atan2 gives 0°, minus 90° gives −90°, so
            // the dot lands 306 px above the centre.
            double angleTan = (Math.atan2((double) tan[1], tan[0]) * 180 / Math.PI - 90) * Math.PI / 180;
            float pointX = (float) (arcRadius * Math.cos(angleTan));
            float pointY = (float) (arcRadius * Math.sin(angleTan));

            // The dot reuses textPaint and takes whatever colour drawOriginText left on it: green
            // from the previous frame, or white on the first draw.
            originCanvas.drawCircle(pointX + originCanvasCenter, pointY + originCanvasCenter, 12, textPaint);
        }

    }

    private void drawOriginPoiter(Canvas canvas) {
        int width = pointerBitmap.getWidth();
        int height = pointerBitmap.getHeight();
        float widthScale = 1.0f * canvas.getWidth() / width;
        float heightScale = 1.0f * canvas.getHeight() / height;
        float scale = Math.min(widthScale, heightScale) / 2.5f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(0, 80);
        float startAngle = -135;
        float angle = (float) (Integer.valueOf(animProgress).doubleValue() / Integer.valueOf(maxProcress).doubleValue() * Integer.valueOf(maxSweep).doubleValue());

        canvas.save();
        canvas.translate(originCanvasCenter, 0);
        canvas.rotate(startAngle + angle - 1, 0, originCanvasCenter);
        canvas.drawBitmap(pointerBitmap, matrix, bitmapPaint);
        canvas.restore();
    }

    private void drawOriginText() {
        float originTextXPostion = originCanvasCenter;
        float originTextYPostion = originCanvasCenter;
        float textBottom = originTextYPostion;
        textPaint.setTextSize(progressTextSize);
        Rect textRect = new Rect();
        // The score number and the description share the status colour chosen in setTextDesc.
        textPaint.setColor(Color.parseColor(textDesccolor));
        // Only the first character of "100" is measured, giving a digit height; adding half of it
        // to the centre centres the number vertically.
        textPaint.getTextBounds("100", 0, 1, textRect);
        originTextYPostion = originTextYPostion + textRect.height() / 2;
        textBottom = originTextYPostion;
        originCanvas.drawText(animProgress + "", originTextXPostion, originTextYPostion, textPaint);


        //分数文本描述
        textPaint.setTextSize(descTextSize);
        textPaint.getTextBounds(textDesc, 0, textDesc.length(), textRect);
        // The description's baseline sits a fixed 160 px below the number's baseline.
        originTextYPostion = textBottom + 160;
        originCanvas.drawText(textDesc, originTextXPostion, originTextYPostion, textPaint);

        // Text is centre-aligned, so half its width reaches its right edge; the arrow sits 20 px
        // past that, with its bottom on the baseline.
        if (drawArrow)
            originCanvas.drawBitmap(arrowBitmap, originTextXPostion + textRect.width() / 2 + 20, originTextYPostion - arrowBitmap.getHeight(), bitmapPaint);


        //绘制时间

        textPaint.setTextSize(45);
        textPaint.setColor(Color.WHITE);
        textPaint.getTextBounds(updateDate, 0, updateDate.length(), textRect);
        // Because the offscreen bitmap is as tall as it is wide, this falls midway between the
        // background's bottom and the bitmap's bottom; for example, 600 and 500 give 550.
        originTextYPostion = originCanvas.getHeight() - (originCanvas.getHeight() - originBitmap.getHeight()) / 2;
        // Shifted right by the text height to leave room for the icon drawn to the date's left.
        originTextXPostion = originCanvasCenter + textRect.height();

        originCanvas.drawText(updateDate, originTextXPostion, originTextYPostion, textPaint);
        // A copy of the current white textPaint, so the icon's fill and stroke settings don't leak
        // into later text.
        Paint p = new Paint(textPaint);
        p.setStyle(Paint.Style.FILL);

        //绘制时间Icon
        int cicleRadius = textRect.height() / 2;
        // The icon centre sits 32 px left of the centred date's left edge, raised half the text
        // height above the baseline.
        originTextXPostion = originTextXPostion - textRect.width() / 2 - 32;
        originTextYPostion = originTextYPostion - cicleRadius;

        originCanvas.drawCircle(originTextXPostion, originTextYPostion, cicleRadius, p);
        int lineStrokeWidth = 3;
        float calendarWidth =     cicleRadius * 0.6f;
        // This leaves textPaint green, the colour the next frame's arc-end dot uses.
        textPaint.setColor(Color.parseColor("#08de84"));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(calendarWidth / lineStrokeWidth);
        p.setColor(Color.parseColor("#3F6DC7"));
        Path path = new Path();
        // Draws an L from above the centre down to it and then right, like clock hands. Each arm
        // is 0.6 of the radius, and the stroke is a third of an arm.
        path.moveTo(originTextXPostion - 1, originTextYPostion + 1 - calendarWidth);
        path.lineTo(originTextXPostion - 1, originTextYPostion + 1);
        path.lineTo(originTextXPostion - 1 + calendarWidth, originTextYPostion + 1);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        originCanvas.drawPath(path, p);

    }


    private void scaleOriginToCanvas(Canvas canvas) {
        int viewHeight = canvas.getHeight();
        int viewWidth = canvas.getWidth();
        int originHeight = originCanvasBitmap.getHeight();
        int originWidth = originCanvasBitmap.getWidth();
        double widthPre = (Integer.valueOf(viewWidth).doubleValue()) / (Integer.valueOf(originWidth).doubleValue());
        double heightPre = (Integer.valueOf(viewHeight).doubleValue()) / (Integer.valueOf(originHeight).doubleValue());

        // Uniform scale by the smaller ratio so the whole square bitmap fits, drawn from the
        // top-left; for example, a 540 px view over a 1080 px bitmap gives 0.5.
        double minPre = Math.min(widthPre, heightPre);

        Log.e("FinanceResultSketchCirc", "minPre:" + minPre);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(Double.valueOf(minPre).floatValue(), Double.valueOf(minPre).floatValue());
        canvas.setDrawFilter(createCanvasDrawFilter());
        canvas.drawBitmap(originCanvasBitmap, scaleMatrix, bitmapPaint);
    }


    public void setTextDesc(String textDesc) {
        // Null or empty restores the default label.
        if (TextUtils.isEmpty(textDesc)) textDesc = "开始体检";
        this.textDesc = textDesc;
        // Each of the four status labels gets its own colour, and any other text gets light grey.
        // Nothing is invalidated here, so the change shows on the next draw.
        switch (this.textDesc) {
            case "不健康":
                this.textDesccolor = "#ee2315";


                break;
            case "亚健康":
                this.textDesccolor = "#ff8a00";
                break;
            case "健康":
                this.textDesccolor = "#ffd800";
                break;
            case "非常健康":
                this.textDesccolor = "#8aff00";
                break;
            default:
                this.textDesccolor = "#f2f3f5";
                break;
        }
    }

    public void setUpdateDate(String updateDate) {
        if (TextUtils.isEmpty(updateDate)) {
            // With no date given, today is formatted as yyyy-MM-dd in the device's default time
            // zone.
            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");

            updateDate = myFmt2.format(new Date());
        }
        this.updateDate = updateDate;
    }

    public void setDrawArrow(boolean drawArrow) {
        this.drawArrow = drawArrow;
    }

    private DrawFilter createCanvasDrawFilter() {
        // Clears no flags and adds anti-aliasing and bitmap filtering to every draw through the
        // canvas, which smooths the downscaled image.
        return new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Call this as the ScrollView moves. The count-up replays once each time any part of the view
     * becomes visible, and re-arms only after the view is fully scrolled out.
     */
    public void isShowToUser(ScrollView scrollView) {
        if (scrollView == null) return;
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        if (getLocalVisibleRect(scrollBounds)) {
            if (shouldShowAnimationWhenVisible) {
                setProgress(progress);
                shouldShowAnimationWhenVisible = false;
            }
        } else {
            shouldShowAnimationWhenVisible = true;
        }
    }

}
