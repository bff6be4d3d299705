package unnamed;

/**
 * Told the rich editor's content, as HTML, after each change.
 */
public interface TextChangeListener {
	void onTextChange(String text);
}
