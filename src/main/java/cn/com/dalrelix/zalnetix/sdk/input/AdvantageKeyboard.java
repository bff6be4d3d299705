/*
 * Turns key codes from the keypad view into edits of a text field. The constructor registers this
 * object as the keypad's listener, so each key press then inserts a character, deletes one, moves
 * the cursor, or reports the field's text to the OK listener.
 */
package cn.com.dalrelix.zalnetix.sdk.input;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public class AdvantageKeyboard extends KeyboardActionSimpleListener {

	private EditText candidateEditText;
	private KeyboardExtraView keyboardView;
	KeyboardOkListener keyboardOkListener;
	private Context context;

	public AdvantageKeyboard(Context context, EditText richEdit, KeyboardExtraView popupKeyboardView) {
		this.context = context;
		this.candidateEditText = richEdit;
		this.keyboardView = popupKeyboardView;
		this.keyboardView.setEnabled(true);
		this.keyboardView.setOnKeyboardActionListener(this);
	}

	@Override
	public void onKey(int keyCode, int[] keyCodes) {
		// Every edit works at the selection start. With a range selected, the range is not
		// replaced: a key inserts before it or deletes the character to its left.
		Editable editable = candidateEditText.getText();
		int start = candidateEditText.getSelectionStart();
		if (keyCode == -3) {
			if (keyboardOkListener != null) {
				// The listener receives the field, its whole text as a string, and the code
				// itself. With no listener set, this key does nothing.
				keyboardOkListener.onPressOk(candidateEditText, "" + candidateEditText.getText(), keyCode);
			}
		} else if (keyCode == -5) {
			if (editable != null && editable.length() > 0) {
				if (start > 0) {
					editable.delete(start - 1, start);
				}
			}
		} else if (keyCode == 57419) { // go left
			if (start > 0) {
				candidateEditText.setSelection(start - 1);
			}
		} else if (keyCode == 57421) { // go right
			if (start < candidateEditText.length()) {
				candidateEditText.setSelection(start + 1);
			}
		} else {
			// Any other code becomes one character; for example, 48 inserts "0".
			editable.insert(start, Character.toString(((char) keyCode)));
		}
	}

	public void setKeyboardOkListener(KeyboardOkListener keyboardOkListener) {
		this.keyboardOkListener = keyboardOkListener;
	}

	public void showKeyboard() {
		int visibility = keyboardView.getVisibility();
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			keyboardView.setVisibility(View.VISIBLE);
		}
	}

}
