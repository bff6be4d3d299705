// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// a pie chart: one slice an entry, with an optional hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class PieChart extends Chart<PieData> {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();
    private Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCenterText;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private boolean mHoleColorTransparent;
    private boolean mUsePercentValues;
    private boolean mDrawXValues = true;
    private boolean mRotationEnabled = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(size));
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextPaint.setTypeface(typeface);
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setHoleColorTransparent(boolean enabled) {
        mHoleColorTransparent = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawXValues(boolean enabled) {
        mDrawXValues = enabled;
    }

    @Override
    public void setPaint(Paint paint, int which) {
        if (which == PAINT_CENTER_TEXT) {
            mCenterTextPaint = paint;
        }
    }

    /** One colour and label a slice: the slice's x value. */
    @Override
    public void prepareLegend() {
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        ArrayList<Entry> entries = set.getYVals();
        int[] colors = new int[entries.size()];
        String[] labels = new String[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            colors[i] = set.getColor(i);
            int xIndex = entries.get(i).getXIndex();
            labels[i] = xIndex < mData.getXValCount() ? mData.getXVals().get(xIndex) : null;
        }
        mLegend.apply(new Legend(colors, labels));
    }

    private float sliceAngle(Entry entry) {
        float sum = mData.getYValueSum();
        return sum == 0 ? 0 : Math.abs(entry.getVal()) / sum * 360f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float height = getHeight() - legendHeight();
        float radius = Math.min(getWidth(), height) / 2f - Utils.convertDpToPixel(5f);
        float cx = getWidth() / 2f;
        float cy = height / 2f;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet set = mData.getDataSet();
        ArrayList<Entry> entries = set.getYVals();
        float angle = mRotationAngle;
        mSlicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sliceAngle(entries.get(i)) * mPhaseX * mPhaseY;
            if (sweep > set.getSliceSpace()) {
                mSlicePaint.setColor(set.getColor(i));
                RectF box = mCircleBox;
                if (i == mHighlightEntry && mHighlightSet == 0) {
                    float grow = Utils.convertDpToPixel(4f);
                    box = new RectF(box.left - grow, box.top - grow, box.right + grow, box.bottom + grow);
                }
                canvas.drawArc(box, angle + set.getSliceSpace() / 2f, sweep - set.getSliceSpace() / 2f, true, mSlicePaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mSlicePaint.setColor(Color.WHITE);
            mSlicePaint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mSlicePaint);
            mSlicePaint.setAlpha(255);
            if (!mHoleColorTransparent) {
                canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mSlicePaint);
            }
        }
        angle = mRotationAngle;
        float valueRadius = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.7f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sliceAngle(entries.get(i)) * mPhaseX * mPhaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = (float) (cx + valueRadius * Math.cos(middle));
            float y = (float) (cy + valueRadius * Math.sin(middle));
            float value = mUsePercentValues ? getPercentOfTotal(entries.get(i).getVal()) : entries.get(i).getVal();
            if (mDrawYValues) {
                canvas.drawText(getValueFormatter().getFormattedValue(value) + (mUsePercentValues ? " %" : ""), x, y, mValuePaint);
            }
            int xIndex = entries.get(i).getXIndex();
            if (mDrawXValues && xIndex < mData.getXValCount()) {
                canvas.drawText(mData.getXVals().get(xIndex), x, y + mValuePaint.getTextSize() * 1.2f, mValuePaint);
            }
            angle += sweep;
        }
        if (mDrawCenterText && mCenterText != null) {
            String[] lines = mCenterText.split("\n");
            float lineHeight = mCenterTextPaint.getTextSize() * 1.2f;
            float top = cy - lineHeight * (lines.length - 1) / 2f + mCenterTextPaint.getTextSize() / 3f;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], cx, top + lineHeight * i, mCenterTextPaint);
            }
        }
    }

    /** The slice under the point, outside the hole. */
    @Override
    protected int[] getEntryAt(float x, float y) {
        float radius = mCircleBox.width() / 2f;
        double distance = Math.hypot(x - mCircleBox.centerX(), y - mCircleBox.centerY());
        if (radius <= 0 || distance > radius || (mDrawHole && distance < radius * mHoleRadius / 100f)) {
            return null;
        }
        double touchAngle = Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
        float offset = (float) (((touchAngle - mRotationAngle) % 360 + 360) % 360);
        ArrayList<Entry> entries = mData.getDataSet().getYVals();
        float angle = 0;
        for (int i = 0; i < entries.size(); i++) {
            angle += sliceAngle(entries.get(i));
            if (offset < angle) {
                return new int[] {0, i};
            }
        }
        return null;
    }
}
