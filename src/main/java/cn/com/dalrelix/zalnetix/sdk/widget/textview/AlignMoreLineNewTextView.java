/*
 * A TextView that wraps and justifies text like AlignBaseTextView, places each paragraph's last
 * line left, centered or right, and fixes its height to linesCount lines. The constructor reads
 * the platform lineSpacingMultiplier and lineSpacingExtra and the custom align and lines
 * attributes. The first measure pass with a nonzero width and nonzero linesCount splits the text
 * and computes controlHeight, and later passes reuse that height. After each setText, onLayout
 * adds controlHeight to the bottom padding once. The setPadding override records the caller's
 * bottom padding so that this addition does not accumulate.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class AlignMoreLineNewTextView extends TextView {

	private int width;
	private float textLineSpaceExtra = 0;
	private float textHeight;
	private List<String> lines = new ArrayList<String>();
	private List<Integer> tailLines = new ArrayList<Integer>();
	private Align align = Align.ALIGN_LEFT;
	private boolean firstCalc = true; //是否需要在onLayout中设置padding标识
	private float lineSpacingMultiplier = 1.0f; // 行间距倍数
	private float lineSpacingAdd = 0.0f; // 行间距增量
	private int linesCount = 0; //总共想要显示的行数
	
	private int originalHeight = 0;
	private int originalLineCount = 0;
	/**
	 * Bottom padding set from outside, the base to which controlHeight is added.
	 */
	private int originalPaddingBottom = 0;
	/**
	 * Set just before this class's own setPadding call so the override does not record the
	 * enlarged bottom.
	 */
	private boolean setPaddingFromMe = false;
	
	/**
	 * Height for linesCount lines. It stays 0 until the first full measure pass.
	 */
	private int controlHeight = 0;
	/**
	 * Only the constructors set this true. Once it is cleared, setText does not re-split the text
	 * or recompute controlHeight.
	 */
	private boolean isInitDo = true;

	public AlignMoreLineNewTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextIsSelectable(false);
		// Read straight from the android namespace, defaulting to 1.0.
		lineSpacingMultiplier = attrs.getAttributeFloatValue( "http://schemas.android.com/apk/res/android", "lineSpacingMultiplier", 1.0f );
		//获取系统属性lineSpacingExtra(行距)、lines(行数)值
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.lineSpacingExtra, android.R.attr.lines});
		// Index 0 is lineSpacingExtra in pixels, defaulting to 0. Index 1, lines, is not read
		// here.
		lineSpacingAdd = a.getDimensionPixelSize(0, 0);
		a.recycle();
		// Captures the bottom padding from XML before this view changes it.
		originalPaddingBottom = getPaddingBottom();
		//获取自定义属性align(对齐方式)， lines(现实的行数)
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
		int aling = typedArray.getInt(R.styleable.AlignTextView_align, 0);
		linesCount = typedArray.getInt(R.styleable.AlignTextView_lines, 0);
		// 0, 1 and 2 map to left, center and right. Any other value falls back to left.
		switch (aling) {
		case 0:
			align = Align.ALIGN_LEFT;
			break;
		case 1:
			align = Align.ALIGN_CENTER;
			break;
		case 2:
			align = Align.ALIGN_RIGHT;
			break;
		default:
			align = Align.ALIGN_LEFT;
			break;
		}
		typedArray.recycle();
		isInitDo = true;
	}

	public AlignMoreLineNewTextView(Context context) {
		super(context);
		setTextIsSelectable(false);
		isInitDo = true;
	}

	public int getLinesCount() {
		return linesCount;
	}

	/**
	 * Does not request layout or reset isInitDo, so it only takes effect before the first
	 * computing measure pass.
	 */
	public void setLinesCount(int linesCount) {
		this.linesCount = linesCount;
	}



	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		// With linesCount 0 the base size is kept and isInitDo stays true, so a later pass can
		// still compute.
		if(width != 0 && isInitDo){
			if(linesCount == 0){
				return;
			}
			width = getMeasuredWidth();
			String s = this.getText().toString();
			TextPaint paint = getPaint();
			lines.clear();
			tailLines.clear();
			String[] paragraphs = s.split("\\n");
			for (String para : paragraphs) {
				calc(paint, para.trim());
			}
			measureTextViewHeight(s, paint.getTextSize(),
					getMeasuredWidth() - getPaddingLeft()
							- getPaddingRight());
			textHeight = originalHeight * 1.0f
					/ originalLineCount;
			// For example, textHeight 40, a multiplier of 1.5 and an extra of 4 give 24. With 3
			// lines, controlHeight is (24 + 40) * 3 = 192.
			textLineSpaceExtra = textHeight
					* (lineSpacingMultiplier - 1) + lineSpacingAdd;

			controlHeight = (int) ((textLineSpaceExtra + textHeight) * linesCount);
			setMeasuredDimension(getMeasuredWidth(), controlHeight);
			
			isInitDo = false;
		}else if(width != 0 && controlHeight != 0){
			setMeasuredDimension(width, controlHeight);
		}
		
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(firstCalc){
			//避免重复设置controlHeight
			setPaddingFromMe = true;
			// Once per setText, for example an original bottom padding of 10 plus a controlHeight
			// of 192 gives 202.
			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), originalPaddingBottom + controlHeight);
			firstCalc = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		width = getMeasuredWidth();

		Paint.FontMetrics metrics = paint.getFontMetrics();
		float size = getTextSize() - (metrics.bottom - metrics.descent + metrics.ascent - metrics.top);
		if ((getGravity() & 0x1000) == 0x00001000) {
		} else {
			size += (textHeight - size) / 2;
		}

		int t = this.getPaddingTop();
		int l = this.getPaddingLeft();
		int r = this.getPaddingRight();
		width = width - l - r;

		// Every wrapped line is drawn, with no cap from getLineCount.
		for (int i = 0; i < lines.size(); i++) {
			float h = textHeight * i + size;
			String line = lines.get(i);
			float x = l;
			float d = (width - paint.measureText(line))
					/ (line.length() - 1);
			if (tailLines.contains(i)) {
				d = 0;
				// Tail lines are shifted by the unused width. For example, with width 300 and a
				// line measuring 200, center adds 50 and right adds 100.
				if (align == Align.ALIGN_CENTER) {
					x += (width - paint.measureText(line))
							/ (float) 2;
				} else if (align == Align.ALIGN_RIGHT) {
					x += (width - paint.measureText(line));
				}
			}
			for (int j = 0; j < line.length(); j++) {
				float w = paint.measureText(line.substring(0, j))
						+ d * j + x;
				canvas.drawText(line.substring(j, j + 1), w, t + h
						+ textLineSpaceExtra * i, paint);
			}
		}
	}

	/**
	 * Only redraws, because alignment affects drawing and not the line breaks.
	 */
	public void setAlign(Align align) {
		this.align = align;
		invalidate();
	}

	/**
	 * Same greedy wrap as AlignBaseTextView.calc. Lines are seeded with size characters, where
	 * size is the number of "中" glyphs that fit in width, and each paragraph's last index goes
	 * into tailLines.
	 */
	private void calc(Paint paint, String line) {
		if (line.length() == 0) {
			lines.add("\n");
			return;
		}
		float w = paint.measureText("中");
		int size = Math.max(1, (int) (width / w));
		int start = size + 1;
		start = Math.min(start, line.length());
		int off = 0;
		StringBuilder sb = new StringBuilder(line.substring(0, start));
		for (int i = start; i < line.length(); i++) {
			if (paint.measureText(line.substring(off,
					i + 1)) > width) {
				lines.add(sb.toString());
				sb = new StringBuilder();
				if (line.length() - i <= size) {
					lines.add(line.substring(i));
					break;
				}
				sb.append(line.substring(i, i + size));
				off = i;
				i += size - 1;
			} else {
				sb.append(line.charAt(i));
			}
		}
		if (sb.length() > 0) {
			lines.add(sb.toString());
		}
		tailLines.add(lines.size() - 1);
	}

	private void measureTextViewHeight(String text, float fontSize, int width) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		tv.measure(
				MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		originalLineCount = tv.getLineCount();
		originalHeight = tv.getMeasuredHeight();
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Lets the next layout add controlHeight to the padding again.
		firstCalc = true;
		super.setText(text, type);
	}
	
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		//记录原始的paddingBottom值
		if(!setPaddingFromMe){
			originalPaddingBottom = bottom;
		}
		// The flag is cleared after each call, so only the call straight after it is set is
		// exempt.
		setPaddingFromMe = false;
		super.setPadding(left, top, right, bottom);
	}

	/**
	 * Applies only to tail lines; other lines are always justified.
	 */
	public enum Align {
		ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT;
	}
	
}
