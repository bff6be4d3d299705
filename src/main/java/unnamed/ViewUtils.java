package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe view setters: a call on a view that is absent does nothing.
 */
public class ViewUtils {

	public static void setText(TextView view, CharSequence text) {
		if (view != null) {
			view.setText(text);
		}
	}

	public static void setTextValue(TextView view, CharSequence text) {
		setText(view, text);
	}

	public static void setCharSequenceText(TextView view, CharSequence text) {
		setText(view, text);
	}

	public static void appendText(TextView view, CharSequence text) {
		if (view != null && text != null) {
			view.append(text);
		}
	}

	/** The view's text without surrounding blanks; "" for an absent view. */
	public static String getText(TextView view) {
		if (view == null || view.getText() == null) {
			return "";
		}
		return view.getText().toString().trim();
	}

	public static String getInputText(TextView view) {
		return getText(view);
	}

	public static boolean isEmpty(TextView view) {
		return getText(view).length() == 0;
	}

	public static void setVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	public static void setViewVisibility(View view, int visibility) {
		setVisibility(view, visibility);
	}

	public static void setEnabled(View view, boolean enabled) {
		if (view != null) {
			view.setEnabled(enabled);
		}
	}

	/** Drawables at their own size. */
	public static void setCompoundDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
		if (view != null) {
			view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		}
	}

	public static void setDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
		setCompoundDrawables(view, left, top, right, bottom);
	}

	/** Drawables at width x height pixels. */
	public static void setDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom,
			int width, int height) {
		if (view == null) {
			return;
		}
		for (Drawable drawable : new Drawable[] { left, top, right, bottom }) {
			if (drawable != null) {
				drawable.setBounds(0, 0, width, height);
			}
		}
		view.setCompoundDrawables(left, top, right, bottom);
	}

	public static void setTextDrawable(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom,
			int width, int height) {
		setDrawables(view, left, top, right, bottom, width, height);
	}

	public static void setDrawablesWithSize(TextView view, Drawable left, Drawable top, Drawable right,
			Drawable bottom, int width, int height) {
		setDrawables(view, left, top, right, bottom, width, height);
	}

	public static void setCompoundDrawablesWithSize(TextView view, Drawable left, Drawable top, Drawable right,
			Drawable bottom, int width, int height) {
		setDrawables(view, left, top, right, bottom, width, height);
	}

	/** Shows text with every match of regex in the given colour. */
	public static void highlightMatches(TextView view, String text, String regex, int color) {
		if (view == null) {
			return;
		}
		if (text == null) {
			view.setText(null);
			return;
		}
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = Pattern.compile(regex).matcher(text);
		while (matcher.find()) {
			spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(spannable);
	}

	public static void setHighlightText(TextView view, String text, String regex, int color) {
		highlightMatches(view, text, regex, color);
	}
}
