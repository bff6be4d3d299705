/*
 * Draws a horizontal ruler of allowedMaximum / intervalValueSize + 1 ticks, one every gapWidth +
 * linePaintWidth pixels, starting half a screen width from the left. Every tenth tick is longer
 * and labelled with its value. The measured width is the tick span plus a full screen width, so
 * the ruler extends half a screen past its last tick. Sizes and colours come from resource
 * dimensions, and from the ScaleRulerScrollView styleable when an attribute set is given;
 * initAttributeSet builds both paints and rejects a maximum that is not a whole number of
 * intervals. The setters only assign fields and neither re-measure nor redraw.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.DensityUtil2;

/**
 * 无线刻度尺，带线数字
 */
public class UnLineScaleRulerView extends View {



	Paint linePaint; // 基础控件画笔
	Paint textPaint; // 数据描述画笔
	Context context;

	public float dpWidth, dpHeight; // 每设备当前dp的宽和高
	/**
	 * Display size in pixels from DisplayMetrics; streenWidth sets the ruler's left offset and its
	 * extra measured width.
	 */
	public int streenWidth, streenHeight;

	/**
	 * maxLength and generalLength are tick heights in pixels, measured up from the baseline.
	 */
	float maxLength; // 单位像素 最长刻度尺//在每十下标显示提示文案
	float generalLength; // 单位像素 一般刻度线长度
	/**
	 * Vertical gap in pixels between a long tick's top and its label's text baseline.
	 */
	float textScaleInterval; // 单位像素 值绘制间距
	float controlHeight; // 单位像素 刻度尺高度
	int gapWidth;// 间距

	/**
	 * Together with allowedMaximum this fixes the tick count, e.g. 10000000 / 1000 = 10000 steps.
	 */
	float intervalValueSize = 1000; // 一个刻度尺值，保证绘制的刻度尺精度
	float allowedMaximum = 500000; // 允许最大

	int sacleLineColor; // 刻度尺颜色
	int sacleLineWidth; // 刻度尺宽度 单位像素

	/**
	 * Raises the bottom end of every tick above the baseline; tick tops do not move.
	 */
	int hverticalSpacing; // 刻度尺上下间距 单位像素
	int linePaintWidth; // 刻度线宽(画笔使用，不需要请忽略)

	int sacleTextColor; // 刻度尺文字颜色
	float sacleTextSize; // 刻度尺文字大小尺寸 单位像素

	int cneterLineColor; // 中心线颜色
	int cneterlinePaintWidth; // 中心线宽度 (画笔使用，不需要请忽略)

	public UnLineScaleRulerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * this(...) already runs init, so init runs a second time here, and the one-argument
	 * constructor adds a third run. Each run resets the defaults and rebuilds the paints.
	 */
	public UnLineScaleRulerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init(context, attrs);
	}

	public UnLineScaleRulerView(Context context) {
		this(context, null);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;

		// Without an attribute set, gapWidth stays at 12 raw pixels and the text size at 24
		// pixels, neither density-scaled.
		linePaintWidth = 1; // 线宽1像素
		maxLength = getContext().getResources().getDimension(
				R.dimen.interval_dpsize_36);
		generalLength = getContext().getResources().getDimension(
				R.dimen.interval_dpsize_18);
		textScaleInterval = getContext().getResources().getDimension(
				R.dimen.interval_dpsize_10);

		controlHeight = getContext().getResources().getDimension(
				R.dimen.interval_dpsize_86);

		gapWidth = 12;
		hverticalSpacing = 0;
		intervalValueSize = 1000;
		allowedMaximum = 10000000;
		sacleLineColor = Color.RED;
		linePaintWidth = 1;
		sacleTextColor = Color.RED;
		sacleTextSize = 24;

		cneterLineColor = Color.RED;
		cneterlinePaintWidth = 2;

		// Uses screen dimensions, not view dimensions, so the ruler is laid out against the full
		// display width.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		streenWidth = dm.widthPixels;
		streenHeight = dm.heightPixels;

		dpWidth = DensityUtil2.px2dip(context, streenWidth);
		dpHeight = DensityUtil2.px2dip(context, streenHeight);

		initAttributeSet(context, attrs);

	}

	/**
	 * Public so ScaleRulerScrollView can apply its own attribute set after construction. Each
	 * styled value falls back to a resource dimension or a literal when absent, and the typed
	 * array is recycled before the paints are built.
	 */
	public void initAttributeSet(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.ScaleRulerScrollView);
			// 获取配置文件设置值
			maxLength = typedArray.getDimension(
					R.styleable.ScaleRulerScrollView_maxLength, getContext()
							.getResources().getDimension(
									R.dimen.interval_dpsize_36));
			generalLength = typedArray.getDimension(
					R.styleable.ScaleRulerScrollView_generalLength,
					getContext().getResources().getDimension(
							R.dimen.interval_dpsize_18));
			textScaleInterval = typedArray.getDimension(
					R.styleable.ScaleRulerScrollView_textScaleInterval,
					getContext().getResources().getDimension(
							R.dimen.interval_dpsize_18));
			controlHeight = typedArray.getDimension(
					R.styleable.ScaleRulerScrollView_controlHeight, getContext()
							.getResources().getDimension(
									R.dimen.interval_dpsize_86));

			// Dimensions are truncated to whole pixels, so a gap of 12.6 px becomes 12.
			gapWidth = Float
					.valueOf(
							typedArray.getDimension(
									R.styleable.ScaleRulerScrollView_sacleGapWidth,
									getContext()
											.getResources()
											.getDimension(
													R.dimen.interval_dpsize_12)))
					.intValue();

			hverticalSpacing = Float.valueOf(typedArray.getDimension(
					R.styleable.ScaleRulerScrollView_hverticalSpacing, 0))
					.intValue();
			// Read as integers, although both fields are floats.
			intervalValueSize = typedArray.getInt(
					R.styleable.ScaleRulerScrollView_intervalValueSize, 1000);
			allowedMaximum = typedArray.getInt(
					R.styleable.ScaleRulerScrollView_allowedMaximum, 10000000);
			sacleLineColor = typedArray.getColor(
					R.styleable.ScaleRulerScrollView_sacleLineColor,
					Color.RED);
			linePaintWidth = Float
					.valueOf(
							typedArray.getDimension(
									R.styleable.ScaleRulerScrollView_linePaintWidth,
									getContext()
											.getResources()
											.getDimension(
													R.dimen.interval_dpsize_1)))
					.intValue();
			sacleTextColor = typedArray.getColor(
					R.styleable.ScaleRulerScrollView_sacleTextColor, Color.RED);
			sacleTextSize = typedArray.getDimension(
					R.styleable.ScaleRulerScrollView_sacleTextSize, 24);

			cneterLineColor = typedArray.getColor(
					R.styleable.ScaleRulerScrollView_cneterLineColor,
					Color.RED);
			cneterlinePaintWidth = Float
					.valueOf(
							typedArray.getDimension(
									R.styleable.ScaleRulerScrollView_cneterlinePaintWidth,
									getContext()
											.getResources()
											.getDimension(
													R.dimen.interval_dpsize_2)))
					.intValue();

			typedArray.recycle();
		}

		// Zero widths are raised to 1, so the tick step gapWidth + linePaintWidth, which
		// ScaleRulerScrollView divides by, is at least 2 when both start at zero.
		if (gapWidth == 0) {
			gapWidth = 1; // 间距间隔最小1
		}
		if (linePaintWidth == 0) {
			linePaintWidth = 1;
		}
		if (cneterlinePaintWidth == 0) {
			cneterlinePaintWidth = 1;
		}

		// *****************基础设置*********************//
		// 基础控件画笔设置
		linePaint = new Paint();
		// 画笔颜色设置
		linePaint.setColor(sacleLineColor);

		// 画笔宽度设置
		linePaint.setStrokeWidth(sacleLineWidth);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setAntiAlias(true);

		// 数据描述画笔设置
		textPaint = new Paint(linePaint);
		// 画笔颜色设置
		textPaint.setColor(sacleTextColor);
		// 字体大小设置
		textPaint.setTextSize(sacleTextSize);
		// Float remainder: 10000000 % 1000 is 0 and passes, while 10500 % 1000 is 500 and throws;
		// an interval of 0 gives NaN, which also fails the check and throws.
		if ((allowedMaximum % intervalValueSize) != 0) {
			throw new IllegalAccessError("允许的最大刻度必须为间隔值得整数倍！");
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Ignores the measure specs. Width = ticks * (gap + line) + screen width, so the defaults
		// on a 1080 px screen give 10000 * 13 + 1080 = 131080 px; the height is controlHeight
		// truncated.
		setMeasuredDimension(
				Float.valueOf(
						((allowedMaximum / intervalValueSize)
								* (gapWidth) + (allowedMaximum / intervalValueSize)
								* (linePaintWidth)) + streenWidth).intValue(),
				Float.valueOf(controlHeight).intValue()); // 控件宽度必须填满

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	Rect measuringTextRect = new Rect();

	@Override
	protected void onDraw(Canvas canvas) {
		// 获取画布的宽高
		float width = Integer.valueOf(canvas.getWidth()).floatValue();
		float height = Integer.valueOf(canvas.getHeight()).floatValue();

		// 绘制尺轴(堵头，防止越过绘制边界)
		canvas.drawLine(0, height - linePaintWidth, streenWidth, height
				- linePaintWidth, linePaint);
		canvas.drawLine(streenWidth, height - linePaintWidth, width, height
				- linePaintWidth, linePaint);

		// Integer division happens before the float conversion, so an odd screen width loses half
		// a pixel: 1081 gives 540.
		float startX = streenWidth / 2;
		int size = (int) (allowedMaximum / intervalValueSize);
		// The inclusive bound draws size + 1 ticks, from value 0 up to allowedMaximum.
		for (int i = 0; i <= size; i++) {// 最大刻度线值加一，为了充满正常显示的
			float itemX = startX + (gapWidth + linePaintWidth) * i;
			if (i % 10 == 0) { // 每十进制刻度线位最长
				// stopX is a y coordinate: the top of the tick, maxLength above the baseline; the
				// label's text baseline sits textScaleInterval higher.
				float stopX = height - linePaintWidth - maxLength;
				canvas.drawLine(itemX, height - linePaintWidth
						- hverticalSpacing, itemX, stopX, linePaint);// 绘制线
				float textNumber = i;
				int textNumberInt = Float.valueOf(
						intervalValueSize * textNumber).intValue();
				String textNumberStri = textNumberInt + "";
				// Values above one million are shown in units of ten thousand with the 万 suffix:
				// tick 2000 at interval 1000 is 2000000 and shows 200万, while exactly 1000000
				// still shows in full.
				if (textNumberInt > 1000000) {
					textNumberStri = (Float.valueOf(((textNumber * intervalValueSize) / (float) 10000))
							.intValue()) + "万";
				}

				measuringTextRect.setEmpty();
				// The measureText width centres the label horizontally on the tick.
				float textWidth = textPaint.measureText(textNumberStri);
				textPaint.getTextBounds(textNumberStri, 0,
						textNumberStri.length(), measuringTextRect);

				canvas.drawText(textNumberStri, itemX - textWidth / 2, stopX
						- textScaleInterval, textPaint);

			} else {
				// Ordinary ticks are generalLength tall and have no label.
				float stopX = height - linePaintWidth - generalLength;
				canvas.drawLine(itemX, height - linePaintWidth
						- hverticalSpacing, itemX, stopX, linePaint);// 绘制线
			}

		}

	}

	public float getDpWidth() {
		return dpWidth;
	}

	public void setDpWidth(float dpWidth) {
		this.dpWidth = dpWidth;
	}

	public float getDpHeight() {
		return dpHeight;
	}

	public void setDpHeight(float dpHeight) {
		this.dpHeight = dpHeight;
	}

	public int getStreenWidth() {
		return streenWidth;
	}

	public void setStreenWidth(int streenWidth) {
		this.streenWidth = streenWidth;
	}

	public int getStreenHeight() {
		return streenHeight;
	}

	public void setStreenHeight(int streenHeight) {
		this.streenHeight = streenHeight;
	}

	public Paint getLinePaint() {
		return linePaint;
	}

	public void setLinePaint(Paint linePaint) {
		this.linePaint = linePaint;
	}

	public Paint getTextPaint() {
		return textPaint;
	}

	public void setTextPaint(Paint textPaint) {
		this.textPaint = textPaint;
	}

	public Rect getMeasuringTextRect() {
		return measuringTextRect;
	}

	public void setMeasuringTextRect(Rect measuringTextRect) {
		this.measuringTextRect = measuringTextRect;
	}

	public int getLinePaintWidth() {
		return linePaintWidth;
	}

	public void setLinePaintWidth(int linePaintWidth) {
		this.linePaintWidth = linePaintWidth;
	}

	public float getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(float maxLength) {
		this.maxLength = maxLength;
	}

	public float getGeneralLength() {
		return generalLength;
	}

	public void setGeneralLength(float generalLength) {
		this.generalLength = generalLength;
	}

	public float getTextScaleInterval() {
		return textScaleInterval;
	}

	public void setTextScaleInterval(float textScaleInterval) {
		this.textScaleInterval = textScaleInterval;
	}

	public float getControlHeight() {
		return controlHeight;
	}

	public void setControlHeight(float controlHeight) {
		this.controlHeight = controlHeight;
	}

	public int getGapWidth() {
		return gapWidth;
	}

	/**
	 * Does not update the copy that ScaleRulerScrollView took in onAddInflate.
	 */
	public void setGapWidth(int gapWidth) {
		this.gapWidth = gapWidth;
	}

	public float getIntervalValueSize() {
		return intervalValueSize;
	}

	public void setIntervalValueSize(float intervalValueSize) {
		this.intervalValueSize = intervalValueSize;
	}

	public float getAllowedMaximum() {
		return allowedMaximum;
	}

	/**
	 * Stores the value without the multiple-of-interval check from initAttributeSet and without
	 * re-measuring.
	 */
	public void setAllowedMaximum(float allowedMaximum) {
		this.allowedMaximum = allowedMaximum;
	}

	public int getSacleLineColor() {
		return sacleLineColor;
	}

	public void setSacleLineColor(int sacleLineColor) {
		this.sacleLineColor = sacleLineColor;
	}

	public int getSacleLineWidth() {
		return sacleLineWidth;
	}

	/**
	 * Reaches linePaint's stroke width only when initAttributeSet next runs.
	 */
	public void setSacleLineWidth(int sacleLineWidth) {
		this.sacleLineWidth = sacleLineWidth;
	}

	public int getSacleTextColor() {
		return sacleTextColor;
	}

	public void setSacleTextColor(int sacleTextColor) {
		this.sacleTextColor = sacleTextColor;
	}

	public float getSacleTextSize() {
		return sacleTextSize;
	}

	public void setSacleTextSize(float sacleTextSize) {
		this.sacleTextSize = sacleTextSize;
	}

	public int getCneterLineColor() {
		return cneterLineColor;
	}

	public void setCneterLineColor(int cneterLineColor) {
		this.cneterLineColor = cneterLineColor;
	}
 

	public int getCneterlinePaintWidth() {
		return cneterlinePaintWidth;
	}

	public void setCneterlinePaintWidth(int cneterlinePaintWidth) {
		this.cneterlinePaintWidth = cneterlinePaintWidth;
	}

	public int getHverticalSpacing() {
		return hverticalSpacing;
	}

	public void setHverticalSpacing(int hverticalSpacing) {
		this.hverticalSpacing = hverticalSpacing;
	}

}
