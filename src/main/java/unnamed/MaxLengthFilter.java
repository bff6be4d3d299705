package unnamed;

import android.text.InputFilter;

/**
 * Keeps an input to at most the given number of characters.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

	public MaxLengthFilter(int maxLength) {
		super(maxLength);
	}

	public int getMaxLength() {
		return getMax();
	}
}
