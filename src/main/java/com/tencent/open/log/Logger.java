/*
 * Process-wide logger that sends every message to ConsoleLogWriter and, when the priority passes
 * FILE_TRACE_LEVEL, also to a FileLogWriter. The file settings are fixed once in a static block,
 * so every Logger built later, including after reset, writes under the directory chosen when the
 * class loaded. The static level methods lazily create the singleton, pass a priority flag and
 * delegate to print. reset flushes and stops the writer and drops the singleton so the next call
 * builds a fresh one.
 */
package com.tencent.open.log;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.open.utils.Global;

import java.io.File;

public class Logger {
    /**
     * Shared by every instance, so the log directory is not chosen again after reset even if
     * storage has changed.
     */
    protected static final LogFileConfig config;
    public static Logger instance;
    protected FileLogWriter writer;

    public static Logger getInstance() {
        // Double-checked creation: the outer test skips the lock once an instance exists, and the
        // inner test keeps two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    private Logger() {
        this.writer = new FileLogWriter(config);
    }

    static {
        int blockCount = LogConstants.BLOCK_COUNT;
        long keepPeriod = LogConstants.KEEP_PERIOD;
        File file = getLogDir();
        config = new LogFileConfig(file, blockCount, LogConstants.BLOCK_SIZE, LogConstants.BUFFER_SIZE,
                LogConstants.FILE_NAME, LogConstants.FLUSH_INTERVAL, 10, LogConstants.FILE_SUFFIX, keepPeriod);
    }

    protected void print(int priority, String tag, String msg, Throwable tr) {
        ConsoleLogWriter.instance.trace(priority, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
        // The static methods pass the single-bit priorities 1, 2, 4, 8 and 16; the file copy is
        // written only when hasLevel accepts the priority and the writer has not been closed.
        if (LogUtils.Level.hasLevel(LogConstants.FILE_TRACE_LEVEL, priority) && this.writer != null) {
            this.writer.trace(priority, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
        }
    }

    public static final void verbose(String tag, String msg) {
        getInstance().print(1, tag, msg, null);
    }

    public static final void debug(String tag, String msg) {
        getInstance().print(2, tag, msg, null);
    }

    public static final void debug(String tag, String msg, Throwable tr) {
        getInstance().print(2, tag, msg, tr);
    }

    public static final void info(String tag, String msg) {
        getInstance().print(4, tag, msg, null);
    }

    public static final void warn(String tag, String msg) {
        getInstance().print(8, tag, msg, null);
    }

    public static final void error(String tag, String msg) {
        getInstance().print(16, tag, msg, null);
    }

    public static final void error(String tag, String msg, Throwable tr) {
        getInstance().print(16, tag, msg, tr);
    }

    public static void reset() {
        synchronized (Logger.class) {
            // getInstance inside the lock creates an instance if none exists, so reset always
            // closes some writer before clearing the field.
            getInstance().close();
            if (instance != null) {
                instance = null;
            }
        }
    }

    /**
     * Picks a folder named after the package under LOG_DIR: on external storage when its free
     * space exceeds MIN_AVAILABLE_SPACE, otherwise, or when no storage info is available, under
     * the app's files directory. A null or empty package name becomes "default", giving
     * LOG_DIR/default.
     */
    protected static File getLogDir() {
        String name = Global.getPackageName();
        if (TextUtils.isEmpty(name)) {
            name = "default";
        }
        String relativePath = LogConstants.LOG_DIR + File.separator + name;
        LogUtils.StorageInfo stat = LogUtils.Storage.getExternalStorageInfo();
        boolean useApplicationFilesDir = stat == null || stat.getAvailableSize() <= LogConstants.MIN_AVAILABLE_SPACE;
        if (useApplicationFilesDir) {
            return new File(Global.getFilesDir(), relativePath);
        }
        return new File(Environment.getExternalStorageDirectory(), relativePath);
    }

    /**
     * Flushing before quit gets buffered lines into the file; nulling the writer makes later print
     * calls console-only and a second close a no-op.
     */
    protected void close() {
        if (this.writer != null) {
            this.writer.flush();
            this.writer.quit();
            this.writer = null;
        }
    }
}
