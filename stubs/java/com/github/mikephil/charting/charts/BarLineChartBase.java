// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// a chart with x and y axes, labels, grid and borders around its content area.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.LabelBase;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    public enum BorderPosition {
        LEFT, RIGHT, TOP, BOTTOM
    }

    protected final XLabels mXLabels = new XLabels();
    protected final YLabels mYLabels = new YLabels();
    protected final RectF mContentRect = new RectF();
    protected final Paint mGridPaint = new Paint();
    protected final Paint mBorderPaint = new Paint();
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BorderPosition[] mBorderPositions = {BorderPosition.BOTTOM};
    private boolean mDrawGridBackground = true;
    private boolean mDrawHorizontalGrid = true;
    private boolean mDrawVerticalGrid = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mStartAtZero = true;
    private boolean mFixedYValues;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(2f);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public void setBorderPositions(BorderPosition[] positions) {
        mBorderPositions = positions;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setGridColor(int color) {
        mGridPaint.setColor(color);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawHorizontalGrid(boolean enabled) {
        mDrawHorizontalGrid = enabled;
    }

    public void setDrawVerticalGrid(boolean enabled) {
        mDrawVerticalGrid = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Whether the automatic y range always reaches zero. */
    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
        calcMinMax();
    }

    /**
     * Fixes the y range; data set later keeps it.
     */
    public void setYRange(float minY, float maxY, boolean invalidate) {
        mFixedYValues = true;
        mYChartMin = minY;
        mYChartMax = maxY;
        if (invalidate) {
            invalidate();
        }
    }

    public XLabels getXLabels() {
        return mXLabels;
    }

    public YLabels getYLabels() {
        return mYLabels;
    }

    @Override
    protected void calcMinMax() {
        if (mFixedYValues || mData == null || mData.getYValCount() == 0) {
            return;
        }
        float min = mData.getYMin();
        float max = mData.getYMax();
        if (mStartAtZero) {
            min = Math.min(0f, min);
            max = Math.max(0f, max);
        }
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        mYChartMin = min;
        mYChartMax = max;
    }

    /** The x position of an x index inside the content area. */
    protected float xPx(float xIndex) {
        int count = Math.max(1, mData.getXValCount() - 1);
        return mContentRect.left + mContentRect.width() * xIndex / count;
    }

    /** The y position of a value inside the content area. */
    protected float yPx(float value) {
        float range = mYChartMax - mYChartMin == 0 ? 1f : mYChartMax - mYChartMin;
        return mContentRect.bottom - mContentRect.height() * (value - mYChartMin) / range;
    }

    private void applyLabelPaint(LabelBase labels) {
        mLabelPaint.setColor(labels.getTextColor());
        mLabelPaint.setTextSize(labels.getTextSize());
        mLabelPaint.setTypeface(labels.getTypeface());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int count = mYLabels.getLabelCount();
        float step = (mYChartMax - mYChartMin) / count;
        applyLabelPaint(mYLabels);
        float labelWidth = 0;
        for (int i = 0; i <= count; i++) {
            labelWidth = Math.max(labelWidth, mLabelPaint.measureText(mYLabels.getFormattedLabel(mYChartMin + step * i)));
        }
        float pad = Utils.convertDpToPixel(8f);
        float xLabelHeight = mXLabels.getTextSize() * 1.5f;
        mContentRect.set(labelWidth + pad * 1.5f, pad + (mXLabels.getPosition() == XLabels.XLabelPosition.BOTTOM ? 0 : xLabelHeight),
                getWidth() - pad, getHeight() - legendHeight() - pad
                        - (mXLabels.getPosition() == XLabels.XLabelPosition.TOP ? 0 : xLabelHeight));
        if (mDrawGridBackground) {
            canvas.drawRect(mContentRect, mGridBackgroundPaint);
        }
        mLabelPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= count; i++) {
            float value = mYChartMin + step * i;
            float y = yPx(value);
            if (mDrawHorizontalGrid) {
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mGridPaint);
            }
            canvas.drawText(mYLabels.getFormattedLabel(value), mContentRect.left - pad / 2, y + mLabelPaint.getTextSize() / 3, mLabelPaint);
        }
        applyLabelPaint(mXLabels);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        ArrayList<String> xVals = mData.getXVals();
        for (int i = 0; i < xVals.size(); i += mXLabels.getxNumberInterval()) {
            float x = xPx(i);
            if (mDrawVerticalGrid) {
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mGridPaint);
            }
            String label = xVals.get(i);
            if (mXLabels.isAvoidFirstLastClippingEnabled()) {
                float half = mLabelPaint.measureText(label) / 2;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            if (mXLabels.getPosition() != XLabels.XLabelPosition.BOTTOM) {
                canvas.drawText(label, x, mContentRect.top - mLabelPaint.getTextSize() / 2, mLabelPaint);
            }
            if (mXLabels.getPosition() != XLabels.XLabelPosition.TOP) {
                canvas.drawText(label, x, mContentRect.bottom + mLabelPaint.getTextSize() * 1.2f, mLabelPaint);
            }
        }
        for (BorderPosition border : mBorderPositions) {
            switch (border) {
                case LEFT:
                    canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mBorderPaint);
                    break;
                case RIGHT:
                    canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mBorderPaint);
                    break;
                case TOP:
                    canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mBorderPaint);
                    break;
                default:
                    canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mBorderPaint);
                    break;
            }
        }
        canvas.save();
        canvas.clipRect(mContentRect.left, 0, mContentRect.right, getHeight());
        drawData(canvas);
        canvas.restore();
        if (mDrawYValues) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                for (Entry entry : set.getYVals()) {
                    canvas.drawText(getValueFormatter().getFormattedValue(entry.getVal()), xPx(entry.getXIndex()),
                            yPx(entry.getVal()) - mValuePaint.getTextSize() / 2, mValuePaint);
                }
            }
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The entry nearest the touched x, of the data set nearest the touched y. */
    @Override
    protected int[] getEntryAt(float x, float y) {
        if (!mContentRect.contains(x, y) || mData.getXValCount() == 0) {
            return null;
        }
        int count = Math.max(1, mData.getXValCount() - 1);
        int xIndex = Math.round((x - mContentRect.left) / mContentRect.width() * count);
        int[] best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ArrayList<? extends Entry> entries = mData.getDataSets().get(s).getYVals();
            for (int e = 0; e < entries.size(); e++) {
                if (entries.get(e).getXIndex() == xIndex && Math.abs(yPx(entries.get(e).getVal()) - y) < bestDistance) {
                    bestDistance = Math.abs(yPx(entries.get(e).getVal()) - y);
                    best = new int[] {s, e};
                }
            }
        }
        return best;
    }
}
