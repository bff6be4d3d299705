/*
 * Carries one log event from the Logger to each Handler: its level, message, source class and
 * method, location, logger name, an optional throwable and its creation time. A handler can
 * rewrite the message through setMessage, and every handler after it sees the change.
 */
package com.zalnetix.sdk.log;

public class LogRecord {

	private Level level;
	private String sourceClass;
	private String sourceMethod;
	private String message;
	private long millis;
	private Throwable thrown;
	private String loggerName;
	private String location;

	/**
	 * A null level throws NullPointerException here, so a constructed record always has a level.
	 */
	public LogRecord(Level level, String msg) {
		// Make sure level isn't null, by calling random method.
		level.getClass();

		this.level = level;
		message = msg;
		// The time is fixed when the record is created, not when it is published.
		millis = System.currentTimeMillis();
	}

	public Level getLevel() {
		return level;
	}

	public String getSourceClass() {
		return sourceClass;
	}

	public void setSourceClass(String sourceClass) {
		this.sourceClass = sourceClass;
	}

	public String getSourceMethod() {
		return sourceMethod;
	}

	public void setSourceMethod(String sourceMethod) {
		this.sourceMethod = sourceMethod;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getMillis() {
		return millis;
	}

	public Throwable getThrown() {
		return thrown;
	}

	public void setThrown(Throwable ex) {
		thrown = ex;
	}

	public String getLoggerName() {
		return loggerName;
	}

	public void setLoggerName(String name) {
		loggerName = name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

}
