/*
 * Draws a wide horizontal ruler with one tick for every intervalValueSize up to allowedMaximum and
 * a long labelled tick every tenth, all above a baseline along the bottom edge. init sets resource
 * defaults for sizes and colours, then initAttributeSet lets XML attributes override them and
 * requires the maximum to be a whole number of intervals. onMeasure makes the view as wide as all
 * tick pitches plus one screen width. onDraw starts the first tick half a screen in, so half a
 * screen of empty ruler lies before the first tick and after the last. The accessors only read and
 * write fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.DensityUtil2;

public class UnLineScaleRulerView extends View {
    /**
     * 上下文
     */
    Context context;
    /**
     * 刻度线最大长度
     */
    float maxLength;
    /**
     * 刻度线一般长度
     */
    float generalLength;
    /**
     * 刻度和刻度下面文字的距离，以及刻度顶部距离上边的顶部的间隔
     */
    float textScaleInterval;


    /**
     * 刻度所在的控件高度
     */
    float controlHeight;

    /**
     * 刻度之间的间隔
     */
    int gapWidth;

    /**
     * 刻度间差表示的值
     */
    float intervalValueSize = 1000f;

    /**
     * 允许的最大值
     */
    float allowedMaximum = 500000f;

    /**
     * 刻度的颜色
     */
    int sacleLineColor;

    /**
     * 刻度的宽
     */
    int sacleLineWidth;

    /**
     * 刻度的画笔宽度
     */
    int linePaintWidth;

    /**
     * 刻度文字的颜色
     */
    int sacleTextColor;
    /**
     * 刻度文字的大小
     */
    float sacleTextSize;
    int cneterLineColor;
    int cneterlinePaintWidth;

    public float dpWidth, dpHeight;

    /**
     * Screen size in px, read once in init. streenWidth sets both the extra measured width and the
     * half-screen offset of tick 0.
     */
    public int streenWidth, streenHeight;


    /**
     * linePaint draws the baseline and ticks, and textPaint starts as a copy of it. Both are built
     * in init, so later changes to colour or text-size fields do not reach them unless a new Paint
     * is set.
     */
    Paint linePaint;
    Paint textPaint;
    Rect measuringTextRect = new Rect(); // 测量文字所占用的矩形区域
    /**
     * 水平刻度和文字之间的垂直间隔
     */
    int hverticalSpacing = 0;


    public UnLineScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * init runs once per constructor in the chain: once for the three-argument form, twice for
     * this one and three times for the one-argument form. init must therefore stay repeatable;
     * each run re-reads resources and attributes and rebuilds both paints.
     */
    public UnLineScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public UnLineScaleRulerView(Context context) {
        this(context, null);
        init(context, null);
    }


    private void init(Context context, AttributeSet attrs) {
        // Without attributes these defaults stand: resource dimensions for the lengths and the
        // height, and raw pixel values for gapWidth 12, linePaintWidth 1 and text size 24. The
        // interval defaults to 1000 and the maximum to 10,000,000.
        this.context = context;
        //最大刻度线高度
        maxLength = getContext().getResources().getDimension(R.dimen.interval_dpsize_36);
        //一般刻度线高度
        generalLength = getContext().getResources().getDimension(R.dimen.interval_dpsize_18);
        //文字和最大刻度任务的间隔,文字底部和其顶部刻度的间隔 //内容要是数值
        textScaleInterval = getContext().getResources().getDimension(R.dimen.interval_dpsize_10);
        //控件高度
        controlHeight = getContext().getResources().getDimension(R.dimen.interval_dpsize_86);
        //刻度线间隔宽度
        gapWidth = 12;
        //设置水平方向刻度值和文字的间隔
        hverticalSpacing = 0;

        //默认刻度差表示的实际值 数值
        intervalValueSize = 1000;
        //默认允许的最大值 数值
        allowedMaximum = 10000000;


        sacleLineColor = getContext().getResources().getColor(R.color.text_cbcbcb);
        linePaintWidth = 1;

        sacleTextColor = getContext().getResources().getColor(R.color.ui2_text_999999);
        sacleTextSize = 24;


        cneterLineColor = 0xffff0000;
        cneterlinePaintWidth = 2;

        //获取手机分辨率宽高信息
        DisplayMetrics dm2 = context.getResources().getDisplayMetrics();
        // Read once here and not refreshed by this class.
        streenWidth = dm2.widthPixels;
        streenHeight = dm2.heightPixels;


        dpWidth = DensityUtil2.px2dp(context, streenWidth);
        dpHeight = DensityUtil2.px2dp(context, streenHeight);


        // Attributes override the defaults above, and the zero guards and divisibility check run
        // after them, so the paints below see the final values.
        initAttributeSet(context, attrs);

        linePaint = new Paint();
        linePaint.setColor(sacleLineColor);
        // During construction sacleLineWidth still holds 0, which Paint draws as a hairline.
        linePaint.setStrokeWidth(sacleLineWidth);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);


        // Copies the line paint's settings, then takes its own colour and a text size in px.
        textPaint = new Paint(linePaint);
        textPaint.setColor(sacleTextColor);
        textPaint.setTextSize(sacleTextSize);

    }

    public void initAttributeSet(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // Each dimension falls back to its resource when the attribute is absent. The
            // exception is textScaleInterval, which falls back to interval_dpsize_18 rather than
            // the interval_dpsize_10 used by init. Dimensions are truncated to int where stored as
            // int.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleRulerScrollView);

            //最大刻度线高度
            maxLength = typedArray.getDimension(R.styleable.ScaleRulerScrollView_maxLength, getContext().getResources().getDimension(R.dimen.interval_dpsize_36));
            //一般刻度线高度
            generalLength = typedArray.getDimension(R.styleable.ScaleRulerScrollView_generalLength, getContext().getResources().getDimension(R.dimen.interval_dpsize_18));
            //文字和最大刻度任务的间隔,文字底部和其顶部刻度的间隔 //内容要是数值
            textScaleInterval = typedArray.getDimension(R.styleable.ScaleRulerScrollView_textScaleInterval, getContext().getResources().getDimension(R.dimen.interval_dpsize_18));
            //控件高度
            controlHeight = typedArray.getDimension(R.styleable.ScaleRulerScrollView_controlHeight, getContext().getResources().getDimension(R.dimen.interval_dpsize_86));
            //刻度线间隔宽度
            gapWidth = Float.valueOf(typedArray.getDimension(R.styleable.ScaleRulerScrollView_sacleGapWidth, getContext().getResources().getDimension(R.dimen.interval_dpsize_12))).intValue();
            //设置水平方向刻度值和文字的间隔
            hverticalSpacing = Float.valueOf(typedArray.getDimension(R.styleable.ScaleRulerScrollView_hverticalSpacing, 0)).intValue();

            //刻度差表示的实际值 数值
            intervalValueSize = typedArray.getInteger(R.styleable.ScaleRulerScrollView_intervalValueSize, 1000);
            //允许的最大值 数值
            allowedMaximum = typedArray.getInteger(R.styleable.ScaleRulerScrollView_allowedMaximum, 10000000);

            // Colour attributes fall back to opaque red (0xffff0000), not to the resource colours
            // set by init.
            sacleLineColor = typedArray.getColor(R.styleable.ScaleRulerScrollView_sacleLineColor, 0xffff0000);

            linePaintWidth = Float.valueOf(typedArray.getDimension(R.styleable.ScaleRulerScrollView_linePaintWidth , getContext().getResources().getDimension(R.dimen.interval_dpsize_1))).intValue();

            sacleTextColor = typedArray.getColor(R.styleable.ScaleRulerScrollView_sacleTextColor, 0xffff0000);

            // Without the attribute the text size is 24 px, matching init.
            sacleTextSize = typedArray.getDimension(R.styleable.ScaleRulerScrollView_sacleTextSize, 24);

            cneterLineColor = typedArray.getColor(R.styleable.ScaleRulerScrollView_cneterLineColor, 0xffff0000);

            cneterlinePaintWidth = Float.valueOf(typedArray.getDimension(R.styleable.ScaleRulerScrollView_cneterlinePaintWidth, getContext().getResources().getDimension(R.dimen.interval_dpsize_2))).intValue();

            // No attribute may be read from typedArray after this.
            typedArray.recycle();
        }

        // Runs whether or not attributes were given: a zero gap or width becomes 1 px, so the tick
        // pitch stays positive. Negative values pass unchanged.
        if (gapWidth == 0) gapWidth = 1;
        if (linePaintWidth == 0) linePaintWidth = 1;
        if (cneterlinePaintWidth == 0) cneterlinePaintWidth = 1;

        // This is a float remainder test: 10,000,000 % 1000 is 0 and passes, while a maximum of
        // 10,500 with interval 1000 leaves 500 and throws. An interval of 0 gives NaN, which also
        // throws. IllegalAccessError is an Error, not an Exception.
        if (allowedMaximum % intervalValueSize != 0) {
            throw new IllegalAccessError("允许的最大刻度必须为间隔值得整数倍！");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Both specs are ignored: the height is controlHeight truncated, and the width comes from
        // the tick count and pitch.
        int height = Float.valueOf(controlHeight).intValue();
        //宽度=允许的最大刻度数值*刻度间隔的宽度
        int width = Float.valueOf(
                (allowedMaximum / intervalValueSize)//允许的最大刻度数
                        * gapWidth//刻度间隔宽度
                        + (allowedMaximum / intervalValueSize)//允许的最大刻度数
                        * linePaintWidth+//刻度宽度
                        streenWidth)//分辨率宽度
                .intValue();
        // A maximum of 10,000,000 with interval 1000 gives 10,000 intervals. With gapWidth 12,
        // linePaintWidth 1 and a 1080 px screen, the width is 10,000 × 13 + 1080 = 131,080 px.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Default View touch handling; this class keeps no scroll or value state of its own.
        return super.onTouchEvent(event);
    }

    /**
     * 绘制时应该是从原点开始
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float widthPixels = Integer.valueOf(canvas.getWidth()).floatValue();
        float heightPixels = Integer.valueOf(canvas.getHeight()).floatValue();
        //绘制底部的横线
        canvas.drawLine(0, heightPixels - linePaintWidth, streenWidth, heightPixels - linePaintWidth, linePaint);
        // The baseline is drawn in two overlapping segments, from 0 to the screen width and from
        // the screen width minus 100 to the full width. Together they span the view,
        // linePaintWidth above the bottom edge.
        canvas.drawLine(streenWidth-100, heightPixels - linePaintWidth, widthPixels, heightPixels - linePaintWidth, linePaint);



        // Integer halving happens before the float conversion, so a 1081 px screen gives 540. Tick
        // 0 is drawn at this x.
        float fw = streenWidth / 2;//半个屏幕宽度

        //允许的最大值和单位间的间隔
        int cosumeSize = Float.valueOf(allowedMaximum / intervalValueSize).intValue();

        // The loop is inclusive, so N intervals give N + 1 ticks from 0 to allowedMaximum; 10,000
        // intervals draw 10,001 ticks on every draw.
        for (int i = 0; i <= cosumeSize; i++) {
            //绘制刻度
            float start = fw + (gapWidth + linePaintWidth) * i;
            float drawingInterval = 0f;
            // Every tenth tick, starting with tick 0, is maxLength long and labelled with i ×
            // intervalValueSize; the others are generalLength long. All of them rise from the
            // baseline, with hverticalSpacing added to their height.
            if (i % 10 == 0) {
                //间隔确定起点和绘制的起点之间的偏移值
                drawingInterval = heightPixels - linePaintWidth - maxLength - hverticalSpacing;
                //绘制刻度线
                canvas.drawLine(start, heightPixels - linePaintWidth, start, drawingInterval, linePaint);

                float sumValue = i * intervalValueSize;

                int intvalue = Float.valueOf(sumValue).intValue();
                //绘制刻度值
                String sacleText = "" + intvalue;
                // Values above 1,000,000 are shown in units of 10,000 with 万, truncated. Tick 1010
                // at interval 1000 is 1,010,000 and prints 101万, while exactly 1,000,000 still
                // prints in full.
                if (intvalue > 1000000) {
                    sacleText = Float.valueOf((i*intervalValueSize) / 10000).intValue() + "万";
                }

                measuringTextRect.setEmpty();
                float textLrngth = textPaint.measureText(sacleText);//刻度文字的长度

                textPaint.getTextBounds(sacleText, 0, sacleText.length(), measuringTextRect);
                //通过调整刻度值和文字的间隔控制
                float textnitvalfloat = textLrngth/2;
                // Shifting left by half the measured text width centres the label on the tick, and
                // the label's baseline sits textScaleInterval above the tick's top end.
                canvas.drawText(sacleText, start-textnitvalfloat, drawingInterval - textScaleInterval, textPaint);
                //绘制刻度值end
            } else {
                //间隔确定起点和绘制的起点之间的偏移值
                drawingInterval = heightPixels - linePaintWidth - generalLength-hverticalSpacing;
                //绘制刻度线
                canvas.drawLine(start, heightPixels - linePaintWidth, start, drawingInterval, linePaint);
            }
            //绘制刻度 end
        }


    }

    /**
     * None of the accessors invalidates or requests layout, so a change shows only at the next
     * measure or draw started elsewhere. The setters also skip the zero guards and divisibility
     * check of initAttributeSet.
     */
    public float getDpWidth() {
        return dpWidth;
    }

    public void setDpWidth(float dpWidth) {
        this.dpWidth = dpWidth;
    }

    public float getDpHeight() {
        return dpHeight;
    }

    public void setDpHeight(float dpHeight) {
        this.dpHeight = dpHeight;
    }

    public int getStreenWidth() {
        return streenWidth;
    }

    /**
     * Moves tick 0 and changes the extra measured width from the next measure and draw on.
     */
    public void setStreenWidth(int streenWidth) {
        this.streenWidth = streenWidth;
    }

    public int getStreenHeight() {
        return streenHeight;
    }

    public void setStreenHeight(int streenHeight) {
        this.streenHeight = streenHeight;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    /**
     * onDraw uses the given Paint as is for the baseline and ticks.
     */
    public void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }

    public Rect getMeasuringTextRect() {
        return measuringTextRect;
    }

    public void setMeasuringTextRect(Rect measuringTextRect) {
        this.measuringTextRect = measuringTextRect;
    }

    public int getLinePaintWidth() {
        return linePaintWidth;
    }

    /**
     * onMeasure and onDraw read this value directly as part of the tick pitch and the baseline
     * offset; the paint's stroke width does not depend on it.
     */
    public void setLinePaintWidth(int linePaintWidth) {
        this.linePaintWidth = linePaintWidth;
    }

    public float getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(float maxLength) {
        this.maxLength = maxLength;
    }

    public float getGeneralLength() {
        return generalLength;
    }

    public void setGeneralLength(float generalLength) {
        this.generalLength = generalLength;
    }

    public float getTextScaleInterval() {
        return textScaleInterval;
    }

    public void setTextScaleInterval(float textScaleInterval) {
        this.textScaleInterval = textScaleInterval;
    }

    public float getControlHeight() {
        return controlHeight;
    }

    public void setControlHeight(float controlHeight) {
        this.controlHeight = controlHeight;
    }

    public int getGapWidth() {
        return gapWidth;
    }

    public void setGapWidth(int gapWidth) {
        this.gapWidth = gapWidth;
    }

    public float getIntervalValueSize() {
        return intervalValueSize;
    }

    /**
     * This setter does no check, so callers must keep allowedMaximum a whole multiple of a
     * non-zero interval themselves.
     */
    public void setIntervalValueSize(float intervalValueSize) {
        this.intervalValueSize = intervalValueSize;
    }

    public float getAllowedMaximum() {
        return allowedMaximum;
    }

    public void setAllowedMaximum(float allowedMaximum) {
        this.allowedMaximum = allowedMaximum;
    }

    public int getSacleLineColor() {
        return sacleLineColor;
    }

    /**
     * sacleLineColor feeds only the linePaint built in init, so setting it later leaves the drawn
     * colour unchanged unless a new Paint is set.
     */
    public void setSacleLineColor(int sacleLineColor) {
        this.sacleLineColor = sacleLineColor;
    }

    public int getSacleLineWidth() {
        return sacleLineWidth;
    }

    public void setSacleLineWidth(int sacleLineWidth) {
        this.sacleLineWidth = sacleLineWidth;
    }

    public int getSacleTextColor() {
        return sacleTextColor;
    }

    public void setSacleTextColor(int sacleTextColor) {
        this.sacleTextColor = sacleTextColor;
    }

    public float getSacleTextSize() {
        return sacleTextSize;
    }

    public void setSacleTextSize(float sacleTextSize) {
        this.sacleTextSize = sacleTextSize;
    }

    public int getCneterLineColor() {
        return cneterLineColor;
    }

    public void setCneterLineColor(int cneterLineColor) {
        this.cneterLineColor = cneterLineColor;
    }

    public int getCneterlinePaintWidth() {
        return cneterlinePaintWidth;
    }

    public void setCneterlinePaintWidth(int cneterlinePaintWidth) {
        this.cneterlinePaintWidth = cneterlinePaintWidth;
    }
}
