/*
 * An EditText that shows whole numbers with comma grouping while the user types. On each draw,
 * onDraw compares the shown text with the last text it formatted. When they differ, it strips the
 * delimiter, drops one leading zero, reformats through allForamt, writes the result back and moves
 * the caret by the change in length, with checkIndex keeping the caret inside the text.
 * DivisionTextWatcher holds the same steps in TextWatcher form, keyed to the change start instead
 * of the current caret. setText(text, true) makes every later draw pin the caret to the end.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import java.text.DecimalFormat;

public class CustomEdit extends EditText {

    /**
     * Only this delimiter is stripped before reparsing, while the format pattern always inserts
     * commas.
     */
    private String delimiter = ",";
    /**
     * Last formatted string; the draw that follows setText finds the text equal to it and skips
     * reformatting, which stops the write-back from repeating.
     */
    String oldText = null;
    private boolean isSetIndex  = false;

    public CustomEdit(Context context) {
        super(context);
        init();
    }

    public CustomEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    DecimalFormat allForamt;

    public void init(){
        // The pattern groups every three digits and has no fraction digits, so 1234567 becomes
        // 1,234,567 and any decimal part is rounded away.
        allForamt = new DecimalFormat("#,###,###,###");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int selectIndex = getSelectionStart();
        String string = ""+this.getText();
        String realText = ""+string;

        if(realText != null && !realText.equals(oldText)){
            realText = realText.replace(getDelimiter(), "");
            String changeString = realText;
            // Removes only the first character when it is a zero: "05" becomes "5", "007" becomes
            // "07" and then formats to "7", and a lone "0" becomes empty.
            if ((changeString != null) && (changeString.length() >= 1)){
                if (String.valueOf(changeString.charAt(0)).equals("0")){
                    changeString = changeString.substring(1);
                }
            }

            if(!"".equals(changeString)){
                // Text that does not parse as a number, such as "-", is kept in its stripped form.
                try {
                    changeString = allForamt.format(Double.parseDouble(changeString));
                }catch(Exception e){

                }
            }

            int oldLen = 0;

            if(oldText != null) {
                oldLen = oldText.length();
            }
            int newLen = changeString.length();
            oldText = changeString;
            setText(changeString);
            // The caret moves with the length change. Typing 4 after "123" leaves the caret at 4;
            // the text becomes "1,234", so offset is 5 - 3 = 2 and the caret goes to 4 + 1 = 5,
            // the end. Deleting back from "1,234" to "123" gives offset -2, and the caret moves
            // back one.
            int offset = (newLen - oldLen);

            if(offset > 0){
                int index = selectIndex + (offset - 1);
                setSelection(checkIndex(index));
            }else if(offset == 0){
                setSelection(checkIndex(selectIndex));
            }else if(offset<0){
                setSelection(checkIndex(selectIndex + (offset +1)));
            }

        }

        // Stays in force until setText(text, false) is called, so the caret is forced to the end
        // on every draw.
        if(isSetIndex){
            setSelection(getText().length());
        }

        super.onDraw(canvas);

    }

    @Override
    public void setSelection(int index) {
        super.setSelection(index);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        super.setText(text, type);
    }

    public void setText(CharSequence text, boolean setIndex) {

        this.isSetIndex = setIndex;
        super.setText(text);
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {

        return ArrowKeyMovementMethod.getInstance();
    }

    /**
     * Clamps a caret position to the range 0 through the text length, so setSelection never
     * receives an out-of-range index.
     */
    final int checkIndex(int index){
        if(index < 0){
            index = 0;
        }else if(index > this.getText().length()){
            index = getText().length();
        }
        return index;
    }

    @Override
    public Editable getText() {

        return super.getText();
    }

    public String getTextOld() {
        // Strips literal commas, not the configured delimiter, to return the raw digit string.
        String text = "" + super.getText();

        if (null != text) {
            text = text.replaceAll(",", "");
        }
        return text;
    }

    /**
     * Runs the same reformatting as onDraw but from onTextChanged, with its own oldText. The caret
     * is placed from start, the change position, plus offset instead of offset - 1.
     */
    class DivisionTextWatcher implements TextWatcher {

        String oldText;

        private DivisionTextWatcher() {
            oldText = null;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String string = ""+s;
            String realText = ""+string;

            if(realText != null && !realText.equals(oldText)){
                realText = realText.replace(CustomEdit.this.getDelimiter(), "");
                String changeString = realText;
                if ((changeString != null) && (changeString.length() >= 1)){
                    if (String.valueOf(changeString.charAt(0)).equals("0")){
                        changeString = changeString.substring(1);
                   }
                }

                if(!"".equals(changeString)){
                    try {
                        changeString = allForamt.format(Double.parseDouble(changeString));
                    }catch(Exception e){

                    }
                }

                int oldLen = 0;

                if(oldText != null) {
                    oldLen = oldText.length();
                }
                int newLen = changeString.length();
                oldText = changeString;
                CustomEdit.this.setText(changeString);
                int offset = (newLen - oldLen);

                if(offset > 0){
                    int index = start + offset;
                    index = checkIndex(index);
                    CustomEdit.this.setSelection(index);
                }else if(offset == 0){
                    int index = start;
                    index = checkIndex(index);
                    CustomEdit.this.setSelection(index);
                }else if(offset<0){
                    int index = start + (offset + 1);
                    index = checkIndex(index);
                    CustomEdit.this.setSelection(index);
                }

            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    protected boolean getDefaultEditable() {
        return true;
    }
}
