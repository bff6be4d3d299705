package unnamed;

/**
 * Texts that the two older report screens keep in fields; no screen reads those fields, so the
 * texts stay empty.
 */
public class StringConstants {
	public static final String DESCRIBE = "";
	public static final String TITLES = "";
	public static final String TITLES_STRING = "";
}
