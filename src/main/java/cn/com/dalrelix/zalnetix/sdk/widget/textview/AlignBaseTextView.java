/*
 * A TextView that draws its own text, spreading characters so that each wrapped line fills the
 * padded width. onMeasure splits the text at newlines, wraps each paragraph into lines, and marks
 * the last line of each paragraph in tailLines. It then sets the view height from the per-line
 * height of a throwaway TextView plus a fixed 7-pixel gap. onDraw relies on lines and textHeight
 * from the latest measure pass. It draws one character at a time, adding even gaps on every line
 * except tail lines. Text selection is turned off.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlignBaseTextView extends TextView {

	private int width;
	private List<String> lines = new ArrayList<String>();
	private List<Integer> tailLines = new ArrayList<Integer>();
	private float textHeight;
	private float textLineSpaceExtra = 0;
	private int originalHeight = 0;
	private int originalLineCount = 0;

	public AlignBaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextIsSelectable(false);
	}

	public AlignBaseTextView(Context context) {
		super(context);
		setTextIsSelectable(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		String s = this.getText().toString();
		TextPaint paint = getPaint();
		// Both lists are rebuilt on every measure pass, since onMeasure can run several times.
		lines.clear();
		tailLines.clear();
		// Each paragraph is trimmed. An empty paragraph becomes a "\n" entry so that it still
		// takes up a line.
		String[] paragraphs = s.split("\\n");
		for (String para : paragraphs) {
			calc(paint, para.trim());
		}
		measureTextViewHeight(s, paint.getTextSize(), getMeasuredWidth()
				- getPaddingLeft() - getPaddingRight());
		// Average line height of a plain TextView with the same text. For example, 3 lines
		// measuring 120 px gives 40.
		textHeight = originalHeight * 1.0f / originalLineCount;
		textLineSpaceExtra = 7;

		int height = originalHeight;
		if (getLineCount() != 0) {
			// getLineCount is the base TextView's own line count. With 40-pixel lines and 3 lines,
			// the height is (40 + 7) * 3 = 141.
			height = (int) ((textHeight + textLineSpaceExtra) * getLineCount());
		} else {
			height = originalHeight;
		}
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		width = getMeasuredWidth();

		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Removes the font's space below the descent and above the ascent from the text size,
		// giving the baseline offset of the first line.
		float size = getTextSize() - (metrics.bottom - metrics.descent + metrics.ascent - metrics.top);
		if ((getGravity() & 0x1000) == 0x00001000) {
		} else {
			// When that gravity bit is clear, the baseline moves down by half the gap. For
			// example, textHeight 40 and size 30 gives 35.
			size += (textHeight - size) / 2;
		}

		int t = this.getPaddingTop();
		int l = this.getPaddingLeft();
		int r = this.getPaddingRight();
		width = width - l - r;

		// Draws the smaller of the base line count and the wrapped lines, or all wrapped lines
		// when the base count is 0.
		int lineCount = getLineCount() == 0 ? lines.size() : Math.min(getLineCount(), lines.size());
		for (int i = 0; i < lineCount; i++) {
			float h = textHeight * i + size;
			String line = lines.get(i);
			float x = l;
			// Extra gap per character boundary. For example, a width of 300, a line measuring 280
			// and 11 characters gives 2 px.
			float d = (width - paint.measureText(line))
					/ (line.length() - 1);
			// The last line of a paragraph is drawn with natural spacing from the left padding.
			if (tailLines.contains(i)) {
				d = 0;
			}
			for (int j = 0; j < line.length(); j++) {
				// The x position of character j is the width of the preceding text plus j gaps
				// plus the left padding.
				float w = paint.measureText(line.substring(0, j))
						+ d * j + x;
				// The y position adds the extra spacing once per preceding line, matching the
				// height set in onMeasure.
				canvas.drawText(line.substring(j, j + 1), w, t + h
						+ textLineSpaceExtra * i, paint);
			}
		}
	}
	
	/**
	 * Greedy wrap of one paragraph into lines. size is how many "中" glyphs fit in width, at least
	 * 1. The first line is seeded with size+1 characters, then extended one character at a time
	 * until the text from off to i measures wider than width. After a break, the next line is
	 * seeded with size characters and i jumps past them. If at most size characters remain, they
	 * form the final line. For example, a width of 300 and a glyph width of 30 gives size 10 and a
	 * first seed of 11.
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
		// Records the index of the paragraph's last line, including one added by the early break.
		tailLines.add(lines.size() - 1);
	}

	/**
	 * Lays the text out at an exact width with unbounded height to get its natural line count and
	 * height. Only the text and pixel size are copied to the throwaway view.
	 */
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
}
