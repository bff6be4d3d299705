/*
 * Draws a horizontally draggable ruler for choosing an amount in steps of one thousand, and
 * reports the value under a fixed centre line. staryKedu is the tick number at the left padding
 * and allKedu is how many ticks fit across, so the selected tick is staryKedu + allKedu / 2.
 * setKedu positions the ruler from a raw amount, and drags shift staryKedu in whole ticks. On
 * release the listener gets the tick and its text with three zeros appended. onDraw repaints
 * ticks, labels, baseline and centre line from this state.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 类名：RulerView.java
 */
public class RulerView extends View {
    public float DISPLAY_SIZE_BIG;
    public float DISPLAY_SIZE_SMALL;

    public int SCREEN_W;
    public int SCREEN_H;
    /**
     * Pixel spacing between neighbouring ticks. init sets it to 2 mm on large screens and derives
     * it from the display width otherwise.
     */
    public float UNIT_MM;
    public float RULE_SCALE;
    public float RULE_HEIGHT;
    public float FONT_SIZE;
    public float PADDING;
    public float RADIUS_BIG;
    public float RADIUS_MEDIUM;
    public float RADIUS_SMALL;

    public float CYCLE_WIDTH;

    Paint paint;
    Paint linePaint;
    Paint fontPaint;
    float lineX, startX, lineOffset, lastX,linex;
    /**
     * Outside a drag this is the selected tick; during ACTION_MOVE it briefly holds the drag step.
     */
    int kedu;// 刻度
    private int allKedu;// 刻度

    private OnKeduLister lister;

    /**
     * Suffix added to tick numbers in labels and results. init sets it to three zeros, so tick 25
     * reads as 25000.
     */
    private String currteEnd = "";

    private int currterdKedu;

    private int staryKedu = 0;
    private boolean isMove = false;

    public int getKedu() {
        return kedu;
    }


    public void setOnListern(OnKeduLister lister) {
        this.lister = lister;
    }

    public void setKedu(int kedu) {
        // Amounts above ten million are capped. The listener then gets the cap text with the
        // previously selected tick, before the ruler moves.
        if (kedu> 10000000 && lister != null){
            lister.onResult(this.kedu,"10000000");
        }
        kedu=kedu>=10000000?10000000:kedu;
        // Integer division drops the last three digits before the float conversion. For example,
        // 25600 becomes tick 25, and staryKedu = 25 − allKedu / 2 centres it. Anything under 1000
        // centres tick 0. The cap gives tick 10000, the same upper limit as dragging.
        float f = kedu / 1000;
        if (f < 1) {
            staryKedu = -allKedu / 2;
            this.kedu = 0;
        }else {
            int f2= (int) f;
            staryKedu=f2-allKedu/2;
            this.kedu=f2;
        }
        this.currterdKedu = this.kedu;
        postInvalidate();
    }

    public float getLineX() {
        return lineX;
    }

    public void setLineX(float lineX) {
        this.lineX = lineX;
        postInvalidate();
    }

    private void onTouchBegain(float x, float y) {
        startX = x;
    }

    private void onTouchMove(float x, float y) {
        // Here kedu holds the move delta in whole ticks. Dragging right lowers staryKedu. startX
        // only advances by the whole ticks consumed, so slow moves accumulate. The centre value is
        // kept within 0..10000.
        kedu = (int) ((x - startX) / UNIT_MM);
        // For example, with UNIT_MM 10 px, moving from startX 100 to x 135 gives a step of 3,
        // staryKedu drops by 3 and startX becomes 130, leaving 5 px for the next move. The cast
        // truncates toward zero in both directions.
        staryKedu = Math.max(-allKedu / 2, Math.min(10000 - allKedu / 2, staryKedu - kedu));
        startX = startX + kedu * UNIT_MM;
        // this.kedu is the same field as the delta, so this marks a move for a non-zero delta.
        if (this.kedu != 0) {
            isMove = true;
            postInvalidate();
        }

    }

    private void onTouchDone(float x, float y) {
        postInvalidate();
    }

    private void onTouchDone() {
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchBegain(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag that moved at least one tick reports a result; a plain tap does
                // nothing on release.
                if (isMove) {
                    // Converts back to the centre tick. The text is "1" at or below zero and
                    // otherwise the tick plus the suffix, so 25 gives "25000".
                    kedu = staryKedu + allKedu / 2;
                    String endeTxt = kedu <= 0 ? "1"
                            : kedu + currteEnd;
                        if (this.lister != null) {
                            lister.onResult(kedu, endeTxt);

                        }
                    // At the lower clamp the centre tick is already 0; this reasserts it and
                    // redraws.
                    if (staryKedu <= -allKedu / 2) {
                        this.kedu = 0;
                        staryKedu = -allKedu / 2;
                        onTouchDone();
                    }
                    isMove = false;
                }
                break;
        }
        return true;
    }

    private void init(Context context) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
            // Sizes are converted from dp or mm with the default display's metrics, so all drawing
            // assumes that display's density and width.
            RADIUS_BIG = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,46f,metrics);
            RADIUS_MEDIUM = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40f,metrics);
            RADIUS_SMALL = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20f,metrics);
            CYCLE_WIDTH = dip2px(getContext(),4f);
            DISPLAY_SIZE_BIG = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40f,metrics);
            DISPLAY_SIZE_SMALL = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20f,metrics);
            if (isTablet(context)){
                UNIT_MM = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM,2,metrics);
            }else {
                UNIT_MM = (metrics.widthPixels - PADDING*2) /60f;
            }
            RULE_HEIGHT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30f,metrics);
            FONT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12f,metrics);
            PADDING = dip2px(getContext(),5f);
            SCREEN_W = metrics.widthPixels;
            SCREEN_H = metrics.heightPixels;
            // The centre indicator sits at half the display width, not half the view width.
            linex = metrics.widthPixels / 2;
            paint = new Paint();
            paint.setColor(0xAACBCBCB);

            linePaint = new Paint();
            linePaint.setColor(0xFFFF700D);
            linePaint.setStrokeWidth(dip2px(getContext(),2f));

            fontPaint = new Paint();
            fontPaint.setTextSize(FONT_SIZE);
            fontPaint.setAntiAlias(true);
            fontPaint.setColor(0xAAA3A2A1);

            lineX = PADDING;
            // Number of whole ticks between the two paddings. Half of it is the offset from the
            // left edge to the centre line, and kedu starts there.
            allKedu= (int) ((metrics.widthPixels-PADDING*2)/UNIT_MM);
            kedu= allKedu/2;
            currteEnd="000";
            staryKedu=0;


    }
    public  boolean isTablet(Context context) {
        // Counts large and extra-large screen layouts as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    public RulerView(Context context) {
        super(context);
        init(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns the kedu field, which is the selected tick except during a drag.
     */
    public int getCurrtnNumber() {
        String top = String.valueOf(kedu / 10);
        String bottom = String.valueOf(kedu % 10);
        return kedu;

    }

    @Override
    protected void onDraw(Canvas canvas) {

        draws(canvas);

        super.onDraw(canvas);
    }

    private void draws(Canvas canvas) {
        try {
            canvas.drawColor(Color.WHITE);
            float startX = PADDING;
            int temp = staryKedu;
            // Walks one tick at a time from the left padding to the right padding of the display
            // width; temp is the tick number under startX.
            while ((SCREEN_W-PADDING - startX) > 0) {
                RULE_SCALE = 0.5f;
                // Tick heights as fractions of RULE_HEIGHT: multiples of 10 get 0.9 and a label,
                // other multiples of 5 get 0.7, and the rest 0.5.
                if ((temp % 5) == 0) {
                    if ((temp & 0x1) == 0) {
                        RULE_SCALE = 0.9f;
                        // The label is the tick divided by ten, then the suffix and one more zero,
                        // so tick 20 reads "20000". Tick 0 would give "00000" and is shown as "1".
                        String string = ((temp / 10) + currteEnd + "0");
                        if (string.subSequence(0, 1).equals("0"))
                            string = "1";
                        // Ticks before 0 or after 10000 get an empty label.
                        if ( temp< 0||temp > 10000){
                            string = "";
                        }
                        Rect bounds = new Rect();
                        float width = fontPaint.measureText(string);
                        fontPaint.getTextBounds(string, 0, string.length(), bounds);
                        canvas.drawText(string, startX - width / 2f, dip2px(getContext(),25), fontPaint);
                    } else {
                        RULE_SCALE = 0.7f;
                    }
                }
                paint.setStrokeWidth(dip2px(getContext(),1f));
                RectF sharpF = new RectF();
                sharpF.left = startX - 1;
                // Out-of-range ticks get zero height, since their top equals the baseline at 63
                // dp.
                if ( temp< 0||temp > 10000){
                    sharpF.top = dip2px(getContext(), 63) ;
                }else {
                    sharpF.top = dip2px(getContext(), 63) - RULE_HEIGHT * RULE_SCALE;
                }

                sharpF.right = startX + 1;
                sharpF.bottom = dip2px(getContext(), 63);
                paint.setColor(0xAACBCBCB);
                canvas.drawRect(sharpF, paint);
                startX += UNIT_MM;
                temp++;
            }
            canvas.drawLine(0, dip2px(getContext(), 63), getWidth(), dip2px(getContext(), 63), paint);


            lastX = startX - UNIT_MM;
            // The orange centre line marks the selected tick. It is drawn last so it sits over the
            // ticks.
            canvas.drawLine(linex, 0, linex, dip2px(getContext(), 63), linePaint);
        } catch (Exception e) {
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 5 dp at density
        // 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Gets the selected tick and its display text, both on drag release and when setKedu caps an
     * amount.
     */
    public interface OnKeduLister {
        void onResult(int kedu, String totalStr);
    }
}
