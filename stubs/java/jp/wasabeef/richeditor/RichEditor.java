// Small working replacement for the rich text editor library (jp.wasabeef.richeditor): an EditText that keeps
// styled text and reads and writes it as HTML. Style commands apply to the selected text (or the current
// paragraph for lists and alignment); inserted images stay as <img> elements whose src is the given URL.
package jp.wasabeef.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import unnamed.TextChangeListener;

public class RichEditor extends EditText {
    private TextChangeListener textChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(getHtml());
                }
            }
        });
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setHtml(String html) {
        setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    public String getHtml() {
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }

    public void setEditorFontSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setEditorFontColor(int color) {
        super.setTextColor(color);
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setInputEnabled(Boolean inputEnabled) {
        setFocusable(inputEnabled);
        setFocusableInTouchMode(inputEnabled);
        setCursorVisible(inputEnabled);
    }

    /** Colours the selected text. */
    @Override
    public void setTextColor(int color) {
        applyToSelection(new ForegroundColorSpan(color));
    }

    public void setBold() {
        applyToSelection(new StyleSpan(android.graphics.Typeface.BOLD));
    }

    public void setItalic() {
        applyToSelection(new StyleSpan(android.graphics.Typeface.ITALIC));
    }

    public void setUnderline() {
        applyToSelection(new UnderlineSpan());
    }

    /** Numbers the lines of the current paragraph: "1. ", "2. ", ... */
    public void setNumbers() {
        Editable text = getText();
        int start = paragraphStart();
        int end = paragraphEnd();
        String[] lines = text.subSequence(start, end).toString().split("\n", -1);
        StringBuilder numbered = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            numbered.append(i == 0 ? "" : "\n").append(i + 1).append(". ").append(lines[i]);
        }
        text.replace(start, end, numbered);
    }

    public void setBullets() {
        applyToParagraph(new BulletSpan());
    }

    public void setAlignLeft() {
        applyToParagraph(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL));
    }

    public void setAlignCenter() {
        applyToParagraph(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER));
    }

    public void setAlignRight() {
        applyToParagraph(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE));
    }

    /**
     * Inserts an image element at the cursor; it shows as a grey box of widthRatio (or the full width) of the editor.
     */
    public void insertImage(String url, String alt, float widthRatio, boolean fullWidth) {
        int width = (int) (Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight()) * (fullWidth ? 1f : widthRatio));
        Drawable placeholder = new ColorDrawable(Color.LTGRAY);
        placeholder.setBounds(0, 0, Math.max(1, width), Math.max(1, width * 3 / 4));
        SpannableString image = new SpannableString(alt == null || alt.isEmpty() ? " " : alt);
        image.setSpan(new ImageSpan(placeholder, url), 0, image.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getText().insert(Math.max(0, getSelectionStart()), image);
    }

    private void applyToSelection(CharacterStyle style) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= 0 && end > start) {
            getText().setSpan(style, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private void applyToParagraph(Object span) {
        int start = paragraphStart();
        int end = paragraphEnd();
        for (Object old : getText().getSpans(start, end, span.getClass())) {
            getText().removeSpan(old);
        }
        getText().setSpan(span, start, end, Spannable.SPAN_PARAGRAPH);
    }

    private int paragraphStart() {
        int at = Math.max(0, getSelectionStart());
        int newline = getText().toString().lastIndexOf('\n', at - 1);
        return newline + 1;
    }

    private int paragraphEnd() {
        int at = Math.max(0, getSelectionEnd());
        int newline = getText().toString().indexOf('\n', at);
        return newline < 0 ? getText().length() : newline + 1;
    }
}
