package com.zalnetix.sdk.log;

/**
 * A named integer threshold where a higher value means more severe. Logger and the handlers
 * compare levels only through getValue.
 */
public class Level {

	/**
	 * OFF is a special level that can be used to turn off logging. This level
	 * is initialized to Integer.MAX_VALUE.
	 */

	public final static Level OFF = new Level("OFF", Integer.MAX_VALUE);

	/**
	 * SEVERE is a message level indicating a serious failure.
	 * <p>
	 * In general SEVERE messages should describe events that are of
	 * considerable importance and which will prevent normal program execution.
	 * They should be reasonably intelligible to end users and to system
	 * administrators. This level is initialized to 1000.
	 */
	public final static Level SEVERE = new Level("SEVERE", 1000);

	/**
	 * ERROR and DEBUG sit between SEVERE and WARNING. DEBUG is 900, which outranks WARNING at 850
	 * and INFO at 800. So a Logger at its default INFO threshold passes DEBUG, and a WARNING
	 * threshold still passes DEBUG records.
	 */
	public final static Level ERROR = new Level("ERROR", 950);
	public final static Level DEBUG = new Level("DEBUG", 900);
	/**
	 * WARNING is a message level indicating a potential problem.
	 * <p>
	 * In general WARNING messages should describe events that will be of
	 * interest to end users or system managers, or which indicate potential
	 * problems. This level is initialized to 850.
	 */
	public final static Level WARNING = new Level("WARNING", 850);

	/**
	 * INFO is a message level for informational messages.
	 * <p>
	 * Typically INFO messages will be written to the console or its equivalent.
	 * So the INFO level should only be used for reasonably significant messages
	 * that will make sense to end users and system administrators. This level
	 * is initialized to 800.
	 */
	public final static Level INFO = new Level("INFO", 800);

	/**
	 * CONFIG is a message level for static configuration messages.
	 * <p>
	 * CONFIG messages are intended to provide a variety of static configuration
	 * information, to assist in debugging problems that may be associated with
	 * particular configurations. For example, CONFIG message might include the
	 * CPU type, the graphics depth, the GUI look-and-feel, etc. This level is
	 * initialized to 700.
	 */
	public final static Level CONFIG = new Level("CONFIG", 700);

	/**
	 * FINE is a message level providing tracing information.
	 * <p>
	 * All of FINE, FINER, and FINEST are intended for relatively detailed
	 * tracing. The exact meaning of the three levels will vary between
	 * subsystems, but in general, FINEST should be used for the most voluminous
	 * detailed output, FINER for somewhat less detailed output, and FINE for
	 * the lowest volume (and most important) messages.
	 * <p>
	 * In general the FINE level should be used for information that will be
	 * broadly interesting to developers who do not have a specialized interest
	 * in the specific subsystem.
	 * <p>
	 * FINE messages might include things like minor (recoverable) failures.
	 * Issues indicating potential performance problems are also worth
	 * logging as FINE. This level is initialized to 500.
	 */
	public final static Level FINE = new Level("FINE", 500);

	/**
	 * FINER indicates a fairly detailed tracing message. This level is
	 * initialized to 400.
	 */
	public final static Level FINER = new Level("FINER", 400);

	/**
	 * FINEST indicates a highly detailed tracing message. This level is
	 * initialized to 300.
	 */
	public final static Level FINEST = new Level("FINEST", 300);

	/**
	 * ALL indicates that all messages should be logged. This level is
	 * initialized to Integer.MIN_VALUE.
	 */
	public final static Level ALL = new Level("ALL", Integer.MIN_VALUE);

	private final String name;

	/**
	 * FileHandler and TagHandler act only on the values 950, 900, 850 and 800. Records with any
	 * other value are accepted but produce no output.
	 */
	private final int value;

	/**
	 * Protected, so further levels can come only from subclasses. Nothing here enforces unique
	 * values.
	 */
	protected Level(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Retrieve the integer value of this Level.
	 * 
	 * @return This Level's integer value.
	 */
	public final int getValue() {
		return value;
	}

}
