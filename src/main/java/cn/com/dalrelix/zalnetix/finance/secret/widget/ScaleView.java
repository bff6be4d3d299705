/*
 * Draws a yield gauge for values 0 to 300 as an arc from 170° sweeping 200°, with scale labels
 * along it, a large number followed by "%" in the middle, and a caption below. onDraw picks one of
 * three looks from the value last passed to setMyProgress. Null shows "--" in grey, a negative
 * value shows the number in a second color with only a dot of arc, and anything else draws the arc
 * up to mProgress. The view is also a Runnable: run() counts progress up in steps of 1 toward the
 * target from setMyProgress(Double), pausing sleepTime ms per step. Each step goes through
 * setScaleViewParam, which updates text and arc and requests a redraw with postInvalidate.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.math.BigDecimal;

import unnamed.CommonUtils;

public class ScaleView extends View implements Runnable {

	// 文字
	private String strTextNum = "";
	private String strText = "";
	/**
	 * Side of the square the arcs are laid out in; onDraw resets it to getWidth() every frame, so
	 * setWith only lasts until the next draw.
	 */
	private float width = 400;
	/**
	 * Value on the 0..300 scale that the progress arc reaches; 300 fills the whole 200° sweep.
	 */
	private float mProgress = 0.5f;
	//大圆弧
	private float strokeOuterWidth;
	private float strokeInnerWidth;
	private float strokeMidWidth;
	private float strokeProgressWidth;
	private int outerColor;
	private int innerColor;
	private int midColor;
	/**
	 * Canvas angles run clockwise from 3 o'clock, so 170° is just below the left side and the 200°
	 * sweep passes over the top to end at 10°, just below the right side.
	 */
	private float startAngle = 170;
	private float sweetAngle = 200;
	private int sleepTime = 40; // 刷新界面时间
	/**
	 * When true, placeholders replace the number; only setMyProgress(Double) with null sets it.
	 */
	private boolean isNull = false;
	
	/**
	 * Current animation value; it starts at the target's fractional part so that adding 1 per step
	 * lands exactly on the target.
	 */
	float progress=0;
	/**
	 * Target value; its sign also selects the negative look in onDraw.
	 */
	private float setMyProgress;// 传递值得大小
	private String myProgressString; // 将传递的double值转化成String
	private boolean isRunning = true; // 控制线程是否跑动
	private Path mTextPath;
	
	private Rect boundsText;
	
	public float getProgress() {
		return mProgress;
	}

	public void setstrText(String str) {
		this.strText = str;
	}

	public ScaleView(Context context) {
		this(context, null);
		init(context, null, 0);
	}

	public ScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init(context, attrs, 0);
	}
	
	private void init(Context context, AttributeSet attrs, int defStyle) {
		mPaint = new Paint();
		mTextNumPaint = new Paint();
		mTextStrPaint = new Paint();
		mTextPercentPaint = new Paint();
		mMindPaint = new Paint();
		mTextStrPaint.setAntiAlias(true);
		mTextNumPaint.setAntiAlias(true);
		mTextPercentPaint.setAntiAlias(true);
		outerColor = context.getResources().getColor(R.color.outerColor1);
		midColor = context.getResources().getColor(R.color.midColor);
		innerColor = context.getResources().getColor(R.color.innerColor);
		strokeOuterWidth = dip2px(getContext(), 3);
		strokeMidWidth = strokeInnerWidth = dip2px(getContext(),1);
		strokeProgressWidth = dip2px(getContext(), 6);
		strTextNum = "0.00";
		strText = "收益率";
		bounds = new Rect();
		boundsText = new Rect();
		initTextPaint();
		setStrText(strText);
	}

	public void setWith(float with) {
		this.width = with;
	}

	public void setProgress(float progress) {
		mProgress = progress;
		postInvalidate();
	}

	
	/**
	 * Values at or below 0 and above 300 are ignored, so text and arc keep their previous state.
	 * For 120.5 the number text becomes the formatted value and the arc sweeps 120.5 × 200 / 300 ≈
	 * 80.3°.
	 */
	public void setScaleViewParam(float income) {
		if (income <= 0){
			return;
		}
		if (income > 300){
			return;
		}
		setStrTextNum("" + CommonUtils.formatMoney((double) income));
		setProgress(income);
	}

	public void setStrText(String strtext) {
		strText = strtext;
		postInvalidate();
	}

	public void setStrTextNum(String strtext) {
		strTextNum = strtext;
		postInvalidate();
	}

	private Paint textPaint;

	private void initTextPaint() {
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		textPaint.setTextSize(dip2px(getContext(), 10));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(getResources().getColor(R.color.textColor));
		textPaint.setAntiAlias(true);
		mTextPath = new Path();
	}

	/**
	 * The background arcs and scale labels are drawn every frame; only the number, caption and
	 * progress arc depend on the state.
	 */
	@SuppressLint({ "NewApi", "DrawAllocation" }) @Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();

		// 绘制外圆弧
		width = getWidth();
		drawAllArc(canvas);

		drawShowTextOnPath(canvas);
		if (isNull) {
			setNullTextNum(canvas);
			setNullText(canvas);
		}else if(setMyProgress<0){
			setMidNegativeTextNum(canvas);
			setMidNegativeText(canvas);			
			setNegativeAngleProgress(canvas);			
		}else {
			setMidTextNum(canvas);
			setMidText(canvas);
			setAngleProgress(canvas);
		}
	}

	// 设置大小的关键所在
	private int measure(int measureSpec) {
		// Uses the offered size as is, except for UNSPECIFIED, which gets a fixed 720 px.
		int result = 0;
		int modle = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (modle == MeasureSpec.UNSPECIFIED) {
			result = 240 * 3;
		} else {
			result = size;
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the width spec is read, and the height is 3/5 of the width, e.g. 1000 × 600, room
		// for the upper half of the circle plus the ends that dip just below its center.
		int myHeight = measure(widthMeasureSpec);
		int myWidth = myHeight;
		setMeasuredDimension(myWidth, myWidth * 3 / 5);

	}

	RectF oval;


	/**
	 * Each initPaint call resets mPaint and replaces oval, so a drawArc always uses the bounds set
	 * just before it.
	 */
	private void drawAllArc(Canvas canvas) {
		// 画外圆弧
		initPaint(outerColor, strokeOuterWidth, strokeOuterWidth,
				strokeOuterWidth, width - 6, width, false);
		// 绘制圆弧 startAngle代表开始的位置,sweetAngle代表度数
		canvas.drawArc(oval, startAngle, sweetAngle, false, mPaint);

		// 画内圆弧
		initPaint(R.color.outthree, strokeMidWidth,
				dip2px(getContext(), 32),
				dip2px(getContext(), 30), width
						- dip2px(getContext(), 30), width
						- dip2px(getContext(), 30), false);
		// Overrides the color given to initPaint, so the inner arc, inset about 30 dp, is drawn in
		// outerColor1.
		mPaint.setColor(getContext().getResources().getColor(
				R.color.outerColor1));
		canvas.drawArc(oval, startAngle, sweetAngle, false, mPaint);

		// 画中间圆弧
		initPaint(innerColor, strokeInnerWidth, strokeInnerWidth + strokeMidWidth + 100
				+ strokeOuterWidth, strokeInnerWidth + strokeMidWidth + 100
				+ strokeOuterWidth, sweetAngle
				- strokeInnerWidth
				- strokeMidWidth - strokeOuterWidth, -strokeInnerWidth
				- strokeMidWidth - strokeOuterWidth + sweetAngle, false);

	}

	/**
	 * Each label is drawn along its own arc of a circle spanning the view. With CENTER alignment
	 * the text sits at the middle of that arc, and start and sweep are chosen so the middle
	 * matches the label's gauge angle. For "150" the arc 250°..290° has its middle at 270°, and
	 * 170 + 150 × 200 / 300 = 270.
	 */
	private void drawShowTextOnPath(Canvas canvas) {
		RectF rect = new RectF(strokeOuterWidth, strokeOuterWidth, width,width);
		// Offset of 15 dp from each label's path, shared by all labels.
		float xHudu = dip2px(getContext(), 15);
		
		String text = "0";
		mTextPath.reset();
		mTextPath.addArc(rect, 0, 360 -15);
		canvas.drawTextOnPath(text, mTextPath, 0, xHudu, textPaint);

		text = "50";
		mTextPath.reset();
		mTextPath.addArc(rect, 180, 50);
		canvas.drawTextOnPath(text, mTextPath, 0 , xHudu, textPaint);
		text = "100";
		mTextPath.reset();
		mTextPath.addArc(rect, 180, 115);
		canvas.drawTextOnPath(text, mTextPath, 0, xHudu, textPaint);
		text = "150";
		mTextPath.reset();
		mTextPath.addArc(rect, 180 + 70, 40);
		canvas.drawTextOnPath(text, mTextPath, 0, xHudu, textPaint);
		text = "200";
		mTextPath.reset();
		mTextPath.addArc(rect, 180 + 70, 105);
		canvas.drawTextOnPath(text, mTextPath, 0, xHudu, textPaint);
		text = "250";
		mTextPath.reset();
		mTextPath.addArc(rect, 180 + 70, 170);
		canvas.drawTextOnPath(text, mTextPath, 0, xHudu, textPaint);
		text = "300";
		mTextPath.reset();
		mTextPath.addArc(rect, 0, 10);
		canvas.drawTextOnPath(text, mTextPath, 0, xHudu, textPaint);

	}

	
	private void setAngleProgressMind(Canvas canvas){
		// 画中间圆弧
		initMindPaint(midColor, strokeMidWidth,
				strokeMidWidth + 55 + strokeOuterWidth, strokeMidWidth + 55 + strokeOuterWidth,
				width - 30, width - 30);
		// Same mapping as the main progress arc: 300 fills the 200° sweep.
		float mindsweetAngle = mProgress * sweetAngle / 300;
		// 绘制圆弧
		canvas.drawArc(oval, startAngle, mindsweetAngle, false, mMindPaint);
 
	}
	private void setNegativeAngleProgress(Canvas canvas) {
		// 外圆弧
		initPaint(outerColor, strokeProgressWidth, strokeOuterWidth,
				strokeOuterWidth, width - 6, width - 10, true);
		// 绘制圆弧
		mPaint.setColor(getContext().getResources().getColor(R.color.ui2_text_41a899));
		// A negative value only gets a 0.5° sweep, which the round cap shows as a dot at the gauge
		// start.
		canvas.drawArc(oval, startAngle, 0.5f, false, mPaint);
	}
	
	
	private void setAngleProgress(Canvas canvas) {
		// 外圆弧
		initPaint(outerColor, strokeProgressWidth, strokeOuterWidth,
				strokeOuterWidth, width - 6, width, true);
		// 选取进度
		float angleSweet = mProgress * sweetAngle / 300;
		// 绘制圆弧
		mPaint.setColor(getContext().getResources()
				.getColor(R.color.outtwo));
		canvas.drawArc(oval, startAngle, angleSweet, false, mPaint);
	}

	/**
	 * Centers the caption by its measured bounds, with the baseline 10 dp below the circle's
	 * center, which is width/2 vertically too because the arcs sit in a width-sized square.
	 */
	private void setMidText(Canvas canvas) {
		mTextStrPaint.setTextSize(dip2px(getContext(), 20));
		mTextStrPaint.setColor(getResources().getColor(R.color.outtwo));
		// 测量包裹string的矩形的实际大小
		mTextStrPaint.getTextBounds(strText, 0, strText.length(), boundsText);
		// 绘制居中的文字
		canvas.drawText(strText,(width / 2) - boundsText.right / 2
						+ boundsText.left,width/2+dip2px(getContext(), 10),mTextStrPaint);
	}
	
	/**
	 * Same placement as setMidText, in grey for the empty state.
	 */
	private void setNullText(Canvas canvas){
		mTextStrPaint.setTextSize(dip2px(getContext(), 20));
		mTextStrPaint.setColor(getResources().getColor(R.color.ui2_text_999999));
		// 测量包裹string的矩形的实际大小
		mTextStrPaint.getTextBounds(strText, 0, strText.length(), boundsText);
		// 绘制居中的文字
		canvas.drawText(strText, (width / 2) - boundsText.right / 2
				+ boundsText.left, width / 2+dip2px(getContext(), 10), mTextStrPaint);
		
	}
	/**
	 * Puts "--" where the number goes, shifted 5 dp left with its baseline 10 dp above center.
	 */
	private void setNullTextNum(Canvas canvas){
		mTextNumPaint.setTextSize(dip2px(getContext(), 40));
		mTextNumPaint.setColor(getResources().getColor(R.color.text_cbcbcb));
		// 测量包裹string的矩形的实际大小-------------绘制数字
		mTextNumPaint.getTextBounds("--", 0, "--".length(), bounds);
		// 记录下string的宽度，即每个数字占len长度
		float len = mTextStrPaint.measureText("--");
		// 绘制居中的文字
		canvas.drawText("--", (width / 2) - bounds.right / 2
				+ bounds.left - dip2px(getContext(), 5), width / 2 - dip2px(getContext(), 10), mTextNumPaint);
	}
	
	
	/**
	 * Same placement as setMidText, in the negative color.
	 */
	private void setMidNegativeText(Canvas canvas) {
		mTextStrPaint.setTextSize(dip2px(getContext(), 20));
		mTextStrPaint.setColor(getResources().getColor(R.color.ui2_text_41a899));
		// 测量包裹string的矩形的实际大小
		mTextStrPaint.getTextBounds(strText, 0, strText.length(), boundsText);
		// 绘制居中的文字
		canvas.drawText(strText, (width / 2) - boundsText.right / 2
				+ boundsText.left, width / 2 + dip2px(getContext(), 10),
				mTextStrPaint);
	}
	
	/**
	 * The number is centered and shifted 10 dp left, with its baseline 15 dp above center. The "%"
	 * is placed from the center plus half the number's measured width, so it starts near the
	 * number's right end.
	 */
	private void setMidTextNum(Canvas canvas){
		mTextNumPaint.setTextSize(dip2px(getContext(), 40));
		mTextNumPaint.setColor(getResources().getColor(R.color.outtwo));
		// 测量包裹string的矩形的实际大小-------------绘制数字
		mTextNumPaint.getTextBounds(strTextNum, 0, strTextNum.length(), bounds);
		// 绘制居中的文字
		canvas.drawText(strTextNum, (width / 2) - bounds.right / 2
				+ bounds.left - dip2px(getContext(), 10), width / 2 - dip2px(getContext(), 15), mTextNumPaint);

		// 绘制该字符的属性，包括大小颜色等等------------绘制百分号
		mTextPercentPaint.setTextSize(dip2px(getContext(), 25));
		mTextPercentPaint.setColor(getResources().getColor(
				R.color.outtwo));
		// 测量包裹string的矩形的实际大小
		mTextPercentPaint.getTextBounds("%", 0, "%".length(), bounds);
		// 记录下string的宽度，即该字符长度
		float len = mTextNumPaint.measureText(strTextNum);
		// 绘制居中的文字
		canvas.drawText("%", (width / 2) - bounds.right / 2 + bounds.left + len / 2,
				width / 2 - dip2px(getContext(), 15), mTextPercentPaint);

	}
	/**
	 * Formats the negative target into strTextNum only for this frame, then puts the formatted
	 * animation value back at the end.
	 */
	private void setMidNegativeTextNum(Canvas canvas){
		mTextNumPaint.setTextSize(dip2px(getContext(), 40));
		mTextNumPaint.setColor(getResources().getColor(R.color.ui2_text_41a899));
		// 测量包裹string的矩形的实际大小-------------绘制数字
		strTextNum = CommonUtils.formatMoney((double) setMyProgress);
		mTextNumPaint.getTextBounds(strTextNum, 0, strTextNum.length(), bounds);
		// 绘制居中的文字
		canvas.drawText(strTextNum, (width / 2) - bounds.right / 2
				+ bounds.left - dip2px(getContext(), 10), width / 2 - dip2px(getContext(), 15), mTextNumPaint);

		// 绘制该字符的属性，包括大小颜色等等------------绘制百分号
		mTextPercentPaint.setTextSize(dip2px(getContext(), 25));
		mTextPercentPaint.setColor(getResources().getColor(
				R.color.ui2_text_41a899));
		// 测量包裹string的矩形的实际大小
		mTextPercentPaint.getTextBounds("%", 0, "%".length(), bounds);
		// 记录下string的宽度，即该字符长度
		float len = mTextNumPaint.measureText(strTextNum);
		// 绘制居中的文字
		canvas.drawText("%", (width / 2) - bounds.right / 2 + bounds.left + len / 2,
				width / 2 - dip2px(getContext(), 15), mTextPercentPaint);
		strTextNum = ""+CommonUtils.formatMoney((double) progress);
	}

	
	/**
	 * notJudge adds a round stroke cap, used by the progress arcs; each call builds a new oval
	 * that the following drawArc uses.
	 */
	private void initPaint(int color, float strWid, float left, float top,
			float right, float bottom, boolean notJudge) {
		mPaint.reset();
		mPaint.setColor(color);
		mPaint.setStrokeWidth(strWid);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		if (notJudge) {
			mPaint.setStrokeCap(Paint.Cap.ROUND);
		}
		oval = new RectF(left, top, right, bottom);
		
	}
	/**
	 * Same as initPaint but for mMindPaint, without the cap option.
	 */
	private void initMindPaint(int color, float strWid, float left, float top,
			float right, float bottom) {
		mMindPaint.reset();
		mMindPaint.setColor(color);
		mMindPaint.setStrokeWidth(strWid);
		mMindPaint.setAntiAlias(true);
		mMindPaint.setStyle(Paint.Style.STROKE);
		oval = new RectF(left, top, right, bottom);
	 
	}
	
	/**
	 * Runs on whichever thread calls it, and updates the screen only through postInvalidate, which
	 * may be called off the UI thread. A target at or below 0 ends at once. Each pass shows the
	 * current value, sleeps, then adds 1, so 12.34 shows 0.34, 1.34 … 12.34 over 13 steps of 40
	 * ms.
	 */
	@Override
	public void run() {
		while (isRunning) {
			if (setMyProgress <= 0) {
				isRunning = false;
				break;
			}
			if (progress >= setMyProgress) {
				setScaleViewParam(progress); 
				isRunning = false;
				break;
			}
			setScaleViewParam(progress);
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Above 300 the arc stays where setScaleViewParam last put it, and only the number
			// keeps counting up to the target.
			if(setMyProgress >300 && progress >300){
				setStrTextNum(""+CommonUtils.formatMoney((double) progress));
				if (progress >= setMyProgress) {
					// 如果progress大于setMyProgress，表明动画已经执行完毕
					isRunning = false;
				}
			}else if(progress >= setMyProgress){
				setScaleViewParam(progress);
				isRunning = false;
			}
			// 改变progress的值
			progress = new BigDecimal("" + progress).add(new BigDecimal(1)).floatValue();
		}
	}
	
	private Paint mTextNumPaint;
	private Paint mTextPercentPaint;
	private Rect bounds;
	private Paint mTextStrPaint;
	private Paint mMindPaint;
	private Paint mPaint;
	
	/**
	 * Converts dp to whole pixels, rounding half up, e.g. 6 dp at density 2.75 gives 16.5 + 0.5 =
	 * 17.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	
	/**
	 * 设置传递的值
	 * */
	public void setMyProgress(float setMyProgress,boolean needAnimate) {
		// Shows the value at once without animation: text and arc are set right away through
		// setScaleViewParam when it lies in (0, 300], and progress is reset to the fractional
		// part.
		isNull = false;
		this.setMyProgress = setMyProgress;
		this.myProgressString = "" + setMyProgress;
		this.progress = setMyProgress - (int) setMyProgress;
		
		setScaleViewParam(setMyProgress);
	}
	
	/**
	 * Prepares the animation that run() performs without starting it. Above 100 up to 300 a step
	 * lasts 15 ms, so 250 takes about 3.75 s; above 300 it is 5 ms; otherwise sleepTime keeps its
	 * current value. A negative value triggers a redraw so the negative look appears, and null
	 * switches to the placeholder look.
	 */
	public void setMyProgress(Double setMyProgress) {
		if(setMyProgress!=null){
			isNull = false;
			isRunning = true;
			this.setMyProgress = Double.valueOf(setMyProgress).floatValue();
			this.myProgressString = "" + setMyProgress;
			// Fractional part of the target, e.g. 12.34 gives about 0.34 and -1.5 gives -0.5.
			this.progress = Double.valueOf(setMyProgress-Double.valueOf(setMyProgress).intValue()).floatValue();
			
			if(setMyProgress >100 && setMyProgress <= 300){
				sleepTime = 15;
			}else if(setMyProgress >300){
				sleepTime = 5;
			}		
			
			if(setMyProgress<0){
				postInvalidate();
			}
		}else{
			isNull = true;
		}
	}

}
