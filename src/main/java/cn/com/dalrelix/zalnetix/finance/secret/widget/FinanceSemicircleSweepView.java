/*
 * Draws a semicircular gauge whose pointer swings through 180° in proportion to an animated score.
 * Each frame repaints the background image and the rotated pointer onto a reused offscreen bitmap
 * of the image's size, then scales that bitmap uniformly and centres it in the view. setProgress
 * stores the target and runs CircleAnimation, whose eased steps pass through onProgressUpdate to
 * clamp the value, choose the rating word and request a redraw. The same animation restarts on a
 * click and each time the window gains focus, counting up to the last target set, which is 0 until
 * setProgress is called.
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
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import cn.com.dalrelix.zalnetix.sdk.R;

public class FinanceSemicircleSweepView extends View {
	
	/**
	 * Target score; each animation step multiplies it by the eased time.
	 */
	int progress = 0;

	private Bitmap originBitmap;// 原始背景图片
	private Bitmap pointerBitmap;// 指针
	private Bitmap arrowBitmap;// 箭头
	private int arcRadius = 206;// 弧形半径
	/**
	 * The animated value actually drawn, clamped to 0..100 by onProgressUpdate; the pointer angle
	 * comes from it.
	 */
	private int procress = 0;//进度
	private String textDesc = "";//描述信息：较差，中等，良好，优秀
	/**
	 * Pointer rotation in degrees at a full score.
	 */
	private int maxSweep = 180;//最大角度
	private int maxProcress = 100;//最大进度
	private Canvas originCanvas;// 原始背景画布
	
	private Paint bitmapPaint = null;
	private Paint mArcProgressPaint = null;
	private Paint textPaint = null;
	
	/**
	 * Sized once from the background decoded in initCanvas.
	 */
	private Bitmap originCanvasBitmap = null;// 原始背景画布依赖的bitmap
	
	private RectF arcRectf = null;
	private float originCanvasCenter;
	
	CircleAnimation anim;
	
	public FinanceSemicircleSweepView(Context context) {
		this(context, null);
	}

	public FinanceSemicircleSweepView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();


		initCanvas(context);

		anim = new CircleAnimation();
		
		// A click replays the count-up toward the current target without changing it.
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startAnimation(anim);
			}
		});
	}

	private void initPaint() {

		mArcProgressPaint = new Paint();
		mArcProgressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mArcProgressPaint.setDither(true);
		
		mArcProgressPaint.setColor(Color.parseColor("#08de84"));
		mArcProgressPaint.setStrokeWidth(4);// 设置空心的线宽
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
	
	public void setBackgroundResourceId(@DrawableRes int drawableResId) {
		// The new image is drawn at the top-left of the existing offscreen bitmap on the next
		// frame. The size and centre computed in initCanvas from the default image stay as they
		// are.
		originBitmap = BitmapFactory.decodeResource(getContext().getResources(), drawableResId);
		this.invalidate();
	}
	
	// 创建背景画布和canvas
	private void initCanvas(Context context) {
		originBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_half_circle);
		pointerBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_pointer);
		arrowBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_arrow);

		int originBitmapWidth = originBitmap.getWidth();
		int originBitmapHeight = originBitmap.getHeight();
		originCanvasBitmap = Bitmap.createBitmap(originBitmapWidth,
				originBitmapHeight, Bitmap.Config.ARGB_8888);
		originCanvas = new Canvas(originCanvasBitmap);
		originCanvas.setDrawFilter(createCanvasDrawFilter());
		// This is also the pointer's pivot: for a 1080×540 image it is 540, so the pivot is (540,
		// 540), the middle of the bottom edge.
		originCanvasCenter = Math.max(originBitmapWidth / 2, originBitmapHeight / 2);
		
		arcRectf =new RectF(originCanvasCenter - arcRadius,
				originCanvasCenter - arcRadius,
				originCanvasCenter + arcRadius,
				originCanvasCenter + arcRadius);
	
		

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = Math.min(measure(widthMeasureSpec),
				measure(heightMeasureSpec));
		// Height is half the width: width EXACTLY 1080 with height UNSPECIFIED gives min(1080,
		// 540) = 540, so the view is 540×270.
		setMeasuredDimension(width, width / 2);
	}

	private int measure(int measureSpec) {
		int result;
		int mode = View.MeasureSpec.getMode(measureSpec);
		int size = View.MeasureSpec.getSize(measureSpec);
		// UNSPECIFIED falls back to 540 px; any other mode takes the offered size.
		if (mode == View.MeasureSpec.UNSPECIFIED) {
			result = 540;
		} else {
			result = size;
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 绘制原始背景
		drawOriginBackground();
		// 指针
		drawOriginPoiter(originCanvas);
		
		//缩放
		scaleOriginToCanvas(canvas);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		setProgress(progress, 3000);
	}

	public void setProgress(final int progress, int animDuration) {
		// Written before the animation starts because CircleAnimation reads it on every step;
		// cancelling and restarting begins the count again from 0.
		this.progress = progress;
		anim.setDuration(animDuration);
		if (anim.hasStarted()) {
			anim.cancel();
		}
		startAnimation(anim);
	}

	/**
	 * The parameter shadows the field, so only the this.procress assignment keeps the clamped
	 * value. Bands: 0–25, 26–50, 51–75 and 76–100, so 75 gives 良好 and 76 gives 优秀.
	 */
	final void onProgressUpdate(int procress) {
		if (procress > 100) {
			procress = 100;
		} else if (procress < 0) {
			procress = 0;
		}
		//这里是进度值由动画进行改变的
		if (procress <= 25) {
			setTextDesc("较差");
		} else if (procress <= 50) {
			setTextDesc("中等");
		} else if (procress <= 75) {
			setTextDesc("良好");
		}else if (procress <= 100) {
			setTextDesc("优秀");
		}
		this.procress = procress;
		postInvalidate();
	}

	private void drawOriginBackground() {
		// CLEAR mode wipes the reused bitmap, so the pointer's previous angle does not stay
		// visible.
		originCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 清除画布
		originCanvas.drawBitmap(originBitmap, 0, 0, bitmapPaint);
	}

	private void drawOriginSweepArc() {
		Integer petal = procress;
		Integer petals = maxProcress;
		Integer angle = maxSweep;

		Double prSweep = petal.doubleValue();
		Double pCount = petals.doubleValue();
		Double pAngle = angle.doubleValue();
		
		float sweepAngle = Double.valueOf(prSweep / pCount * pAngle).floatValue();
		
		Path arcPath = new Path();
		arcPath.addArc(arcRectf, 135f,
				sweepAngle);
		originCanvas.drawPath(arcPath, mArcProgressPaint);
		
		PathMeasure pathmeasure = new PathMeasure(arcPath, false);
		//坐标数值
		float [] pos = new float[2];
		float [] tan = new float[2];
		if (pathmeasure.getPosTan(pathmeasure.getLength(), pos, tan) == false) {
			return;
		}
		double degrees = Math.atan2(tan[1], tan[0]);
		//弧度转角度
		degrees = degrees * 180 /Math.PI;
		degrees = degrees - 90;
		degrees = degrees * Math.PI / 180;
		float x = (float) (Math.cos(degrees) * arcRadius);
		float y = (float) (Math.sin(degrees) * arcRadius);
		originCanvas.drawCircle(x + originCanvasCenter, y + originCanvasCenter, 10, textPaint);
		
		
	}

	/**
	 * 指针
	 * 
	 * @param c
	 */
	
	private void drawOriginPoiter(Canvas c) {
		
		int pWidth = pointerBitmap.getWidth();
		int pHeight = pointerBitmap.getHeight();
		Matrix pMatrix = new Matrix();
		// Places the pointer lying left of the pivot, with its right end 20 px past the pivot.
		// Shifting up by half its height (int division) centres it on the pivot's horizontal line.
		float pHeightTranslate = 0 - pHeight / 2;
		float originTranslate = originCanvasCenter - pWidth + 20;
		pMatrix.postTranslate(originTranslate, pHeightTranslate);

		// A score of 50 out of 100 gives 90°.
		float sweep = Double.valueOf((double) procress / (double) maxProcress * (double) maxSweep).floatValue();
		// originCanvas is reused across frames, so without the matching restore each frame's
		// translate and rotate would build up on the next.
		c.save();
		c.translate(0, originCanvasCenter);
		// After the translate, (originCanvasCenter, 0) is the bitmap point (centre, centre).
		// Canvas rotation is clockwise, so the pointer lies left at 0, points up at 50 and lies
		// right at 100.
		c.rotate(sweep, originCanvasCenter, 0);
		c.drawBitmap(pointerBitmap, pMatrix, bitmapPaint);
		c.restore();
	}
	
	/**
	 * 画文字
	 */
	private void drawOriginText() {
		
		float textCenterX = originCanvasCenter;
		float textCenterY = originCanvasCenter;
		//进度
		textPaint.setTextSize(100f);
		Rect rect = new Rect();
		textPaint.getTextBounds("100", 0, 3, rect);
		textCenterY = textCenterY + rect.height() / 2;
		originCanvas.drawText("" + procress, textCenterX, textCenterY,
				textPaint);
		
		//状态描述
		textPaint.setTextSize(40f);
		textPaint.getTextBounds(textDesc, 0, textDesc.length(), rect);
		textCenterY = textCenterY + 100;
		originCanvas.drawText(textDesc,
				textCenterX, 
				textCenterY,
				textPaint);
		//箭头
		originCanvas.drawBitmap(arrowBitmap, textCenterX + (rect.width() / 2)
				+ 20, textCenterY - (arrowBitmap.getHeight()), bitmapPaint);
		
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
		
		// The smaller ratio keeps the whole bitmap inside the view.
		double minPre = Math.min(Integer.valueOf(canvasWidth).doubleValue() / Integer.valueOf(bitmapWidth).doubleValue(),
				Integer.valueOf(canvasHeight).doubleValue() / Integer.valueOf(bitmapHeight).doubleValue());
		Log.e("FinanceResultSketchCirc", "minPre:" + minPre);
		Matrix defaultMatrix = new Matrix();
		defaultMatrix.setScale(Double.valueOf(minPre).floatValue(), Double.valueOf(minPre).floatValue());
		
		// 缩放后居中
		float scale = (float) minPre;
		// Centres the scaled bitmap. A 540×270 view and a 1080×600 bitmap give min(0.5, 0.45) =
		// 0.45, a scaled size of 486×270 and offsets of (27, 0).
		defaultMatrix.postTranslate((canvasWidth - bitmapWidth * scale) / 2.0f,
				(canvasHeight - bitmapHeight * scale) / 2.0f);
		canvas.setDrawFilter(createCanvasDrawFilter());
		canvas.drawBitmap(originCanvasBitmap, defaultMatrix, bitmapPaint);
	}
	
	private void setTextDesc(String desc) {
		textDesc = desc;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Each time the window gains focus, the count-up restarts from 0 toward the current
		// target.
		if (hasWindowFocus) {
			startAnimation(anim);
		}
	}
	
	private DrawFilter createCanvasDrawFilter() {
		return new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}
	
	/**
	 * Used only as a timer: the eased time is turned into an integer score and the Transformation
	 * is left unchanged.
	 */
	public class CircleAnimation extends Animation {

		public CircleAnimation() {
			setInterpolator(new DecelerateInterpolator());
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation transformation) {
			super.applyTransformation(interpolatedTime, transformation);
			// Truncates toward zero: a target of 80 at an interpolated time of 0.33 gives 26.4,
			// which becomes 26, and 26 falls in the 中等 band.
			int newProgress = Float.valueOf(
					interpolatedTime * progress).intValue();
			onProgressUpdate(newProgress);
		}
	}

}
