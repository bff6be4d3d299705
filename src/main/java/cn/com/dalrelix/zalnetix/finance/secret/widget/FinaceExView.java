/*
 * A square gauge view that hands all drawing to a SketchPadCircle built from a drawable resource.
 * setProgress either applies a value at once or stores it and runs CircleAnimation. On each frame,
 * the animation scales the stored value by the linear interpolated time, updates the circle's
 * percentage and text band, redraws the circle and invalidates the view. onSizeChanged passes the
 * view size to the circle, and onDraw draws the circle's bitmap onto the canvas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.progress.SketchPadCircle;

public class FinaceExView extends View {

    /**
     * Target value read on every animation frame, so changing it mid-animation changes where the
     * animation ends.
     */
    int progress = 0;
    SketchPadCircle circle;

    private FinaceExView.CircleAnimation anim;

    float canvasRadius = 165f;



    /**
     * 绘制动画内容
     */
    public class CircleAnimation extends Animation {

        public CircleAnimation() {
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {

            super.applyTransformation(interpolatedTime, t);

            // Linear interpolation makes this a straight ramp: progress 80 at the halfway point
            // gives 40, which falls in the second band.
            int percentage = Float.valueOf(interpolatedTime * progress).intValue();

            circle.setProcress(percentage);

            // Four bands of 25: values below 0 fall in the first band, and values above 100 match
            // none and leave the previous description in place.
            if (percentage <= 25) {
                circle.setTextDesc("健康指数较差");
            } else if (percentage <= 50) {
                circle.setTextDesc("健康指数中等");
            } else if (percentage <= 75) {
                circle.setTextDesc("健康指数良好");
            } else if (percentage <= 100) {
                circle.setTextDesc("健康指数优秀");
            }

            circle.draw();

            postInvalidate();
        }

    }

    public FinaceExView(Context context) {
        super(context);
        initDraw5View(context);
    }

    public FinaceExView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        initDraw5View(context);
    }

    private void initDraw5View(Context context) {

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.fragment_financeexamination_tubiao);

        circle = new SketchPadCircle(context, bm, canvasRadius);

        anim = new FinaceExView.CircleAnimation();
        anim.setInterpolator(new LinearInterpolator());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Takes the smaller side so the view is square; a side measured in UNSPECIFIED mode counts
        // as 720.
        int size = Math.min(measure(widthMeasureSpec), measure(heightMeasureSpec));

        setMeasuredDimension(size, size);
    }


    private int measure(int widthMeasureSpec) {

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // 未指定尺寸时默认为720
        if (mode == MeasureSpec.UNSPECIFIED) {
            size = 720;
        }

        return size;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Keeps the circle's canvas size in step with the view's size.
        setCanvasSize(w, h);
    }

    private void setCanvasSize(int w, int h) {
        circle.setCanvasSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.drawInCanvas(canvas, circle.getBackBitmap());
    }

    public int getProgress() {
        return progress;
    }


    public void setProgress(int progress,
                            int durationMillis) {

        this.progress = progress;

        anim.setDuration(durationMillis);

        // Cancels a running animation so startAnimation restarts from zero with the new duration.
        if (anim.hasStarted()) {
            anim.cancel();
        }

        this.startAnimation(anim);
    }

    public void setProgress(int progress) {
        // Applies the same band rules as the animation, once and without animating.
        this.progress = progress;

        circle.setProcress(progress);

        if (progress <= 25) {
            circle.setTextDesc("健康指数较差");
        } else if (progress <= 50) {
            circle.setTextDesc("健康指数中等");
        } else if (progress <= 75) {
            circle.setTextDesc("健康指数良好");
        } else if (progress <= 100) {
            circle.setTextDesc("健康指数优秀");
        }
        circle.draw();

        postInvalidate();
    }

}
