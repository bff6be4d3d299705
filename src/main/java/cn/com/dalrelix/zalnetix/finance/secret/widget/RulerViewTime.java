/*
 * Draws a horizontal tick ruler that the user drags sideways to pick a whole value from 0 to 120.
 * The value is read at a fixed orange marker in the middle of the screen. init sizes everything
 * from the display metrics. Touch events shift staryKedu, the value of the leftmost tick, and
 * request a redraw, and draws() then lays ticks across the screen starting from that value. On
 * release after a real move, the value under the marker (staryKedu + allKedu/2, clamped to 0..120)
 * is stored in kedu and reported through OnKeduListers. setKedu positions the ruler from code
 * through the same staryKedu field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class RulerViewTime extends View {

	/**
	 * Receives the chosen value both as an int and as its decimal string, after a drag ends or
	 * when setKedu is given a value above 120.
	 */
	public interface OnKeduListers {
		void onResult(int kedu, String strId);
	}

	/**
	 * Number of whole tick spacings that fit between the two paddings; half of it is the offset
	 * from the leftmost tick to the center marker.
	 */
	private int allKedu;
	float startX;
	/**
	 * Holds the selected value outside a drag, but onTouchMove overwrites it with per-event tick
	 * deltas, so during a drag it is not the selection.
	 */
	int kedu;
	Paint paint;
	Paint fontPaint;
	public float RULE_HEIGHT;
	public float RULE_SCALE;
	public float PADDING;
	public float UNIT_MM;
	public float FONT_SIZE;
	public float RADIUS_BIG;
	public float RADIUS_SMALL;
	public float RADIUS_MEDIUM; // 中圆半径
	float lineX;
	float lastX;
	float lineOffset;

	public int SCREEN_W;
	public int SCREEN_H;

	public float DISPLAY_SIZE_BIG;
	public float DISPLAY_SIZE_SMALL;
    private OnKeduListers lister;

	
	private int currterdKedu;
	private String currteEnd = "";

	/**
	 * Value drawn at the leftmost tick; it may be negative, and ticks below 0 or above 120 are
	 * drawn flat and unlabeled.
	 */
	private int staryKedu = 0;
	
	
	/**
	 * Set once a drag has moved at least one tick; release only reports a value when it is set, so
	 * a plain tap changes nothing.
	 */
	private boolean isMove = false;
	private boolean isleft = false;

	public float CYCLE_WIDTH;
	public RulerViewTime(Context context) {
		super(context);
		init(context);
	}
	public int getKedu(){
		return kedu;
	}
	
	public void setOnListerns(OnKeduListers listers){
		this.lister = listers;
	}

	public RulerViewTime(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public RulerViewTime(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	/**
	 * Puts kedu under the center marker by starting the ruler allKedu/2 ticks earlier, e.g. with
	 * allKedu 58, setKedu(40) gives staryKedu 11. Values above 120 are not clamped and go straight
	 * to the listener with "120", so a listener must be set first.
	 */
	public void setKedu(int kedu){
		staryKedu = kedu - allKedu/2;
		this.kedu = kedu;
		this.currterdKedu = this.kedu;
		if(kedu > 120){
			lister.onResult(this.kedu, "120");
		}
		this.postInvalidate();
	}

	

	public float getLineX() {
		return lineX;
	}

	public void setLineX(float lineX) {
		this.lineX = lineX;
		this.postInvalidate();
	}
	
	
	/**
	 * Only x matters; it becomes the reference point that onTouchMove counts whole ticks from.
	 */
	private void onTouchBegain(float x,float y){
		this.startX = x;
	}
	private float slidedistance = 0;
	private void onTouchMove(float x ,float y){
		if(x - startX > 0){
			isleft = true;
		}else{
			isleft = false;
		}
		// kedu is reused as the whole ticks moved since the last event, truncated toward zero.
		// startX only advances by the whole ticks consumed, so slow moves accumulate.
		kedu =(int) ((x - startX )/UNIT_MM);
		// Dragging right lowers the leftmost value, so the scale follows the finger. The center
		// value is kept within 0..120.
		staryKedu = Math.max(-allKedu/2, Math.min(120 - allKedu/2, staryKedu - kedu));
		startX = startX + kedu * UNIT_MM;
		// The ruler redraws on every whole-tick move.
		if(kedu != 0){
			isMove = true;
			this.postInvalidate();
		}
		
	}
	private void onTouchDone(float x , float y){
		this.postInvalidate();
	}
	private void onTouchDone(){
		this.postInvalidate();
	}
	
	@Override
	public  boolean onTouchEvent(MotionEvent event){
	    // Returns true for every event so the view keeps receiving the MOVE and UP events of a
	    // gesture that began here.
	    switch (event.getAction())   
	    {   
	        case MotionEvent.ACTION_DOWN:   
	        	onTouchBegain(event.getX(),event.getY());
	            break;   
	 
	        case MotionEvent.ACTION_MOVE:   
	        	 onTouchMove(event.getX(), event.getY());   
	           break;   
	 
	        case MotionEvent.ACTION_UP:   
	        case MotionEvent.ACTION_CANCEL:   
	            if(isMove){
	            	String valueStr;
					// With allKedu 58 and staryKedu 6 the center value is 35, reported as "35" and
					// stored back into kedu.
					if(staryKedu + allKedu/2 <= 0){
	            		valueStr =	"0";
	            	}else if(staryKedu + allKedu/2 >= 120){
	            		valueStr =	"120";
	            	}else{
	            		valueStr = "" + Math.abs(staryKedu + allKedu/2) ;
	            	}
	            	kedu = Integer.parseInt(valueStr);
	            	if(lister != null)
	            		lister.onResult(kedu, valueStr);
	            	// When the ruler rests at its left limit, kedu is forced to 0 and the ruler is
	            	// repositioned so 0 sits under the marker.
	            	if(staryKedu <= -allKedu/2){
	            		kedu = 0;
	            		staryKedu = -allKedu/2;
	            		onTouchDone();
	            	}
	            	isMove = false;
	            }
	           break;   
	    } 
		return true;
	}
	/**
	 * Must run before any drawing or touch, since every size, paint and the starting position are
	 * set here.
	 */
	private void init(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager mWM = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mWM.getDefaultDisplay().getMetrics(dm);

		RADIUS_BIG = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				46, dm);
		RADIUS_MEDIUM = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, dm);
		RADIUS_SMALL = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, dm);

		CYCLE_WIDTH = dip2px(getContext(), 4);

		DISPLAY_SIZE_BIG = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, dm);
		DISPLAY_SIZE_SMALL = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, dm);

		// screenLayout & 0x0f is the screen size class, and 3 or more means large; such screens
		// get a fixed 2 mm tick spacing. Elsewhere PADDING is still 0 here, so the spacing is
		// widthPixels / 60, e.g. 1080 / 60 = 18 px.
		if (isTablet(context)) {
			UNIT_MM = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 2,
					dm);
		} else {
			UNIT_MM = (dm.widthPixels - PADDING * 2) / 60;
		}
		RULE_HEIGHT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				30, dm);
		FONT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				dm);
		PADDING = dip2px(getContext(), 5);
		SCREEN_W = dm.widthPixels;
		SCREEN_H = dm.heightPixels;
		// The marker line is drawn at this x, and the tick at index allKedu/2 lands near it, e.g.
		// 15 + 29 × 18 = 537 against 540.
		linex = dm.widthPixels/2;
		paint = new Paint();
		paint.setColor(0xAACBCBCB);
		linePaint = new Paint();
		linePaint.setColor(0xFFFF700D);
		linePaint.setStrokeWidth(dip2px(getContext(), 2));
		fontPaint = new Paint();
		fontPaint.setTextSize(FONT_SIZE);
		fontPaint.setAntiAlias(true);
		fontPaint.setColor(0xAAA3A2A1);
		lineX = PADDING;
		// With 1080 px, density 3 (PADDING 15) and spacing 18: (1080 - 30) / 18 = 58.3, truncated
		// to 58, so kedu starts at 29.
		allKedu =(int) ((dm.widthPixels - PADDING * 2) / UNIT_MM);
		kedu = allKedu/2;
		currteEnd="";
		staryKedu = 0;
	}

	public boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & 0x0f) >= 3;
	}

	public int getCurrtnNumber() {
		String currte_start = String.valueOf(kedu / 10);
		String currte_end = String.valueOf(kedu % 10);
		return this.kedu;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		draws(canvas);
		super.onDraw(canvas);
	}
	Paint linePaint ;
	float linex;
	private void draws(Canvas canvas) {
		try {
			
			canvas.drawColor(Color.WHITE);
			
			float star =  PADDING;
			int staryKedu_s = staryKedu;
			while(SCREEN_W - PADDING - star>0){
				RULE_SCALE = 0.5f;
				// A plain tick is half height, multiples of 5 are 0.7, and multiples of 10 (a
				// multiple of 5 that is also even) are 0.9 and get a label.
				if (staryKedu_s % 5 == 0) {
					if ((staryKedu_s & 1) == 0) {
						RULE_SCALE = 0.9f;
						// currteEnd is empty, so the label is value/10 followed by "0": 30 gives
						// "30", while 0 gives "00", which the next check shortens to "0".
						String text = String.valueOf(staryKedu_s / 10)
								+ currteEnd + "0";

						if (text.subSequence(0, 1).equals("0")) {
							text = "0";
						}
						if (staryKedu_s < 0 || staryKedu_s > 120) {
							text = "";
						}
						Rect bounds = new Rect();
						float textWidth = fontPaint.measureText(text);
						fontPaint.getTextBounds(text, 0, text.length(), bounds);
						canvas.drawText(text, star - textWidth / 2,
								dip2px(getContext(), 25), fontPaint);
					} else {
						RULE_SCALE = 0.7f;
					}
				}
				paint.setStrokeWidth(dip2px(getContext(), 1));
				RectF rect = new RectF();
				rect.left = star -1;
				// Outside 0..120 top equals bottom, so the tick has no height.
				if (staryKedu_s >= 0 && staryKedu_s <= 120) {
					rect.top = dip2px(getContext(), 63) - RULE_HEIGHT * RULE_SCALE;
				} else {
					rect.top = dip2px(getContext(), 63);
				}
				rect.right = star+ 1;
				rect.bottom = dip2px(getContext(), 63);
				paint.setColor(0xAACBCBCB);
				canvas.drawRect(rect, paint);				
				
				star = star+ UNIT_MM ;
				staryKedu_s++;
			}
			canvas.drawLine(0, dip2px(getContext(), 63), getWidth(),
					dip2px(getContext(), 63), paint);
			lastX = star - UNIT_MM;
			// Drawn after the ticks so the marker stays on top of them.
			canvas.drawLine(linex,0 , linex,dip2px(getContext(), 63), linePaint);
			

		} catch (Exception e) {

		}

	}

	/**
	 * Rounds dp to the nearest pixel, e.g. 5 dp at density 3 gives 15 + 0.5, truncated to 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
