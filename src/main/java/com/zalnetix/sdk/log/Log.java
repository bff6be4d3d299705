package com.zalnetix.sdk.log;

/**
 * 按类记录日志：每条记录经 Logger 交给 TagHandler（logcat）和 FileHandler（按天的日志文件）
 */
public class Log {

	private final Logger logger;
	private final String name;

	public Log(String name) {
		this.name = name;
		this.logger = Logger.getLogger(name, true);
		TagHandler tagHandler = new TagHandler();
		tagHandler.setFormatter(new StringFormatter());
		logger.addHandler(tagHandler);
		FileHandler fileHandler = new FileHandler();
		fileHandler.setFormatter(new StringFormatter());
		logger.addHandler(fileHandler);
	}

	public void error(String msg) {
		log(Level.ERROR, msg, null);
	}

	public void error(String msg, Throwable thrown) {
		log(Level.ERROR, msg, thrown);
	}

	public void warning(String msg) {
		log(Level.WARNING, msg, null);
	}

	private void log(Level level, String msg, Throwable thrown) {
		// The caller is the first frame outside this class.
		String method = null;
		String location = null;
		for (StackTraceElement element : new Throwable().getStackTrace()) {
			if (!element.getClassName().equals(Log.class.getName())) {
				method = element.getMethodName();
				location = element.toString();
				break;
			}
		}
		logger.log(level, name, method, location, msg, thrown);
	}
}
