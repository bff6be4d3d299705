/*
 * Callback through which HotKeyAdapter passes the text of a tapped keyword.
 */
package unnamed;

public interface HotTextChangeListener {

	void doHotTextChange(String hotkey);
	
}
