/*
 * Draws an animated score gauge: a 270° progress arc with a dot at its end, a large score number,
 * a rating word with an optional arrow, and a date with a small clock icon. Each frame is painted
 * first onto a reused square offscreen bitmap at the background image's own pixel size, and onDraw
 * then scales that bitmap to the view. All coordinates and text sizes here are therefore in bitmap
 * pixels, not view pixels. setProgress stores the target and starts CircleAnimation, which feeds
 * eased intermediate values to onProgressUpdate. That method clamps each value, picks the rating
 * word and requests a redraw. isShowToUser lets a scrolling parent replay the count-up whenever
 * the view comes back into sight.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ScrollView;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FinanceExView_UI3 extends View {


	/**
	 * Target score set by setProgress; each animation step multiplies it by the eased time, so the
	 * drawn value climbs from 0 up to this number.
	 */
	int progress = 0;

	private Bitmap originBitmap;// 原始背景图片
	private Bitmap pointerBitmap;// 指针

	private Bitmap arrowBitmap;// 箭头
	/**
	 * In offscreen-bitmap pixels around originCanvasCenter; it does not change with the background
	 * image's size.
	 */
	private int arcRadius = 306;//画弧线半径

	/**
	 * The value actually drawn, clamped to 0..animMaxProgress by onProgressUpdate; both the arc
	 * length and the score text come from it.
	 */
	private int animProgress = 0;//动画更新的进度
	private int animMaxProgress = 100;//最大进度
	private String textDesc = "";//"较差"、"中等"、"良好"、"优秀"
	private int maxSweep = 270;//最大角度
	private int maxProcress = 100;//最大进度
	private Canvas originCanvas;// 原始背景画布
	
	private Paint bitmapPaint = null;
	private Paint mArcProgressPaint = null; // 画弧线
	private Paint textPaint = null;
	
	private int progressTextSize = 180;//进度字体大小
	private int descTextSize = 60;//"较差"、"中等"等字体大小
	
	/**
	 * Kept for the view's lifetime and repainted in place on every draw, which is why
	 * drawOriginBackground clears it first.
	 */
	private Bitmap originCanvasBitmap = null;// 原始背景画布依赖的bitmap
	
	private RectF arcRectf = null;
	/**
	 * Shared x and y of the gauge centre in bitmap pixels; the arc bounds, the end dot and the
	 * score text are all placed from it.
	 */
	private float originCanvasCenter;
	
	private String updateDate = "";//更新日期
	
	private CircleAnimation anim;

	private boolean drawArrow = true;//是否显示箭头
	
	public FinanceExView_UI3(Context context) {
		this(context, null);
	}

	public FinanceExView_UI3(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();


		initCanvas(context);

		anim = new CircleAnimation();
	
	}

	private void initPaint() {

		mArcProgressPaint = new Paint();
		mArcProgressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mArcProgressPaint.setDither(true);
		
		mArcProgressPaint.setColor(Color.parseColor("#08de84"));
		mArcProgressPaint.setStrokeWidth(7);// 设置空心的线宽
		mArcProgressPaint.setStyle(Style.STROKE);// 设置空心
		mArcProgressPaint.setStrokeJoin(Paint.Join.ROUND);// 笔触实心圆
		mArcProgressPaint.setStrokeCap(Paint.Cap.ROUND);// 设置两端有弧度

		textPaint = new Paint();
		textPaint.setTextSize(27f);
		textPaint.setColor(Color.parseColor("#08de84"));
		textPaint.setStyle(Style.FILL_AND_STROKE);
		textPaint.setStrokeWidth(0);
		textPaint.setTextAlign(Align.CENTER);
		
		bitmapPaint = new Paint();
		bitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}
	
	// 创建背景画布和canvas
	private void initCanvas(Context context) {
		originBitmap = BitmapFactory
				.decodeResource(context.getResources(), R.drawable.fragment_financeexamination_tubiao_ui3);
		pointerBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_pointer);
		arrowBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_arrow);

		int originBitmapWidth = originBitmap.getWidth();
		int originBitmapHeight = originBitmap.getHeight();
		// The width is passed for both sides, so the offscreen bitmap is square with the
		// background's width as its side.
		originCanvasBitmap = Bitmap.createBitmap(originBitmapWidth,
				originBitmapWidth, Bitmap.Config.ARGB_8888);
		originCanvas = new Canvas(originCanvasBitmap);
		// This filter adds anti-aliasing and bitmap filtering to every paint drawn on this canvas,
		// even paints built without those flags.
		originCanvas.setDrawFilter(createCanvasDrawFilter());
		// Integer halves: for example, a 1080×1000 image gives max(540, 500) = 540.
		originCanvasCenter = Math.max(originBitmapWidth / 2, originBitmapHeight / 2);
		
		// Square bounds of the progress circle: a centre of 540 and a radius of 306 give 234..846
		// on both axes.
		arcRectf =new RectF(originCanvasCenter - arcRadius,
				originCanvasCenter - arcRadius,
				originCanvasCenter + arcRadius,
				originCanvasCenter + arcRadius);
	
		

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the smaller of the two offered sizes and makes the view square to match the square
		// offscreen bitmap. Width EXACTLY 900 with height UNSPECIFIED gives min(900, 1080) = 900,
		// so the view is 900×900.
		int width = Math.min(measure(widthMeasureSpec),
				measure(heightMeasureSpec));
		setMeasuredDimension(width, width);
	}

	private int measure(int measureSpec) {
		int result;
		int mode = View.MeasureSpec.getMode(measureSpec);
		int size = View.MeasureSpec.getSize(measureSpec);
		// UNSPECIFIED falls back to 1080 px, while AT_MOST and EXACTLY both take the offered size
		// as it is.
		if (mode == View.MeasureSpec.UNSPECIFIED) {
			result = 1080;
		} else {
			result = size;
		}
		return result;
	}

	/**
	 * Order matters: the clear and background come first, the arc before the text so the score
	 * sits on top, and scaling last so that only the finished frame reaches the screen.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// 绘制原始背景
		drawOriginBackground();
		
		//画弧线
		drawOriginSweepArc();
		// 文字
		drawOriginText();
		
		//缩放
		scaleOriginToCanvas(canvas);
		
		
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// The default count-up lasts 3000 ms.
		setProgress(progress, 3000);
	}

	public void setProgress(final int progress, int animDuration) {
		// The field is written before the animation starts because CircleAnimation reads it on
		// every step. Cancelling and restarting makes a running count-up begin again from 0 toward
		// the new target.
		this.progress = progress;
		anim.setDuration(animDuration);
		if (anim.hasStarted()) {
			anim.cancel();
		}
		startAnimation(anim);
	}

	/**
	 * Called on each animation step. The value is clamped to 0..animMaxProgress and then banded in
	 * quarters: 0–25 gives 较差, 26–50 中等, 51–75 良好 and 76–100 优秀. For example, 50 gives 中等 and 51
	 * gives 良好.
	 */
	final void onProgressUpdate(int progress) {
		if (progress > animMaxProgress) {
			progress = animMaxProgress;
		} else if (progress < 0) {
			progress = 0;
		}
		//这里是进度值由动画进行改变的
		if (progress <= 25) {
			setTextDesc("较差");
		} else if (progress <= 50) {
			setTextDesc("中等");
		} else if (progress <= 75) {
			setTextDesc("良好");
		}else {
			setTextDesc("优秀");
		}
		this.animProgress = progress;
		// postInvalidate rather than invalidate, so the redraw is posted to the UI thread
		// whichever thread calls this.
		postInvalidate();
	}

	private void drawOriginBackground() {
		// CLEAR mode wipes the reused bitmap to transparent; otherwise a longer arc or wider text
		// from the previous frame would stay visible.
		originCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 清除画布
		originCanvas.drawBitmap(originBitmap, 0, 0, bitmapPaint);
	}

	/**
	 * 画进度圆弧
	 */
	
	private void drawOriginSweepArc() {
		Integer petal = animProgress;
		Integer petals = animMaxProgress;
		Integer angle = maxSweep;

		Double prSweep = petal.doubleValue();
		Double pCount = petals.doubleValue();
		Double pAngle = angle.doubleValue();
		
		// Fraction of the full score times 270°: a score of 50 out of 100 gives a sweep of 135°.
		float sweepAngle = Double.valueOf(prSweep / pCount * pAngle).floatValue();
		
		// The arc starts at 135°, lower left, because Android angles grow clockwise from 3
		// o'clock, and it sweeps clockwise. A score of 100 ends at 405° = 45° (lower right), and
		// 50 ends at 270° (straight up).
		Path arcPath = new Path();
		//画这么一部分
		arcPath.addArc(arcRectf, 135f,//开始角度
				sweepAngle);//扫过的角度
		originCanvas.drawPath(arcPath, mArcProgressPaint);
		
		PathMeasure pathmeasure = new PathMeasure(arcPath, false);
		//获取该路径终点坐标和切线角度
		float [] pos = new float[2];
		float [] tan = new float[2];
		// Reads the tangent at the path's end; if PathMeasure cannot supply it, the dot is
		// skipped.
		if (pathmeasure.getPosTan(pathmeasure.getLength(), pos, tan) == false) {
			return;
		}
		//转化为点斜式,求出直线与X轴的夹角
		double degrees = Math.atan2(tan[1], tan[0]);
		//弧度转角度
		degrees = degrees * 180 /Math.PI;
		//由于希望从y轴的负方向开始不是从x轴开始的,又由于从0度开始算.是在x轴开始的 .所以再转90度
		degrees = degrees - 90;
		//再转换成弧度
		degrees = degrees * Math.PI / 180;
		//得到终点在该扇形路径上的坐标
		float x = (float) (Math.cos(degrees) * arcRadius);
		// On a clockwise circle the tangent points 90° ahead of the radius, so the tangent angle
		// minus 90° is the end point's direction from the centre. For a sweep of 135° the arc ends
		// at 270° and the tangent is 0°; subtracting 90° gives −90°, so x = 0 and y = −306, the
		// top of the circle.
		float y = (float) (Math.sin(degrees) * arcRadius);
		//在终点画个圆
		originCanvas.drawCircle(x + originCanvasCenter, y + originCanvasCenter, 12, textPaint);
		
		
	}

	/**
	 * 指针
	 * 
	 * @param c
	 */
	
	private void drawOriginPoiter(Canvas c) {
		int pWidth = pointerBitmap.getWidth();
		int pHeight = pointerBitmap.getHeight();
		float pScale = Math.min(c.getWidth() * 1.0f / pWidth, c.getHeight()
				* 1.0f / pHeight);
		pScale = pScale / 2.5f;
		Matrix pMatrix = new Matrix();
		pMatrix.postScale(pScale, pScale);
		float pHeightTranslate = 80;
		pMatrix.postTranslate(0, pHeightTranslate);
		
		final float defaultAngle = -135f;
		final float angleOffset = -1f;

		float sweep = Double.valueOf((double) animProgress / (double) maxProcress * (double) maxSweep).floatValue();

		float currentAngle = defaultAngle + sweep + angleOffset;
		c.save();
		c.translate(originCanvasCenter, 0);
		c.rotate(currentAngle, 0, originCanvasCenter);
		c.drawBitmap(pointerBitmap, pMatrix, bitmapPaint);
		c.restore();
	}
	
	/**
	 * 画文字
	 */
	private void drawOriginText() {
		
		float textCenterX = originCanvasCenter;
		float textCenterY = originCanvasCenter;
		
		//进度数字
		textPaint.setTextSize(progressTextSize);
		Rect rect = new Rect();
		// Measures only the first character, "1" (end index 1), as the digit height. Adding half
		// of it to the centre puts the number's vertical middle on the gauge centre: a height of
		// 130 moves the baseline from 540 to 605.
		textPaint.getTextBounds("100", 0, 1, rect);
		textCenterY = textCenterY + rect.height() / 2;
		originCanvas.drawText("" + animProgress, textCenterX, textCenterY,
				textPaint);
		
		//"较差"等字
		textPaint.setTextSize(descTextSize);
		// The rating word's width stays in rect, where the arrow placement below uses it.
		textPaint.getTextBounds(textDesc, 0, textDesc.length(), rect);
		
		// The rating word's baseline sits 160 px below the score's baseline.
		textCenterY = textCenterY + 160;
		originCanvas.drawText(textDesc,
				textCenterX, 
				textCenterY,
				textPaint);
		
		// The arrow's left edge is 20 px past the right end of the centred word, and its bottom
		// rests on the word's baseline.
		if (drawArrow) {
			//箭头
			originCanvas.drawBitmap(arrowBitmap, textCenterX + (rect.width() / 2)
					+ 20, textCenterY - (arrowBitmap.getHeight()), bitmapPaint);
		}
		
		
		//日期
		textPaint.setTextSize(45);
		// Black only for the date; the colour goes back to green further down because the next
		// frame's score and the arc's end dot reuse this paint.
		textPaint.setColor(Color.BLACK);
		textPaint.getTextBounds(updateDate, 0, updateDate.length(), rect);
		// The baseline is the bitmap's bottom raised by half the gap below a shorter background: a
		// 1080 square with a 1000-high image gives 1080 − 40 = 1040.
		textCenterY = originCanvas.getHeight() - (originCanvas.getHeight() - originBitmap.getHeight()) / 2;
		// The centre is shifted right by the date's text height, and the clock icon is placed to
		// the left of the date from this x.
		textCenterX = originCanvasCenter + rect.height();
		originCanvas.drawText(updateDate,textCenterX, 
				textCenterY, textPaint);
		
		
		//画蓝色圆
		Paint bluePaint = new Paint(textPaint);
		bluePaint.setStyle(Style.FILL);
		// The icon radius is half the date's text height, halved as an int.
		float y = rect.height() / 2;
		// The icon centre is 32 px left of the centred date's left edge, at the vertical middle of
		// the text.
		textCenterX = textCenterX - rect.width() / 2 - 32;
		textCenterY = textCenterY - rect.height() / 2;
		
		bluePaint.setColor(Color.parseColor("#4F85E5"));
		originCanvas.drawCircle(textCenterX, textCenterY, y, bluePaint);
		
		// Each clock hand is 0.6 of the icon radius long.
		y = y * 0.6f;
		
		//画钟表的指针
		textPaint.setColor(Color.parseColor("#08de84"));
		bluePaint.setStyle(Style.STROKE);
		bluePaint.setStrokeWidth(y / 3);
		
		bluePaint.setColor(Color.WHITE);
		// L-shaped path: one hand runs from y above the centre down to it, and the other runs y to
		// the right, like a clock at three. The −1/+1 offsets and the int casts move it by about a
		// pixel.
		Path p = new Path();
		p.moveTo(textCenterX - 1, (int) textCenterY + 1 - y);
		p.lineTo(textCenterX - 1, (int) textCenterY + 1);
		p.lineTo(textCenterX - 1 + y, (int) textCenterY + 1);
		bluePaint.setStrokeCap(Paint.Cap.ROUND);
		bluePaint.setStrokeJoin(Paint.Join.ROUND);
		originCanvas.drawPath(p, bluePaint);
		
		
	}
	
	/**
	 * 将原始画布画到界面上
	 * 
	 * @param canvas
	 */
	private void scaleOriginToCanvas(Canvas canvas) {
		int canvasHeight = canvas.getHeight();
		int canvasWidth = canvas.getWidth();
		int bitmapHeight = originCanvasBitmap.getHeight();
		int bitmapWidth  = originCanvasBitmap.getWidth();
		
		// Uniform fit: the smaller ratio keeps the whole bitmap inside the view, so a 540 view and
		// a 1080 bitmap give 0.5. The bitmap is drawn from the top-left with no centring offset,
		// which relies on onMeasure keeping the view square.
		double minPre = Math.min(Integer.valueOf(canvasWidth).doubleValue() / Integer.valueOf(bitmapWidth).doubleValue(),
				Integer.valueOf(canvasHeight).doubleValue() / Integer.valueOf(bitmapHeight).doubleValue());
		Log.e("FinanceResultSketchCirc", "minPre:" + minPre);
		Matrix defaultMatrix = new Matrix();
		defaultMatrix.setScale(Double.valueOf(minPre).floatValue(), Double.valueOf(minPre).floatValue());
		canvas.setDrawFilter(createCanvasDrawFilter());
		canvas.drawBitmap(originCanvasBitmap, defaultMatrix, bitmapPaint);
	}
	
	private void setTextDesc(String desc) {
		textDesc = desc;
	}
	
	public void setUpdateDate(String date) {
		if (TextUtils.isEmpty(date)) {
			// Null or empty falls back to today's date as yyyy-MM-dd, using the default locale and
			// time zone. Nothing is invalidated here, so the new text shows on the next redraw.
			updateDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		} else {
			updateDate = date;
		}
	}
	
	public void setDrawArrow(boolean draw) {
		drawArrow = draw;
	}
	
	private DrawFilter createCanvasDrawFilter() {
		// Clears no flags and turns on anti-aliasing and bitmap filtering for every paint used on
		// the canvas it is set on.
		return new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}
	
	/**
	 * Used only as a timer: the Transformation is left unchanged, and the eased time becomes an
	 * integer score. DecelerateInterpolator makes the count rise quickly at first and then slow
	 * down.
	 */
	public class CircleAnimation extends Animation {

		public CircleAnimation() {
			setInterpolator(new DecelerateInterpolator());
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation transformation) {
			super.applyTransformation(interpolatedTime, transformation);
			// Truncates toward zero: a target of 87 at an interpolated time of 0.5 gives 43.5,
			// which becomes 43.
			int newProgress = Float.valueOf(
					interpolatedTime * progress).intValue();
			onProgressUpdate(newProgress);
		}
	}
	
	/**
	 * Re-armed whenever the view is found off screen, so each return into view replays the
	 * animation once.
	 */
	boolean shouldShowAnimationWhenVisible = true;
	
	/**
	 * Meant to be called as the scroll view scrolls. The first call that finds the view visible
	 * replays the animation toward the current progress and clears the flag; a call that finds it
	 * hidden sets the flag again.
	 */
	public void isShowToUser(ScrollView scrollView) {
		if (scrollView == null) return;
		Rect scrollBounds = new Rect();
		
		scrollView.getHitRect(scrollBounds);
		
		// getLocalVisibleRect overwrites the rect with this view's own visible area, replacing the
		// hit rect just read, and returns whether any part is visible.
		if (getLocalVisibleRect(scrollBounds)) {
			if (shouldShowAnimationWhenVisible) {
				setProgress(progress);
				shouldShowAnimationWhenVisible = false;
			}
		} else {
			shouldShowAnimationWhenVisible = true;
		}
	}

}
