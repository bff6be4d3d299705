/*
 * Draws a circular progress ring inside a blue surround and animates a white arc around it.
 * onMeasure sizes the ring from the width. onDraw then layers, in a fixed order, Region-based
 * fills, a faint ring, a clearing pass, a white start dot and the arc. The shared progress field,
 * in degrees, drives both the arc's sweep and the rotation of the moving dot. setCurrentProgress
 * sets it directly, while setProgress starts CircleAnimation, which rewrites it on each frame and
 * posts a redraw.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import unnamed.DensityUtil2;

public class CenterTransparentView extends View {
	/**
	 * Horizontal center of the view, set on each onDraw, so getRadiusLef returns 0 until the first
	 * draw.
	 */
	private int radiusLef = 0;
	/**
	 * Ring radius in pixels; 150 holds only until onMeasure replaces it with 30% of the measured
	 * width.
	 */
	private int circleRadius = 150;
	/**
	 * Offset of the second circle used for the crescent: it is shifted right by half this value
	 * and down by the full value.
	 */
	private int circleRadiuspadding = 16;
	/**
	 * Stroke width of the ring and the arc; half of it, in integer math, also widens the cleared
	 * circle.
	 */
	private int circleRadiusOutEdge = 5;
	/**
	 * Radius of the solid white dot that marks the top of the ring and the end of the arc.
	 */
	private int circleRadiusOutWitheCircleRadius = 7;
	/**
	 * Radius of the translucent halo around the moving dot; onMeasure adds it to the radius so
	 * dots at the top and bottom stay inside the view.
	 */
	private int circleRadiusOutWitheCircleRadiusOut = 14;
	private CircleAnimation anim;

	/**
	 * Current sweep in degrees, clockwise from the top; 0 hides the moving dot.
	 */
	int progress = 0;


	/**
	 * Screen size in pixels and in dp, shared by all instances and overwritten by each instance's
	 * init.
	 */
	public static int streenWidth;
	public static int streenHeight;
	public static float dpWidth;
	public static float dpHeight;

	public CenterTransparentView(Context context) {
		this(context, null);
	}

	public CenterTransparentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CenterTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		streenWidth = metrics.widthPixels ;
		streenHeight = metrics.heightPixels ;
		dpWidth = DensityUtil2.px2dip(context, streenWidth);
		dpHeight = DensityUtil2.px2dip(context, streenHeight);
		anim = new CircleAnimation(this);
		anim.setInterpolator(new LinearInterpolator());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getDefaultSize takes the spec's size for EXACTLY and AT_MOST and falls back to the
		// screen width only for UNSPECIFIED; the height spec is ignored.
		int w = getDefaultSize(streenWidth, widthMeasureSpec);
		circleRadius = w * 3/ 10;
		// Height fits the ring and its dots: a width of 1080 gives radius 324 and height 676.
		int heightSize = circleRadius + circleRadiusOutWitheCircleRadiusOut;
		int h = (heightSize * 2);

		setMeasuredDimension(w, h);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		int centerX = width/2;
		radiusLef = centerX;
		int centerY = height/2;

		// Both paths are rebuilt each frame because the view size can change between draws.
		Path circlePathLeft = new Path();
		circlePathLeft.addCircle(centerX, centerY, circleRadius, Path.Direction.CW);

		Path circlePathLeft0$ = new Path();
		circlePathLeft0$.addCircle(centerX + (circleRadiuspadding / 2), centerY + circleRadiuspadding, circleRadius, Path.Direction.CW);

		// The order matters: the fills go first so the clearing pass can erase them outside the
		// ring, and the white dots and arc come after it so they survive where they reach past the
		// ring's edge.
		drawCircleXOR(canvas, circlePathLeft);
		drawCirclePaddingDifference(canvas, circlePathLeft,circlePathLeft0$);
		drawCircleXOROuter(canvas);
		drawCircleXORTrans(canvas);
		drawWhiteCircle(canvas);
		drawWhiteProgress(canvas);


	}

	/**用CLEAR模式清除圆形以外的区域*/
	private void drawCircleXORTrans(Canvas canvas){
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// The cleared circle is the radius plus half the stroke, integer-divided: 5/2 is 2, so a
		// radius of 324 clears everything beyond 326 pixels from the center.
		Path circlePathLeft = new Path();
		circlePathLeft.addCircle(width / 2, height / 2, circleRadius + circleRadiusOutEdge /2, Path.Direction.CW);
		Rect recDst = new Rect(0, 0, width, height);
		Region regionPathDst = new Region();

		regionPathDst.setPath(circlePathLeft, new Region(0, 0, width, height));
		// XOR with the full bounds leaves only the area outside the circle; the Region's
		// rectangles approximate the curve in whole pixels.
		regionPathDst.op(new Region(recDst), Region.Op.XOR);
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ffffffff"));// 设置颜色
		paint.setStyle(Paint.Style.FILL);// 设置填满
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// CLEAR writes transparent pixels whatever the paint colour, which makes the area outside
		// the ring see-through.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		drawRegion(canvas, regionPathDst, paint);
	}
	/**白色进度弧*/
	private void drawWhiteProgress(Canvas canvas){
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		int centerX = width/2;
		int centerY = height/2;
		RectF oval = new RectF(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);
		// The canvas is rotated by the sweep so the dot drawn at the top lands at the arc's end;
		// progress 90 puts it at the right of the ring. restore undoes the rotation before the arc
		// is drawn.
		if(progress != 0){
			canvas.save();
			canvas.rotate(progress, centerX, centerY); //旋转的中心
			drawWhiteTranslateCircle(canvas);
			drawWhiteCircle(canvas);
			canvas.restore();
		}

		// The arc sweeps clockwise by progress degrees, so 360 closes the ring; the round cap
		// gives both ends round tips.
		Paint oPaintRecSave = getOnePaintAlias();
			oPaintRecSave.setColor(Color.parseColor("#ffffff"));// 设置颜色
		oPaintRecSave.setStrokeWidth(circleRadiusOutEdge);
		oPaintRecSave.setStyle(Paint.Style.STROKE);// 设置描边
		oPaintRecSave.setDither(true);                    //设置防抖动
		oPaintRecSave.setStrokeJoin(Paint.Join.ROUND);    //设置为圆弧
		oPaintRecSave.setStrokeCap(Paint.Cap.ROUND);
		// 从顶部开始
		canvas.drawArc(oval, 270, progress, false, oPaintRecSave);



	}

	/**
	 * Builds a plain paint with the given colour, style and width, without anti-aliasing.
	 */
	private Paint generatePaint(int color,Paint.Style style,int strokeWidth){
		Paint oPaint = new Paint();
		oPaint.setColor(color);// 设置颜色
		oPaint.setStyle(style);// 设置样式
		oPaint.setStrokeWidth(strokeWidth);
		return oPaint;
	}

	/**
	 * Halo for the moving dot, drawn at the ring's top point and called only inside the rotated
	 * canvas.
	 */
	private void drawWhiteTranslateCircle(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		int centerX = width/2;
		int centerY = height/2  - circleRadius;
		Paint oPaint = getOnePaintAlias();
		oPaint.setColor(Color.parseColor("#40ffffff"));
	    oPaint.setStyle(Paint.Style.FILL);// 设置填满
		oPaint.setStrokeWidth(1);
		canvas.drawCircle(centerX, centerY, circleRadiusOutWitheCircleRadiusOut, oPaint);
	}
	/**
	 * Solid dot at the ring's top point; onDraw calls it once as a fixed start marker, and
	 * drawWhiteProgress calls it again under rotation.
	 */
	private void drawWhiteCircle(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		int centerX = width/2;
		int centerY = height/2  - circleRadius;
		Paint oPaint = getOnePaintAlias();
		oPaint.setColor(Color.parseColor("#ffffff"));// 设置颜色



		oPaint.setStyle(Paint.Style.FILL);// 设置填满
		oPaint.setStrokeWidth(1);
		canvas.drawCircle(centerX, centerY, circleRadiusOutWitheCircleRadius, oPaint);
	}
	/**
	 * Faint outline stroked centered on the radius, so it extends half the stroke width to each
	 * side of the circle.
	 */
	private void drawCircleXOROuter(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		Paint oPaintRecSave = getOnePaintAlias();
		oPaintRecSave.setStyle(Paint.Style.STROKE);
		oPaintRecSave.setStrokeWidth(circleRadiusOutEdge);
		oPaintRecSave.setAntiAlias(true);
		oPaintRecSave.setFlags(Paint.ANTI_ALIAS_FLAG);
		oPaintRecSave.setDither(true);
		oPaintRecSave.setColor(Color.parseColor("#20ffffff"));
		int centerX = width/2;
		int centerY = height/2;
		canvas.drawCircle(centerX, centerY, circleRadius, oPaintRecSave);
	}

	/**
	 * Subtracts the shifted circle from the main one, leaving a crescent along the upper-left edge
	 * that is filled in its own colour.
	 */
	private void drawCirclePaddingDifference(Canvas canvas, Path circlePathLeft,Path circlePathLeft0$) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		Region regionPathDst = new Region();

		regionPathDst.setPath(circlePathLeft, new Region(0, 0, width, height));
		Region regionPathSys = new Region();

		regionPathSys.setPath(circlePathLeft0$, new Region(0, 0, width, height));
		regionPathDst.op(regionPathSys, Region.Op.DIFFERENCE);
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ff3b77ea"));// 设置颜色
		paint.setStyle(Paint.Style.FILL);// 设置填满
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		drawRegion(canvas, regionPathDst, paint);
	}
	/**填充圆形以外的区域*/
	private void drawCircleXOR(Canvas canvas, Path circlePathLeft) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		Rect recDst = new Rect(0, 0, width, height);
		Region regionPathDst = new Region();

		// The path region is clipped to the view bounds before the XOR, so only on-screen pixels
		// outside the circle are filled.
		regionPathDst.setPath(circlePathLeft, new Region(0, 0, width, height));

		regionPathDst.op(new Region(recDst), Region.Op.XOR);
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ff4384f7"));// 设置颜色
		paint.setStyle(Paint.Style.FILL);// 设置填满
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		drawRegion(canvas, regionPathDst, paint);
	}

	/**
	 * Strokes the given path with a thick red line.
	 */
	private void tryDrawBrushMarksCircle(Canvas canvas, Path path1) {
		Paint oPaint = getOnePaintAlias();
		oPaint.setColor(Color.RED);// 设置颜色
		oPaint.setStyle(Paint.Style.STROKE);// 设置描边
		oPaint.setStrokeWidth(20);
		canvas.drawPath(path1, oPaint);


	}
	/**
	 * Draws green guide lines through the center and along the four sides of the circle's bounding
	 * square.
	 */
	private void tryDrawBrushMarks(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		Paint paint = getOnePaintAlias();
		paint.setColor(Color.GREEN);// 设置颜色
		paint.setStrokeWidth(1);
		int centerY = height / 2;
		canvas.drawLine(0, centerY, width, centerY, paint);
		int centerX = width / 2;
		canvas.drawLine(centerX, 0, centerX, height, paint);

		canvas.drawLine(0,centerY  - circleRadius, width, centerY  - circleRadius, paint);
		canvas.drawLine(0,centerY + circleRadius,width, centerY + circleRadius, paint);

		canvas.drawLine(centerX - circleRadius,0,centerX - circleRadius, height, paint);
		canvas.drawLine(centerX + circleRadius,0,centerX + circleRadius,height, paint);

	}

	/**
	 * Returns a fresh anti-aliased fill paint; callers restyle it, so each draw step works on its
	 * own instance.
	 */
	Paint getOnePaintAlias() {
		Paint oPaint = new Paint();
		oPaint.setStyle(Paint.Style.FILL);
		oPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		return oPaint;
	}

	/**
	 * Regions cannot be drawn directly, so this walks their rectangles and draws each with the
	 * paint; an empty region draws nothing.
	 */
	private void drawRegion(Canvas canvas, Region pathRegion, Paint paint) {
		RegionIterator iter = new RegionIterator(pathRegion);
		Rect r = new Rect();

		while (iter.next(r)) {
			canvas.drawRect(r, paint);
		}
	}


	public int getCircleRadius() {
		return circleRadius;
	}

	public int getRadiusLef() {
		return radiusLef;
	}

	/**
	 * Values above 360 are dropped and the old progress is kept; other values, negatives included,
	 * are stored and a redraw is posted, which postInvalidate allows from any thread.
	 */
	public void setCurrentProgress(int progress){
		if(progress > 360){
			return;
		}
		this.progress = progress;
		postInvalidate();
	}


	/**
	 * The value passed shows only until the animation's first frame sets progress from the elapsed
	 * time; time is in milliseconds, and cancelling first restarts a running animation from zero.
	 */
	public void setProgress(int progress,int time){
		this.progress = progress;
		anim.setDuration(time);

		if (anim.hasStarted()) {
			anim.cancel();
		}

		startAnimation(anim);
	}

	/**
	 * Animation that drives the view's progress from 0 to 360 degrees over its duration.
	 */
	public static class CircleAnimation extends Animation{
		final CenterTransparentView centerAlhpe;
		public CircleAnimation(CenterTransparentView mCircleArcView){
			this.centerAlhpe = mCircleArcView;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
										   Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Linear interpolation maps the elapsed fraction straight to degrees: at 0.5 progress
			// is 180, and the cast truncates, so 0.999 gives 359.
			centerAlhpe.progress = (int) (interpolatedTime * 360.0f);

			centerAlhpe.postInvalidate();
		}

	}

}
