package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an input to at most the given length, where a Chinese (non-ASCII) character counts two
 * and any other one.
 */
public class ByteLengthFilter implements InputFilter {

	private final int maxLength;

	public ByteLengthFilter(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
		int index = start;
		while (index < end) {
			int next = kept + weight(source.charAt(index));
			if (next > maxLength) {
				break;
			}
			kept = next;
			index++;
		}
		if (index == end) {
			return null;
		}
		return source.subSequence(start, index);
	}

	private static int length(CharSequence text, int from, int to) {
		int length = 0;
		for (int i = from; i < to; i++) {
			length += weight(text.charAt(i));
		}
		return length;
	}

	private static int weight(char c) {
		return c < 0x80 ? 1 : 2;
	}
}
