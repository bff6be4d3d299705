/*
 * Draws a circular "success rate" ring offscreen: a light full ring, a coloured arc that grows
 * clockwise from the top, and centred percentage text, all painted into a 300×300 backBitmap. That
 * image is then scaled uniformly into the output canvasBitmap. setProgress and setNoDataProgress
 * store the value and redraw straight away. setCanvasSize only replaces the output bitmap, and
 * drawInCanvas copies it onto a caller's canvas.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import java.math.BigDecimal;

public class SketchPadSuccess {

    private Paint textPaint = null;

    private Paint fillArcPaint = null;
    private Paint innerPaint = null;

    private Paint canvasPaint = null;

    /**
     * Reused on every draw as the arc's bounding square, so no new RectF is allocated per frame.
     */
    private RectF oval;

    //需要画圆对进度值
    private float mSweepAnglePer;

    //画布，主控输出画布，包含整个画图背景
    private Bitmap canvasBitmap;
    private Canvas canvasCanvas;

    //重绘背景画布，包含图形，文字
    private Bitmap backBitmap;
    private Canvas backCanvas;

    //画布缺省宽度
    private int defaultWidth = 300;

    //弧线宽度
    private int pathWidth = 20;

    /**
     * With the defaults this is (300-20)/2 = 140. The 20-pixel stroke is centred on that circle,
     * so the ring's outer edge reaches 150 and exactly touches the 300-pixel bitmap edges. It is
     * computed once, so later changes to pathWidth do not affect it.
     */
    private int radius = (defaultWidth-pathWidth) / 2;

    //弧线缺省进度
    private int progress = 0;

    //进度最大值
    private int max = 100;

    /**
     * When non-null, this text replaces the percentage. It persists until the next setProgress
     * call clears it.
     */
    private String noDataString = null;

    /**
     * Controls whether the coloured arc is drawn; the light ring and the text are always drawn. It
     * is only changed by the two-argument setProgress, and the setting persists.
     */
    private boolean needDrawCircle =  true;


    public SketchPadSuccess(Context context) {
        initDraw5View(context);
    }


    private void initDraw5View(Context context) {
        this.fillArcPaint = new Paint();
        this.fillArcPaint.setColor(Color.parseColor("#f77462"));
        this.fillArcPaint.setAntiAlias(true);
        this.fillArcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.fillArcPaint.setStyle(Paint.Style.STROKE);
        this.fillArcPaint.setDither(true);
        this.fillArcPaint.setStrokeJoin(Paint.Join.ROUND);
        this.fillArcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.fillArcPaint.setStrokeWidth(this.pathWidth);

        // Copying fillArcPaint carries over the stroke style and the 20-pixel width, so the inner
        // circle is drawn as a light track ring under the arc.
        this.innerPaint = new Paint(this.fillArcPaint);
        this.innerPaint.setColor(Color.parseColor("#eaedfe"));
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        this.textPaint = new Paint();
        this.textPaint.setTextSize(27);
        this.textPaint.setColor(Color.parseColor("#9298a4"));
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.textPaint.setStrokeWidth(0);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        this.canvasPaint = new Paint();
        this.canvasPaint.setAntiAlias(true);
        this.canvasPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        this.oval = new RectF();
        initDefineCanvas(context,defaultWidth,defaultWidth);
    }

    /**
     * 初始化背景画布和输出画布
     *
     * @param context
     */
    private void initDefineCanvas(Context context,int canvaswidth,int canvasheight) {
        // The working bitmap is fixed at defaultWidth square, which matches the radius computed
        // from the same width.
        backBitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);
        backCanvas = new Canvas(backBitmap);
        backCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));

        canvasBitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);
        canvasCanvas = new Canvas(canvasBitmap);
        canvasCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    }

    /**
     * 渲染backCanvas,也就是backBitmap
     */
    protected void draw() {

        // This draw is triggered by setProgress and setNoDataProgress.
        int canvasWidth  = backCanvas.getWidth();
        int canvasHeight  = backCanvas.getHeight();

        int centerX = canvasWidth/2;
        int centerY = canvasHeight/2;


        // Filling with white erases the previous arc first, so a lower progress value leaves no
        // leftover segment.
        backCanvas.drawColor(Color.WHITE);
        backCanvas.drawCircle(centerX,centerY,radius, innerPaint);
        this.oval.set(centerX-radius, centerY-radius, centerX+radius, centerY+radius);
        if(needDrawCircle) {
            // An angle of 270 is twelve o'clock in Android's clockwise convention, so the arc
            // grows clockwise from the top.
            backCanvas.drawArc(oval, 270, mSweepAnglePer, false, fillArcPaint);
        }
        drawText(backCanvas);


        drawShowCanvas(canvasCanvas);

    }

    private void drawShowCanvas(Canvas showCanvas){
        showCanvas.drawColor(Color.WHITE);

        int canvasHeight  = showCanvas.getHeight();
        int canvasWidth   = showCanvas.getWidth();
        int bitmapHeight  = backBitmap.getHeight();
        int bitmapWidth   = backBitmap.getWidth();

        double hRatio = (Integer.valueOf(canvasWidth).doubleValue() / Integer.valueOf(bitmapWidth).doubleValue());
        double vRatio = (Integer.valueOf(canvasHeight).doubleValue() / Integer.valueOf(bitmapHeight).doubleValue());
        // The smaller ratio keeps the square image undistorted. For a 200×100 output the ratios
        // are 0.667 and 0.333, so the ring is drawn at 100×100 in the top-left corner.
        double ratio = Math.min(hRatio, vRatio);
        Matrix matrix = new Matrix();
        matrix.setScale(Double.valueOf(ratio).floatValue(),Double.valueOf(ratio).floatValue());

        showCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        showCanvas.drawBitmap(backBitmap,matrix,canvasPaint);
    }


    /**
     * 绘制进度文字
     * @param backCanvas
     */
    private void drawText(Canvas backCanvas) {
        int canvasHeight  = backCanvas.getHeight();
        int canvasWidth   = backCanvas.getWidth();
        float centerX = canvasWidth/2;
        float centerY= canvasHeight/2;

        this.textPaint.setTextSize(52);

        Float procressFloat= Integer.valueOf(progress).floatValue();
        BigDecimal b  = new BigDecimal(procressFloat);

        // progress is an int, so this rounding returns the same whole number. For example, 75 is
        // drawn as "75%".
        int  f1 =b.setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
        if(noDataString!= null){
            backCanvas.drawText(noDataString, centerX, centerY, textPaint);
        }else{
            backCanvas.drawText(f1+"%", centerX, centerY, textPaint);
        }
        this.textPaint.setTextSize(36.0F);
        // The fixed label is drawn in smaller type, 45 pixels below the main text.
        backCanvas.drawText("成功率", centerX, centerY+45, textPaint);
    }


    /**
     * Only the text changes; mSweepAnglePer keeps its last value, so the previous arc stays drawn
     * unless needDrawCircle is false.
     */
    public void setNoDataProgress(String noDataString) {
        this.noDataString = noDataString;
        draw();
    }

    /**
     * 设置输出图像
      * @param width
     * @param height
     */
    public void setCanvasSize(int width,int height){
        // Replaces the output bitmap without redrawing, so it stays blank until the next
        // setProgress or setNoDataProgress call.
        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvasCanvas = new Canvas(canvasBitmap);
        canvasCanvas .setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    }


    /**
     * 直接设置进度并重绘
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Clearing noDataString makes the percentage show again on this redraw.
        this.noDataString =null;
        this.progress = progress;
        // The calculation uses integer arithmetic before conversion to float, so fractions are
        // dropped. Progress 33 gives 11880/100 = 118 degrees instead of 118.8. The value is not
        // clamped, so progress above max gives a sweep larger than 360.
        this.mSweepAnglePer = progress * 360 / max;
        draw();
    }

    public void setProgress(int progress,boolean needDrawCircle){
        // The flag is stored before the redraw so that this draw uses it.
        this.needDrawCircle = needDrawCircle;
        setProgress(progress);
    }


    /**
     * 在对应的画布中绘制出指定的图片
     * @param canvas
     */
    public void drawInCanvas(Canvas canvas) {
        // Copies the output bitmap unscaled to the caller's canvas at the origin over white, so
        // its size is whatever setCanvasSize last set.
        canvas.drawColor(Color.WHITE);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.drawBitmap(canvasBitmap, 0,0,canvasPaint);
    }
}
