/*
 * Drops records by the enabled flag, level and filter, then passes each one to its handlers in the
 * order they were added. log builds a LogRecord, dispatchPrepared tags it with the logger name,
 * and publish does the checks. The threshold is fixed at INFO's value of 800, so DEBUG (900)
 * passes and FINE (500) is dropped.
 */
package com.zalnetix.sdk.log;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {

	private static final Handler[] EMPTY_HANDLERS = new Handler[0];

	private String name;
	private Boolean enabled = true;
	/**
	 * Copy-on-write lets handlers be added while publish works over its own array copy.
	 */
	private final CopyOnWriteArrayList<Handler>       handlers = new CopyOnWriteArrayList<Handler>();
	private Filter filter;
	private int level;

	private Logger(String name, Boolean enabled) {
		this.name = name;
		this.level = Level.INFO.getValue();
		this.enabled = enabled;
	}

	public void addHandler(Handler handler) {
		if (handler == null) {
			return;
		}
		handlers.add(handler);
	}


	public Handler[] getHandlers() {
		return handlers.toArray(EMPTY_HANDLERS);
	}
	
	public boolean isLoggable(Level level) {
		if (level.getValue() < this.level || this.level == Level.OFF.getValue()) {
			return false;
		}
		return true;
	}

	public void log(Level level, String sourceClass, String sourceMethod, String location, String msg) {
		if (level.getValue() < this.level || this.level == Level.OFF.getValue()) {
			return;
		}
		LogRecord record = new LogRecord(level, msg);
		record.setSourceClass(sourceClass);
		record.setSourceMethod(sourceMethod);
		record.setLocation(location);
		dispatchPrepared(record);
	}
	
	public void log(Level level, String sourceClass, String sourceMethod, String location,String msg, Throwable thrown) {
		if (level.getValue() < this.level || this.level == Level.OFF.getValue()) {
			return;
		}
		LogRecord record = new LogRecord(level, msg);
		record.setSourceClass(sourceClass);
		record.setSourceMethod(sourceMethod);
		record.setLocation(location );
		record.setThrown(thrown);
		dispatchPrepared(record);
	}

	private void dispatchPrepared(LogRecord prepared) {
		prepared.setLoggerName(name);
		publish(prepared);
	}

	public void publish(LogRecord record) {
		// enabled is a Boolean, so a null given to getLogger throws here when it is unboxed.
		if(!enabled) {
			return;
		}
		// The level check is repeated so that records passed straight to publish are filtered the
		// same way.
		if (record.getLevel().getValue() < level || level == Level.OFF.getValue()) {
			return;
		}
		if (filter != null && !filter.isLoggable(record)) {
			return;
		}
		Handler targets[] = getHandlers();
		for (int i = 0; i < targets.length; i++) {
			targets[i].publish(record);
		}
	}
	
	/**
	 * Each call builds a new Logger with no handlers, so callers must keep it and add their own.
	 */
	public static Logger getLogger(String name, Boolean enabled) {
		return new Logger(name, enabled);
	}
}
