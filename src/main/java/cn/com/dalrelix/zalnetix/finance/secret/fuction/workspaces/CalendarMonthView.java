/*
 * Draws month cells for a calendar library MonthView: rounded cell backgrounds, day numbers, and a
 * fixed label on the current day. The constructor sets up its own paints and converts sizes from
 * dp. a() sizes the cells from the inherited dimensions w and v. The overrides with canvas
 * arguments paint each cell. For an unselected cell, the fill colour depends on whether the day
 * has a scheme and how it compares with g.ad(). The inherited paints are recoloured on every
 * scheme-cell draw.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CalendarMonthView extends MonthView {

    private int padding;
    private float textOffset;
    private float baseline;
    private Paint selectedTextPaint = new Paint();
    private Paint selectedBgPaint = new Paint();
    private int dotRadius;
    private int circleSize;
    private Paint festivalPaint = new Paint();
    private float smallPadding;
    private Paint dayTextPaint = new Paint();
    private Paint bgPaint = new Paint();

    private Paint titlePaint = new Paint();

    public CalendarMonthView(Context context) {
        super(context);

        // Text and padding sizes go through dpToPx so they look the same at every screen density.
        selectedTextPaint.setTextSize(dpToPx(context, 8f));
        selectedTextPaint.setColor(0xffffffff);
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setFakeBoldText(true);

        festivalPaint.setColor(0xff489DFF);
        festivalPaint.setAntiAlias(true);
        festivalPaint.setTextAlign(Paint.Align.CENTER);

        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(0xFFFFFFFF);

        selectedBgPaint.setAntiAlias(true);
        selectedBgPaint.setStyle(Paint.Style.FILL);
        selectedBgPaint.setColor(0xFBECBE);

        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(0xFFEAEAEA);

        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setStyle(Paint.Style.FILL);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setColor(Color.RED);

        textOffset = dpToPx(getContext(), 7);
        dotRadius = dpToPx(getContext(), 3);
        smallPadding = dpToPx(context, 2);

        Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        // The baseline is textOffset minus the descent, plus half the font's full height (bottom −
        // top), plus 1dp.
        baseline=textOffset-fontMetrics.descent+(fontMetrics.bottom-fontMetrics.top)/2+dpToPx(getContext(),1);

        // Mask filters such as the blur set below need a software layer, so the view is switched
        // out of hardware layering.
        setLayerType(View.LAYER_TYPE_SOFTWARE, o);
        setLayerType(View.LAYER_TYPE_SOFTWARE, titlePaint);
        titlePaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
    }

    private static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 3dp gives
        // 4.5 + 0.5 = 5; at density 2, 3dp gives 6.5, which truncates to 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void a() {
        // The festival text follows j's text size, so the two stay matched whenever this runs.
        festivalPaint.setTextSize(j.getTextSize());
        // Integer division happens first, so a smaller side of 100 gives 100 / 11 = 9, then 9 × 5
        // = 45.
        circleSize = Math.min(w, v) / 11 * 5;
        padding = dpToPx(getContext(), 3);
    }

    @Override
    public boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        final int cx = x + padding;
        final int cy = y + padding;
        // The rectangle is inset by padding on every side, so it starts padding in from x and y
        // and is 2 × padding smaller than w by v.
        RectF rectF = new RectF(cx, cy, cx + w - padding * 2, cy + v - padding * 2);
        canvas.drawRoundRect(rectF, 8f, 8f, o);
        return true;
    }

    @Override
    public void a(Canvas canvas, Calendar calendar, int x, int y) {
        // The result of b(calendar) picks white or gray for dayTextPaint.
        boolean isInRange = b(calendar);
        if (isInRange) {
            dayTextPaint.setColor(Color.WHITE);
        } else {
            dayTextPaint.setColor(Color.GRAY);
        }
    }

    @Override
    public void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + w / 2;
        final int cy = v / 2;

        // The inherited paints are recoloured on every call, so colours set elsewhere are
        // overwritten before each cell is drawn.
        h.setColor(0xFF333333);
        j.setColor(0xFFCFCFCF);
        p.setColor(0xFF333333);
        m.setColor(0xFFCFCFCF);
        i.setColor(0xFFE1E1E1);
        l.setColor(0xFFE1E1E1);

        // Only unselected cells get a fill here. Scheme days ordering before g.ad() get the pale
        // colour, later or equal ones the stronger colour, and days without a scheme get the light
        // gray.
        if (!isSelected) {
            int color;
            if (hasScheme) {
                if (calendar.compareTo(g.ad()) < 0) {
                    color = 0XFFFBECBE;
                } else {
                    color = 0XFFFFCF64;
                }
            } else {
                color = 0XFFF4F4F4;
            }
            selectedBgPaint.setColor(color);
            bgPaint.setColor(color);
            final int cx2 = x + padding;
            final int cy2 = y + padding;
            // Uses the same padding inset as the rounded rectangle drawn by the first overload.
            RectF rectF = new RectF(cx2, cy2, cx2 + w - padding * 2, cy2 + v - padding * 2);
            canvas.drawRoundRect(rectF, 8f, 8f, bgPaint);
        }
        String day;
        // The current day shows the fixed label 今天 ("today") instead of its number.
        if (calendar.isCurrentDay()) {
            day = "今天";
        } else {
            day = String.valueOf(calendar.getDay());
        }

        // this.x is the text baseline field of MonthView
        if (isSelected) {
            // Selected cells use paint q; all text is centred on cx because these paints align to
            // the centre.
            canvas.drawText(day,
                    cx,
                    this.x + y,
                    q);
        } else {
            // Among unselected cells, current-month days use p and others use this.i, whether or
            // not the day has a scheme.
            if (hasScheme) {
                canvas.drawText(day,
                        cx,
                        this.x + y,
                        calendar.isCurrentMonth() ? p : this.i);
            } else {
                canvas.drawText(day,
                        cx,
                        this.x + y,
                        calendar.isCurrentMonth() ? p : this.i);
            }
        }
    }

}
