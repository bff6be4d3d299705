/*
 * Draws a list of schedule strings as rows, each with a round dot 10dp from the left and its text
 * starting at 30dp. The row height is 1.4 times the text-bounds height of a fixed sample string,
 * measured once in init. The view is that row height times the item count. onMeasure must run
 * before onSizeChanged, because onSizeChanged uses the row height to place the text.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

public class ScheduleItemView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> schedules = new ArrayList<>();
    private Rect bounds = new Rect();
    private int mLineHeight = 0;
    private int mPointX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
            .getDisplayMetrics());
    private int mCap;

    public ScheduleItemView(Context context) {
        this(context, null);
    }

    public ScheduleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources()
                .getDisplayMetrics()));
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources()
                .getDisplayMetrics()));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.getTextBounds("下午3点开会", 0, "下午3点开会".length(), bounds);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);/* 计算每个item的高度 */
        // With text bounds 20px high, each row is (int)(20 × 1.4) = 28px.
        mLineHeight = (int) (bounds.height() * 1.4f);
        int height = 0;
        if (null != schedules && schedules.size() > 0) {
            height = mLineHeight * schedules.size();

        }
        // An empty list measures 0px tall. The width is the size the parent spec gives, whatever
        // its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // mCap is half the spare space in a row: 28px rows with 20px text give 4. Each text
        // baseline therefore sits 4px above the bottom edge of its row. The value depends on
        // mLineHeight, which the earlier onMeasure sets.
        super.onSizeChanged(w, h, oldw, oldh);
        /* 计算文字与线的垂直间距的一半 */
        mCap = (mLineHeight - bounds.height()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < schedules.size(); i++) {
            int y = mLineHeight * (i + 1);
            mPaint.setColor(Color.parseColor("#153663"));
            // y is the bottom of row i. The dot is drawn at the middle of the row, moved down by a
            // third of the 6dp stroke, and the round cap makes the point a filled circle.
            canvas.drawPoint(mPointX, y - mLineHeight / 2 + mPaint.getStrokeWidth() / 3, mPaint);
            mPaint.setColor(Color.parseColor("#333333"));
            canvas.drawText(schedules.get(i), mPointX * 3, y - mCap, mPaint);
        }

    }

    /**
     * Copies the items into the existing list, so later changes to the argument are not seen. The
     * argument must not be null. requestLayout makes the view re-measure its height, and
     * invalidate redraws the new text when the height stays the same.
     */
    public void setSchedules(ArrayList<String> schedules) {
        if (this.schedules.size() > 0) {
            this.schedules.clear();
        }
        this.schedules.addAll(schedules);
        requestLayout();
        invalidate();
    }
}
