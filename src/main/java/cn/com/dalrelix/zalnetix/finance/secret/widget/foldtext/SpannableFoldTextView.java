package cn.com.dalrelix.zalnetix.finance.secret.widget.foldtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text folded to three lines with a "展开" tip; expanded, it shows all of it with a "收起" tip.
 * Tapping the tip reports the new state to the listener, which keeps it and sets the text again.
 */
public class SpannableFoldTextView extends TextView {

	public interface OnTipClickListener {
		void onTipClick(boolean isExpanded);
	}

	static final int FOLD_LINES = 3;
	static final int TIP_COLOR = Color.rgb(41, 121, 255);

	CharSequence original;
	boolean expand;
	boolean building;
	boolean dirty = true;
	int builtWidth = -1;
	OnTipClickListener listener;

	public SpannableFoldTextView(Context context) {
		super(context);
	}

	public SpannableFoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpannableFoldTextView setExpand(boolean expand) {
		this.expand = expand;
		dirty = true;
		requestLayout();
		return this;
	}

	public SpannableFoldTextView setOnTipClickListener(OnTipClickListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!building) {
			original = text == null ? "" : text;
			dirty = true;
		}
		super.setText(text, type);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width > 0 && (dirty || width != builtWidth)) {
			builtWidth = width;
			dirty = false;
			post(new Runnable() {
				@Override
				public void run() {
					fold(builtWidth);
				}
			});
		}
	}

	@SuppressWarnings("deprecation")
	void fold(int width) {
		StaticLayout layout = new StaticLayout(original, new TextPaint(getPaint()), width, Layout.Alignment.ALIGN_NORMAL,
				getLineSpacingMultiplier(), getLineSpacingExtra(), false);
		SpannableStringBuilder text = new SpannableStringBuilder();
		if (layout.getLineCount() <= FOLD_LINES) {
			text.append(original);
		} else if (expand) {
			text.append(original).append(" ");
			appendTip(text, "收起", false);
		} else {
			int end = Math.max(0, layout.getLineEnd(FOLD_LINES - 1) - 5);
			text.append(original.subSequence(0, end)).append("…");
			appendTip(text, "展开", true);
		}
		building = true;
		setMovementMethod(LinkMovementMethod.getInstance());
		super.setText(text, BufferType.SPANNABLE);
		building = false;
	}

	void appendTip(SpannableStringBuilder text, String tip, final boolean expandOnClick) {
		int start = text.length();
		text.append(tip);
		text.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				expand = expandOnClick;
				dirty = true;
				if (listener != null)
					listener.onTipClick(expandOnClick);
				else
					fold(builtWidth);
			}

			@Override
			public void updateDrawState(TextPaint paint) {
				paint.setColor(TIP_COLOR);
				paint.setUnderlineText(false);
			}
		}, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
