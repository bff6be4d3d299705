/*
 * Paints a solid blue background and clears everything outside a centred circle to transparent
 * pixels. onMeasure fixes the height from the circle size and takes the width from the layout,
 * then sets the circle radius to 30% of that width for drawing. onDraw fills the canvas, splits
 * the region outside the circle into rectangles and clears them with a CLEAR transfer mode. The
 * screen size is read at each construction into static fields shared by all instances.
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
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import unnamed.DensityUtil2;

/**
 * 中心透明区域视图
 */

public class CenterTransparentBgView extends View {

    private int progress = 0;
    private int radiusLef = 0;
    /**
     * The initial 150 only feeds the first measured height; after each measure pass it holds 3/10
     * of the measured width.
     */
    private int circleRadius = 150;
    private int circleRadiuspadding=16;
    private int circleRadiusOutEdge = 5;
    private int circleRadiusOutWitheCircleRadius=7;
    private int circleRadiusOutWitheCircleRadiusOut=14;
    /**
     * These fields are static, so every instance and outside caller sees the metrics read by the
     * most recently constructed instance.
     */
    public static int streenWidth,streenHeight;
    public static float dpWidth,dpHeight;
    public CenterTransparentBgView(Context context) {
        this(context, null);
    }

    public CenterTransparentBgView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public CenterTransparentBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * 读取屏幕尺寸
     */
    private void init(Context context) {
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
    	streenWidth=dm.widthPixels;
    	streenHeight=dm.heightPixels;
    	// The dp values are derived through DensityUtil2 from the pixel sizes.
    	dpWidth=DensityUtil2.px2dp(context, streenWidth);
    	dpHeight=DensityUtil2.px2dp(context, streenHeight);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height uses the radius from before this pass: the first pass gives (150 + 14) * 2 =
        // 328 px; a later pass at width 1080 has radius 324 and gives 676.
        final int height = (circleRadius+circleRadiusOutWitheCircleRadiusOut) * 2;
        // Takes streenWidth when the spec is UNSPECIFIED, otherwise the size the parent allows.
        final int width = getDefaultSize(streenWidth, widthMeasureSpec);
        setMeasuredDimension(width, height);
        
        // Updated after setMeasuredDimension, so it affects drawing and the next measure, not the
        // height just set.
        circleRadius = width * 3 / 10;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取宽高
        int width =canvas. getWidth();
        int height = canvas.getHeight();

        final Path path = new Path();
        // Horizontal centre, stored so that getRadiusLef can report it after a draw.
        radiusLef=width/2;
        path.addCircle(radiusLef, height /2, circleRadius, Path.Direction.CW);
        final Path path2 = new Path();
        path2.addCircle(radiusLef+circleRadiuspadding/2, height /2+circleRadiuspadding, circleRadius, Path.Direction.CW);
        canvas.drawColor(Color.parseColor("#4384f7"));

        drawCircleXORTrans(canvas);//绘制圈Xor
    }

    private void drawCircleXORTrans(Canvas canvas) {
        //获得宽高
        int mHeight =canvas.getHeight();
        int mWidth = canvas.getWidth();
        Path mCirclePath = new Path();
        // The radius is enlarged by circleRadiusOutEdge / 2, which is 2 in integer arithmetic.
        mCirclePath.addCircle(mWidth / 2, mHeight / 2,
                circleRadius + circleRadiusOutEdge/2, Path.Direction.CW);

        //画布大小的矩形区域
        Rect rec = new Rect(0, 0, mWidth, mHeight);
        Region mTransRegion = new Region();
        Region mCircleRegion = new Region();

        // The clip region limits the circle region to the canvas bounds.
        mCircleRegion.setPath(mCirclePath, new Region(0, 0, mWidth, mHeight));
        Region storedRegion = new Region(rec); //获取全屏区域
        // XOR of the full canvas with the circle leaves only the area outside the circle.
        mTransRegion.op(storedRegion, mCircleRegion, Region.Op.XOR);//取屏幕区域与圆的区域不同的部分，即圆外区域。

        //创建绘制工具
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffffff"));//画笔色
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);//消除锯齿
        // CLEAR writes fully transparent pixels whatever the paint colour is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//透明


        drawRegion(canvas, mTransRegion, paint);

    }

    Paint getOnePaintAlias() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        return paint;
    }

    /**
     * RegionIterator yields the region as a set of non-overlapping rectangles, so a round cut-out
     * is cleared as many thin strips.
     */
    private void drawRegion(Canvas canvas, Region rgn, Paint paint) {
        RegionIterator iter = new RegionIterator(rgn);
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
     * Values above 360 are ignored; an accepted value triggers a redraw through postInvalidate,
     * which can be called from any thread.
     */
    public void setCurrentProgress(int currentProgress) {
        if (currentProgress > 360) {
            return;
        }
        this.progress = currentProgress;
        postInvalidate();
    }
}
