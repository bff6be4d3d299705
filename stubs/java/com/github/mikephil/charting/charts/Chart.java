// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// the base chart view: holds the data, draws it plainly on a Canvas, animates and reports touched values.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    /** setPaint: the paint of a pie chart's centre text. */
    public static final int PAINT_CENTER_TEXT = 14;

    protected T mData;
    protected float mYChartMin;
    protected float mYChartMax;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected boolean mTouchEnabled = true;
    protected boolean mDrawYValues = true;
    protected boolean mDrawLegend = true;
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawMarkerViews = true;
    protected int mHighlightSet = -1;
    protected int mHighlightEntry = -1;
    protected final Legend mLegend = new Legend();
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private ValueFormatter mValueFormatter;
    private OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mDescPaint.setColor(Color.BLACK);
        mDescPaint.setTextSize(Utils.convertDpToPixel(9f));
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mLegendPaint.setColor(Color.BLACK);
        mLegendPaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    public void setData(T data) {
        mData = data;
        mHighlightSet = -1;
        calcMinMax();
        prepareLegend();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlightSet = -1;
        invalidate();
    }

    protected void calcMinMax() {
        if (mData != null && mData.getYValCount() > 0) {
            mYChartMin = mData.getYMin();
            mYChartMax = mData.getYMax();
        }
    }

    public float getYChartMin() {
        return mYChartMin;
    }

    public float getYChartMax() {
        return mYChartMax;
    }

    /** The share of the value in the sum of all values, in percent. */
    public float getPercentOfTotal(float val) {
        return val / mData.getYValueSum() * 100f;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public void setDescriptionTextSize(float size) {
        mDescPaint.setTextSize(Utils.convertDpToPixel(size));
    }

    public void setDescriptionTypeface(Typeface typeface) {
        mDescPaint.setTypeface(typeface);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    public void setDrawLegend(boolean enabled) {
        mDrawLegend = enabled;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setValueTypeface(Typeface typeface) {
        mValuePaint.setTypeface(typeface);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Without a formatter set, values show with one decimal. */
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("###,###,###,##0.0");

                @Override
                public String getFormattedValue(float value) {
                    return format.format(value);
                }
            };
        }
        return mValueFormatter;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Fills the legend: one colour and label a data set (its label).
     */
    public void prepareLegend() {
        if (mData == null) {
            return;
        }
        ArrayList<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        int[] colors = new int[sets.size()];
        String[] labels = new String[sets.size()];
        for (int i = 0; i < sets.size(); i++) {
            colors[i] = sets.get(i).getColor();
            labels[i] = sets.get(i).getLabel();
        }
        mLegend.apply(new Legend(colors, labels));
    }

    /**
     * Uses the given paint for one part of the chart; only PAINT_CENTER_TEXT (pie charts) is known.
     */
    public void setPaint(Paint paint, int which) {
    }

    public void animateX(int durationMillis) {
        animate(true, false, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(true, false, durationMillisX);
        animate(false, true, durationMillisY);
    }

    private void animate(final boolean x, boolean y, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) {
                    mPhaseX = (Float) animation.getAnimatedValue();
                } else {
                    mPhaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getYValCount() == 0) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        drawChart(canvas);
        if (mDrawLegend && mLegend.getPosition() != Legend.LegendPosition.NONE) {
            drawLegend(canvas);
        }
        canvas.drawText(mDescription, getWidth() - Utils.convertDpToPixel(10f),
                getHeight() - Utils.convertDpToPixel(4f), mDescPaint);
    }

    /** The room the legend takes at the bottom, or 0 when it is not drawn. */
    protected float legendHeight() {
        return mDrawLegend && mLegend.getPosition() != Legend.LegendPosition.NONE
                ? mLegendPaint.getTextSize() * 2 : 0;
    }

    private void drawLegend(Canvas canvas) {
        float size = mLegendPaint.getTextSize();
        float x = Utils.convertDpToPixel(5f);
        float y = getHeight() - size / 2;
        int[] colors = mLegend.getColors();
        String[] labels = mLegend.getLegendLabels();
        Paint swatch = new Paint();
        for (int i = 0; i < colors.length; i++) {
            swatch.setColor(colors[i]);
            canvas.drawRect(x, y - size, x + size, y, swatch);
            x += size * 1.5f;
            String label = labels[i] == null ? "" : labels[i];
            canvas.drawText(label, x, y, mLegendPaint);
            x += mLegendPaint.measureText(label) + size;
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /**
     * The data set and entry index under a touch point, or null.
     */
    protected abstract int[] getEntryAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int[] hit = getEntryAt(event.getX(), event.getY());
            if (hit == null || (hit[0] == mHighlightSet && hit[1] == mHighlightEntry)) {
                mHighlightSet = -1;
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                if (mHighlightEnabled) {
                    mHighlightSet = hit[0];
                    mHighlightEntry = hit[1];
                }
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(mData.getDataSets().get(hit[0]).getYVals().get(hit[1]), hit[0]);
                }
            }
            invalidate();
        }
        return true;
    }
}
