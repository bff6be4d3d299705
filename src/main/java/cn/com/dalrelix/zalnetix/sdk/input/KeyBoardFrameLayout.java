/*
 * A frame holding a text field, a clear icon and the numeric keypad; it inflates its children once
 * its own XML inflation finishes. openKeyboard makes the frame visible and builds a fresh
 * AdvantageKeyboard bound to the field and keypad. setKeyboardOkListener stores the listener and
 * passes it to whichever keyboard is current. As a TextWatcher the frame shows the clear icon only
 * while the field holds text, and as a click listener it empties the field when the icon is
 * tapped.
 */
package cn.com.dalrelix.zalnetix.sdk.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

public class KeyBoardFrameLayout extends FrameLayout implements TextWatcher, View.OnClickListener {

    Context context;
    LayoutInflater layoutInflater;
    /**
     * 候补区域
     */
    LinearLayout candidateArea;
    /**
     * 候补文本框
     */
    EditText candidateEditText;
    /**
     * 文本框清除图标
     */
    ImageView candidateEditTextDel;
    /**
     * 分割线
     */
    View segmentation;
    /**
     * 键盘区域
     */
    RelativeLayout inputArea;

    /**
     * 键盘试图
     */
    KeyboardExtraView keyboard_view;

    /**
     * Null until the first openKeyboard, and replaced on each open.
     */
    AdvantageKeyboard currentKb;

    public KeyBoardFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public KeyBoardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyBoardFrameLayout(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating into this frame has to come before the lookups below, which find the children
        // by id.
        layoutInflater.inflate(R.layout.sdk_keyboard_layout, this);

        candidateArea = (LinearLayout) findViewById(R.id.candidateArea);
        candidateEditText = (EditText) findViewById(R.id.candidateEditText);
        candidateEditTextDel = (ImageView) findViewById(R.id.candidateEditTextDel);
        segmentation = findViewById(R.id.segmentation);
        inputArea = (RelativeLayout) findViewById(R.id.inputArea);
        keyboard_view = (KeyboardExtraView) findViewById(R.id.digitalsinput);

        // add listener
        candidateEditText.addTextChangedListener(this);
        candidateEditTextDel.setOnClickListener(this);

        // 默认不可用
        setPointEnable(false);
    }

    /**
     * openKeyboard does not read this stored value, so a listener set before opening never reaches
     * the new keyboard.
     */
    KeyboardOkListener keyboardOkListener;

    public void setKeyboardOkListener(KeyboardOkListener keyboardOkListener){
        this.keyboardOkListener = keyboardOkListener;
        if(currentKb != null){
            currentKb.setKeyboardOkListener(keyboardOkListener);
        }
    }

    public void openKeyboard() {
        int visibility = getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            setVisibility(View.VISIBLE);
        }

        // The field's input type is switched to TYPE_NULL while the keyboard is built, then
        // restored, so the field keeps its configured type once open.
        int canditInputType = candidateEditText.getInputType();
        candidateEditText.setInputType(InputType.TYPE_NULL);
        // The new keyboard registers itself with the keypad, replacing the previous keyboard as
        // listener. It starts with no OK listener, so setKeyboardOkListener must follow this call.
        currentKb = new AdvantageKeyboard(context,
                candidateEditText, keyboard_view);

        currentKb.showKeyboard();
        candidateEditText.setInputType(canditInputType);
    }

    public void closeKeyboard() {
        if (getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE, so the frame keeps its space in the layout.
            setVisibility(View.INVISIBLE);
        }
    }

    public void setPointEnable(boolean enable) {
        // Works only after onFinishInflate has run; before that keyboard_view is null.
        keyboard_view.getPoint().setEnabled(enable);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only truly empty text hides the icon; whitespace still shows it.
        if ("".equals(s.toString())) {
            candidateEditTextDel.setVisibility(View.GONE);
        } else {
            candidateEditTextDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        // 清除图标
        if (v.getId() == R.id.candidateEditTextDel) {
            // Clearing the text does not notify the OK listener; only the keypad's OK key does.
            candidateEditText.setText("");
            candidateEditTextDel.setVisibility(View.GONE);
        }
    }

}
