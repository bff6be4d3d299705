/*
 * Draws a progress gauge offscreen: a caller-supplied background image, a green arc and centred
 * text are painted into backBitmap, which is then scaled uniformly into a separate output bitmap.
 * The constructor builds the paints and sizes backBitmap to the background image, with a 300×300
 * output by default. Call setProcress and setTextDesc to change the content, draw to repaint both
 * bitmaps, and getBackBitmap to get the output image. Nothing repaints automatically, so draw must
 * follow any change.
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

public class SketchPadCircle {

    Context context;

    private Bitmap canvasBitmap;
    private Canvas canvasCanvas;

    private Canvas backCanvas;

    private int defaultWidth = 300;

    private Matrix matrix;
    /**
     * Progress value shown as text and used to set the arc length, kept within 0..100 by
     * setProcress.
     */
    int procress = 50;
    String textDesc = "健康指数";
    /**
     * An arc at full progress spans 270 degrees, so the gauge leaves a gap at the bottom.
     */
    private int maxSweep = 270;
    private int maxProcress = 100;
    private Paint canvasPaint = null;

    private Paint m_penPaint = null;
    private Paint textPaint = null;

    private Bitmap backgroundBitMap = null;
    private Bitmap backBitmap = null;

    private RectF arcRectf = null;


    /**
     * The raidus argument sets the arc's radius in pixels of the background image, measured from
     * its centre. backBitmap must be non-null, because its size sets the drawing surface.
     */
    public SketchPadCircle(Context context,Bitmap backBitmap,float raidus) {

        init(context,backBitmap);
        initDefineCanvas(context,raidus,defaultWidth,defaultWidth);
    }

    private void init(Context context,Bitmap backBitmap) {
        this.context = context;

        m_penPaint = new Paint();
        m_penPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        m_penPaint.setAntiAlias(true);
        m_penPaint.setDither(true);
        m_penPaint.setColor(Color.parseColor("#08de84"));
        m_penPaint.setStrokeWidth(3);
        m_penPaint.setStyle(Paint.Style.STROKE);
        m_penPaint.setStrokeJoin(Paint.Join.ROUND);
        m_penPaint.setStrokeCap(Paint.Cap.ROUND);


        textPaint = new Paint();
        textPaint.setTextSize(27);
        textPaint.setColor(Color.parseColor("#08de84"));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(0);
        textPaint.setTextAlign(Paint.Align.CENTER);

        canvasPaint = new Paint();
        canvasPaint.setAntiAlias(true);
        canvasPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        backgroundBitMap = backBitmap;
    }

    /**
     * 初始化背景画布和输出画布
     *
     * @param context
     */
    private void initDefineCanvas(Context context,float raidus ,int canvaswidth,int canvasheight) {
        // The working bitmap is exactly the size of the background image, so every later
        // coordinate is in background-image pixels.
        backBitmap = Bitmap.createBitmap(backgroundBitMap.getWidth(), backgroundBitMap.getHeight(),
                Bitmap.Config.ARGB_8888);
        backCanvas = new Canvas(backBitmap);
        backCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));

        //缩放背景图片
        int canvasHeight  = backCanvas.getHeight();
        int canvasWidth   = backCanvas.getWidth();
        int bitmapHeight  = backgroundBitMap.getHeight();
        int bitmapWidth   = backgroundBitMap.getWidth();

        // Both ratios are 1 here because the canvas was created at the bitmap's size, so this
        // matrix applies no scaling.
        double h = (Integer.valueOf(canvasWidth).doubleValue() / Integer.valueOf(bitmapWidth).doubleValue());
        double v = (Integer.valueOf(canvasHeight).doubleValue() / Integer.valueOf(bitmapHeight).doubleValue());
        double ratio = Math.min(h, v);
        matrix = new Matrix();
        matrix.setScale(Double.valueOf(ratio).floatValue(),Double.valueOf(ratio).floatValue());
        float centerX = canvasWidth/2;
        float centerY= canvasHeight/2;

        // The arc's bounding square is centred on the background. With a 400×400 background and
        // raidus 150, it spans 50..350 on both axes.
        arcRectf = new RectF(centerX-raidus,centerY-raidus,centerX+raidus,centerY+raidus);

        // The output bitmap starts at defaultWidth square until setCanvasSize replaces it.
        canvasBitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);
        canvasCanvas = new Canvas(canvasBitmap);
        canvasCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    }



    /**
     * The steps run in order: background, text, arc, then copy to the output. Repainting the
     * background first clears the previous arc and text, so a smaller progress value does not
     * leave an old, longer arc behind.
     */
    public void draw(){

        drawBackground();
        drawText();

        Double p = Integer.valueOf(procress).doubleValue();
        Double q = Integer.valueOf(maxProcress).doubleValue();
        Double S = Integer.valueOf(maxSweep).doubleValue();
        // 进度换算为扫过的角度
        Float usefulSweep = Double.valueOf(p/q*S).floatValue();

        // Android measures angles clockwise from three o'clock, so the arc starts at the lower
        // left. With progress 50 the sweep is 50/100*270 = 135 degrees, and at 100 it ends at 405,
        // the lower right.
        backCanvas.drawArc(arcRectf, 135, usefulSweep, false, m_penPaint);

        drawShowCanvas(canvasCanvas);
    }


    /**
     * The output is cleared to white first, because a scaled bitmap with a different aspect ratio
     * does not cover the whole output.
     */
    private void drawShowCanvas(Canvas showCanvas){
        showCanvas.drawColor(Color.WHITE);

        int canvasHeight  = showCanvas.getHeight();
        int canvasWidth   = showCanvas.getWidth();
        int bitmapHeight  = backBitmap.getHeight();
        int bitmapWidth   = backBitmap.getWidth();

        double hRatio = (Integer.valueOf(canvasWidth).doubleValue() / Integer.valueOf(bitmapWidth).doubleValue());
        double vRatio = (Integer.valueOf(canvasHeight).doubleValue() / Integer.valueOf(bitmapHeight).doubleValue());
        // The smaller ratio keeps the whole image visible without distortion. A 600×400 back
        // bitmap in a 300×300 output gives 0.5 and 0.75, so it uses 0.5 and draws 300×200 at the
        // top-left.
        double ratio = Math.min(hRatio, vRatio);
        Matrix matrix = new Matrix();
        matrix.setScale(Double.valueOf(ratio).floatValue(),Double.valueOf(ratio).floatValue());

        showCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        showCanvas.drawBitmap(backBitmap,matrix,canvasPaint);
    }

    private void drawText(){
        int canvasHeight  = backCanvas.getHeight();
        int canvasWidth   = backCanvas.getWidth();
        float centerX = canvasWidth/2;
        float centerY= canvasHeight/2;

        textPaint.setTextSize(90);

        Float procressFloat= Integer.valueOf(procress).floatValue();

        BigDecimal b  = new BigDecimal(procressFloat);
        // Because procress is an int, rounding to one decimal place and then taking intValue gives
        // back the same number, so 50 draws as "50".
        int  f1 =b.setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
        backCanvas.drawText(f1+"", centerX, centerY, textPaint);

        textPaint.setTextSize(35);
        // The description is drawn in smaller type, 55 pixels below the number's baseline.
        backCanvas.drawText(textDesc,centerX,centerY+55,textPaint);
    }

    private void drawBackground(){
        backCanvas.drawColor(Color.WHITE);
        backCanvas.drawBitmap(backgroundBitMap, 0,0,canvasPaint);
    }


    /**
     * 设置输出图像
     *
     * @param width
     * @param height
     */
    public void setCanvasSize(int width, int height) {
        // Replaces the output bitmap without drawing into it, so callers must call draw again and
        // re-fetch it through getBackBitmap.
        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvasCanvas = new Canvas(canvasBitmap);
        canvasCanvas .setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    }

    /**
     * Returns the scaled output bitmap, not the full-size working bitmap.
     */
    public Bitmap getBackBitmap(){
        return canvasBitmap;
    }

    public int getProcress() {
        return procress;
    }

    public void setProcress(int procress) {
        // Values outside 0..100 are clamped, so 130 becomes 100 and -5 becomes 0.
        if(procress>100){
            procress = 100;
        }else if(procress<0){
            procress = 0;
        }
        this.procress = procress;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }

    /**
     * 在对应的画布中绘制出指定的图片
     * @param canvas
     */
    public void drawInCanvas(Canvas canvas,Bitmap bitmap) {
        // Draws the given bitmap unscaled at the origin on a white background.
        canvas.drawColor(Color.WHITE);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.drawBitmap(bitmap, 0,0,canvasPaint);
    }
}
