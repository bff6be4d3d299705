// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// a line chart: each data set a line, optionally filled and with circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.FillFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FillFormatter mFillFormatter;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFillFormatter(FillFormatter formatter) {
        mFillFormatter = formatter;
    }

    /** Without a formatter, the fill reaches the bottom of the chart, or zero when the range spans it. */
    private float fillPosition(LineDataSet set) {
        if (mFillFormatter != null) {
            return mFillFormatter.getFillLinePosition(set, mData, mYChartMax, mYChartMin);
        }
        return mYChartMin < 0 && mYChartMax > 0 ? 0f : mYChartMin;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            ArrayList<Entry> entries = set.getYVals();
            int shown = (int) Math.ceil(entries.size() * mPhaseX);
            if (shown == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < shown; i++) {
                Entry entry = entries.get(i);
                float x = xPx(entry.getXIndex());
                float y = yPx(mYChartMin + (entry.getVal() - mYChartMin) * mPhaseY);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float bottom = yPx(fillPosition(set));
                fill.lineTo(xPx(entries.get(shown - 1).getXIndex()), bottom);
                fill.lineTo(xPx(entries.get(0).getXIndex()), bottom);
                fill.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getFillColor());
                mLinePaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mLinePaint);
                mLinePaint.setAlpha(255);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(line, mLinePaint);
            if (set.isDrawCirclesEnabled() && set.getCircleSize() > 0) {
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getCircleColor());
                for (int i = 0; i < shown; i++) {
                    canvas.drawCircle(xPx(entries.get(i).getXIndex()), yPx(entries.get(i).getVal()),
                            Utils.convertDpToPixel(set.getCircleSize()) / 2, mLinePaint);
                }
            }
            if (s == mHighlightSet && mHighlightEntry < entries.size()) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setStrokeWidth(1f);
                mLinePaint.setColor(set.getHighLightColor());
                float x = xPx(entries.get(mHighlightEntry).getXIndex());
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mLinePaint);
            }
        }
    }
}
