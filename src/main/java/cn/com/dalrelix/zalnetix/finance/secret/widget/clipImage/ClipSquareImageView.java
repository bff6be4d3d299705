package cn.com.dalrelix.zalnetix.finance.secret.widget.clipImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Crops a picture to a frame of the given width:height in the middle of the view: the picture is
 * dragged and pinched under the frame, the outside is dimmed, and clip() returns what the frame
 * shows.
 */
public class ClipSquareImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	final Matrix matrix = new Matrix();
	final Rect frame = new Rect();
	final Paint maskPaint = new Paint();
	final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final ScaleGestureDetector scaleDetector;
	int widthWeight = 1, heightWeight = 1;
	float lastX, lastY;

	public ClipSquareImageView(Context context) {
		this(context, null);
	}

	public ClipSquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		maskPaint.setColor(Color.argb(150, 0, 0, 0));
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	/** The frame's width:height, e.g. 1, 1 for a square. */
	public void setBorderWeight(int widthWeight, int heightWeight) {
		this.widthWeight = Math.max(1, widthWeight);
		this.heightWeight = Math.max(1, heightWeight);
		layoutFrame();
		fitImage();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutFrame();
		fitImage();
	}

	void layoutFrame() {
		int width = getWidth(), height = getHeight();
		if (width == 0 || height == 0)
			return;
		int frameWidth = width * 9 / 10;
		int frameHeight = frameWidth * heightWeight / widthWeight;
		if (frameHeight > height * 9 / 10) {
			frameHeight = height * 9 / 10;
			frameWidth = frameHeight * widthWeight / heightWeight;
		}
		frame.set((width - frameWidth) / 2, (height - frameHeight) / 2, (width + frameWidth) / 2, (height + frameHeight) / 2);
	}

	/** Scales the picture to cover the frame and centres it. */
	void fitImage() {
		Drawable d = getDrawable();
		if (d == null || frame.isEmpty() || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
			return;
		float scale = Math.max((float) frame.width() / d.getIntrinsicWidth(), (float) frame.height() / d.getIntrinsicHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(frame.centerX() - d.getIntrinsicWidth() * scale / 2, frame.centerY() - d.getIntrinsicHeight() * scale / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(rest);
			lastY = event.getY(rest);
		}
		if (event.getPointerCount() == 1) {
			if (event.getAction() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepCovered();
			}
			lastX = event.getX();
			lastY = event.getY();
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		keepCovered();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	/** The picture never leaves part of the frame empty. */
	void keepCovered() {
		Drawable d = getDrawable();
		if (d == null)
			return;
		RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(image);
		if (image.width() < frame.width() || image.height() < frame.height()) {
			float grow = Math.max(frame.width() / image.width(), frame.height() / image.height());
			matrix.postScale(grow, grow, image.centerX(), image.centerY());
			image.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(image);
		}
		float dx = image.left > frame.left ? frame.left - image.left : image.right < frame.right ? frame.right - image.right : 0;
		float dy = image.top > frame.top ? frame.top - image.top : image.bottom < frame.bottom ? frame.bottom - image.bottom : 0;
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frame.isEmpty())
			return;
		canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
		canvas.drawRect(frame, borderPaint);
	}

	/** What the frame shows, as a new bitmap of the frame's size. */
	public Bitmap clip() {
		Bitmap out = Bitmap.createBitmap(Math.max(1, frame.width()), Math.max(1, frame.height()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.translate(-frame.left, -frame.top);
		Drawable d = getDrawable();
		if (d != null) {
			canvas.concat(matrix);
			d.draw(canvas);
		}
		return out;
	}
}
